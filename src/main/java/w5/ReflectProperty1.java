/*
 * One-receiver property, readable as a one-argument function, with per-receiver delegate.
 */
package w5;

public interface ReflectProperty1 extends ReflectProperty, kotlin.jvm.functions.Function1 {
    java.lang.Object getDelegate(java.lang.Object obj);

    AdUtils getGetter();
}
