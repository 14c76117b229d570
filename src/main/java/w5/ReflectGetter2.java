/*
 * Getter of a two-receiver property, called with both receivers to read.
 */
package w5;

public interface ReflectGetter2 extends kotlin.reflect.KProperty.Getter, kotlin.jvm.functions.Function2 {
}
