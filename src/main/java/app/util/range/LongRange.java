package app.util.range;

public final class LongRange extends LongProgression {
    public final boolean contains(long value) {
        return this.first <= value && value <= this.last;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LongRange)) {
            return false;
        }
        LongRange longRange = (LongRange) other;
        // All empty ranges (first > last) are equal, which matches hashCode returning -1 for each
        // of them.
        if (this.first > this.last && longRange.first > longRange.last) {
            return true;
        }
        // step is not compared, so ranges with the same bounds are equal.
        if (this.first == longRange.first && this.last == longRange.last) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long first = this.first;
        long last = this.last;
        if (first > last) {
            return -1;
        }
        // Folds the high and low halves of each long. For example, 2..5 gives 31*2+5 = 67.
        return (int) ((31 * (first ^ (first >>> 32))) + (last ^ (last >>> 32)));
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public LongRange(long first, long last) {
        super(first, last);
    }
}
