/*
 * Closed int range on kotlin.ranges.IntProgression; its contains, equals and hashCode look only at
 * first and last, never at step.
 */
package app.util.range;

public final class IntRange extends kotlin.ranges.IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public final boolean contains(int value) {
        return this.getFirst() <= value && value <= this.getLast();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntRange)) {
            return false;
        }
        // Every empty range equals every other whatever its bounds, so EMPTY (1..0) equals 5..2;
        // hashCode keeps to this by giving every empty range -1.
        if (isEmpty() && ((IntRange) other).isEmpty()) {
            return true;
        }
        IntRange intRange = (IntRange) other;
        if (this.getFirst() == intRange.getFirst() && this.getLast() == intRange.getLast()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For 2..5: 2 * 31 + 5 = 67.
        return (this.getFirst() * 31) + this.getLast();
    }

    @Override
    public final boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    @Override
    public final String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
