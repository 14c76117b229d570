/*
 * Mutable one-receiver property whose setter is an AdConfigManager taking receiver and value.
 */
package w5;

public interface ImageFlags extends ReflectProperty1, ReflectProperty {
    AdConfigManager getSetter();
}
