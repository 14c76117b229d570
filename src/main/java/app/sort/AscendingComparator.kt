/*
 * Natural-order comparator; reversed() returns the DescendingComparator singleton, whose
 * reversed() returns this one.
 */
package app.sort

object AscendingComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingComparator
    }

    override fun compare(
        a: Comparable<Any>,
        b: Comparable<Any>
    ): Int = a.compareTo(b)
}
