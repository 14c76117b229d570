package w5;

/**
 * Setter type returned by LoadStatus.getSetter; it is also a Function1.
 */
public interface UpdateType extends ClickState, r5.Function1 {
}
