/*
 * Two-receiver property, readable as a two-argument function, with delegate for both.
 */
package w5;

public interface ReflectProperty2Base extends ReflectProperty, kotlin.jvm.functions.Function2 {
    java.lang.Object getDelegate(java.lang.Object obj, java.lang.Object obj2);

    ReflectGetter2 getGetter();
}
