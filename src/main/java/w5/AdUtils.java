/*
 * Getter of a one-receiver property, called with the receiver to read.
 */
package w5;

public interface AdUtils extends kotlin.reflect.KProperty.Getter, kotlin.jvm.functions.Function1 {
}
