/*
 * Property callable that also reports whether it is const or lateinit.
 */
package w5;

public interface ReflectProperty extends ReflectCallable {
    boolean isConst();

    boolean isLateinit();
}
