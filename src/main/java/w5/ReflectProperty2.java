/*
 * Mutable two-receiver property whose setter is a MutableSetter2 taking three arguments.
 */
package w5;

public interface ReflectProperty2 extends ReflectProperty2Base, ReflectProperty {
    MutableSetter2 getSetter();
}
