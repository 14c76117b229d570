/*
 * Setter of a two-receiver property, called with both receivers and the value.
 */
package w5;

public interface MutableSetter2 extends kotlin.reflect.KMutableProperty.Setter, kotlin.jvm.functions.Function3 {
}
