/*
 * Getter of a receiver-less property, called with no arguments at all.
 */
package w5;

public interface DecodeFlags extends kotlin.reflect.KProperty.Getter, kotlin.jvm.functions.Function0 {
}
