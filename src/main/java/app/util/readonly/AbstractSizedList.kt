/*
 * Mutable list base whose size always comes from computeSize(); subclasses supply removeAt.
 */
package app.util.readonly

abstract class AbstractSizedList<T>: java.util.AbstractList<T>(), MutableList<T> {
    final override val size: Int
        get() = computeSize()

    abstract fun computeSize(): Int
    abstract override fun removeAt(index: Int): T
}
