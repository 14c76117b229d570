/*
 * Closed long range with step fixed at 1 on kotlin.ranges.LongProgression; contains, equals and
 * hashCode use only first and last.
 */
package app.util.range;

public final class LongRange extends kotlin.ranges.LongProgression {
    public final boolean contains(long value) {
        return this.getFirst() <= value && value <= this.getLast();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LongRange)) {
            return false;
        }
        LongRange longRange = (LongRange) other;
        // All empty ranges, those with first above last, equal each other, and hashCode gives each
        // of them -1 to match.
        if (this.getFirst() > this.getLast() && longRange.getFirst() > longRange.getLast()) {
            return true;
        }
        if (this.getFirst() == longRange.getFirst() && this.getLast() == longRange.getLast()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long first = this.getFirst();
        long last = this.getLast();
        if (first > last) {
            return -1;
        }
        // Each bound is folded to 32 bits by xoring its high and low halves, then combined as 31 *
        // first + last; for 2..5 that gives 67.
        return (int) ((31 * (first ^ (first >>> 32))) + (last ^ (last >>> 32)));
    }

    @Override
    public final String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    public LongRange(long first, long last) {
        super(first, last, 1L);
    }
}
