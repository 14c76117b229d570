/*
 * Setter of a receiver-less property, called with just the new value.
 */
package w5;

public interface UpdateType extends kotlin.reflect.KMutableProperty.Setter, kotlin.jvm.functions.Function1 {
}
