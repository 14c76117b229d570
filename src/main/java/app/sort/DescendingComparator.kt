/*
 * Reverse natural order, by comparing b to a; reversed() returns the AscendingComparator
 * singleton.
 */
package app.sort

object DescendingComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }

    override fun compare(
        a: Comparable<Any>,
        b: Comparable<Any>
    ): Int = b.compareTo(a)
}
