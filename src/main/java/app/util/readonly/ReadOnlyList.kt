/*
 * Read-only list base built on a subclass's get and size; equality, hashing and searches walk the
 * elements, and subList returns a ReadOnlySubList over this list rather than a copy.
 */
package app.util.readonly

import app.util.iterators.ReadOnlyIterator

abstract class ReadOnlyList<out T>: BillingEventSink<T>(), List<T> {

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        // Sizes are compared first, so the loop never calls next() past the end of the other list.
        return if (size != other.size)
            false
        else {
            val otherIterator = other.iterator()
            val thisIterator = iterator()
            while (thisIterator.hasNext()) {
                if (thisIterator.next() != otherIterator.next()) return false
            }
            true
        }
    }

    final override fun hashCode(): Int {
        var result = 1
        // Same 31-based formula as java.util.List, so equal lists of either kind hash alike.
        for (element in this) result = 31 * result + (element?.hashCode() ?: 0)
        return result
    }

    override fun indexOf(element: @UnsafeVariance T): Int = iterator().run {
        var index = 0
        while (hasNext()) {
            if (next() == element) return index
            index++
        }
        -1
    }

    final override fun iterator(): Iterator<T> {
        return ReadOnlyIterator(this)
    }

    override fun lastIndexOf(element: @UnsafeVariance T): Int {
        // Walks back from the end; after previous() returns a match, nextIndex() is that element's
        // index, e.g. 4 for a match at index 4.
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }

    final override fun listIterator(): ListIterator<T> {
        return ReadOnlyListIterator(this, 0)
    }

    final override fun listIterator(index: Int): ListIterator<T> {
        return ReadOnlyListIterator(this, index)
    }

    /**
     * Returns a given subsection of a list view that represents the part of this collection indicated by a
     * range of indices. This list is returned as a view that traverses this collection.
     */
    final override fun subList(fromIndex: Int, toIndex: Int): List<T> = ReadOnlySubList(this, fromIndex, toIndex)
}
