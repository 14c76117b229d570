package app.util.readonly

import app.util.checks.ListInt
import java.util.RandomAccess

/**
 * An extension to [ReadOnlyList] that produces a view of an existing instance of the parent class.
 */
class ReadOnlySubList<out T>(val sourceList: ReadOnlyList<T>, val fromIndex: Int, toIndex: Int): ReadOnlyList<T>(), RandomAccess {
    /**
     * The range is checked against the source size only here, at construction.
     */
    init {
        ListInt.checkRange(fromIndex, toIndex, sourceList.size)
    }

    /**
     * For example, fromIndex 2 and toIndex 5 give size 3, which covers source indices 2 to 4.
     */
    val toSize = toIndex - fromIndex

    override val size: Int
        get() = toSize

    override fun get(index: Int): T {
        return if (index < 0 || index >= size)
            throw IndexOutOfBoundsException("index: $index, size: $size")
        else
            sourceList[fromIndex + index]
    }
}
