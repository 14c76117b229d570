/*
 * Type-parameter classifier that exposes its declared name and its variance.
 */
package w5;

public interface TypeParameter extends kotlin.reflect.KClassifier {
    java.lang.String getName();

    kotlin.reflect.KVariance getVariance();
}
