/*
 * Mode 0 returns each element wrapped with a running index taken from position. Mode 1 starts
 * position at the drop count, skips that many elements on the first hasNext or next, then passes
 * elements through; e.g. count 2 over a, b, c yields only c.
 */
package app.util.readonly

import app.sequences.DropSpec
import com.google.gson.internal.d_2

internal class WrappedIterator<T> private constructor(val type: Int, val iterator: Iterator<T>, var position: Int): Iterator<Any?> {
    internal constructor(iterator: Iterator<T>): this(0, iterator, 0) { // pairs each element with its index
    }

    internal constructor(spec: DropSpec<T>): this(1, spec.sequence.iterator(), spec.count) { // drops the first `count` elements when traversing
    }

    override fun hasNext() = when (type) {
        0 -> iterator.hasNext()
        else -> {
            // Skipping here lets hasNext answer for the first kept element.
            while (position > 0 && iterator.hasNext()) {
                iterator.next()
                position--
            }
            iterator.hasNext()
        }
    }

    override fun next(): Any? = when (type) {
        0 -> {
            val index = position++
            // the index counter overflowed
            if (index < 0) d_2.T()
            AppOpenLoader(index, iterator.next())
        }
        else -> {
            while (position > 0 && iterator.hasNext()) {
                iterator.next()
                position--
            }
            iterator.next()
        }
    }
}
