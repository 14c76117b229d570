/*
 * Receiver-less property, readable as a zero-argument function, with delegate and getter.
 */
package w5;

public interface ReflectProperty0 extends ReflectProperty, kotlin.jvm.functions.Function0 {
    java.lang.Object getDelegate();

    DecodeFlags getGetter();
}
