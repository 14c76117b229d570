/*
 * Setter of a one-receiver property, called with the receiver and the new value.
 */
package w5;

public interface AdConfigManager extends kotlin.reflect.KMutableProperty.Setter, kotlin.jvm.functions.Function2 {
}
