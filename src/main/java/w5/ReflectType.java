/*
 * Reflected type with its type arguments, its classifier and a nullable-marker flag.
 */
package w5;

public interface ReflectType extends kotlin.reflect.KAnnotatedElement {
    java.util.List getArguments();

    kotlin.reflect.KClassifier getClassifier();

    boolean isMarkedNullable();
}
