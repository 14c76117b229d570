/*
 * Mutable receiver-less property whose setter is an UpdateType taking the value.
 */
package w5;

public interface LoadStatus extends ReflectProperty0, ReflectProperty {
    UpdateType getSetter();
}
