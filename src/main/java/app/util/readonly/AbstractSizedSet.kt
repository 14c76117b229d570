/*
 * Set base whose size is recomputed by computeSize() on every read.
 */
package app.util.readonly

abstract class AbstractSizedSet<E>: java.util.AbstractSet<E>(), MutableSet<E> {
    final override val size: Int
        get() = computeSize()

    abstract fun computeSize(): Int
}
