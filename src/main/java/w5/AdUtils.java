package w5;

/**
 * Getter type returned by ReflectProperty1.getGetter; it is also a Function1.
 */
public interface AdUtils extends ActionLambda, r5.Function1 {
}
