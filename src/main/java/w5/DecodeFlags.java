package w5;

/**
 * Getter type returned by ReflectProperty0.getGetter; it is also a Function0.
 */
public interface DecodeFlags extends ActionLambda, r5.Function0 {
}
