/*
 * Base contract for reflected callables. call takes positional arguments and callBy takes a
 * parameter map; the other methods describe the signature, the visibility and the modifiers.
 */
package w5;

public interface ReflectCallable extends kotlin.reflect.KAnnotatedElement {
    java.lang.Object call(java.lang.Object... objArr);

    java.lang.Object callBy(java.util.Map map);

    java.util.List getParameters();

    ReflectType getReturnType();

    java.util.List getTypeParameters();

    kotlin.reflect.KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
