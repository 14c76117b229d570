/*
 * Long counterpart of IntProgressionIterator: it steps from first by step, returns end as the
 * final element, then throws NoSuchElementException.
 */
package app.util.range;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends LongIterator {
    public final long step;
    public long next;
    public boolean hasNext = true;
    public final long end;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean hasElements = false;
        if (step > 0) {
            if (first <= last) {
                hasElements = true;
            }
        } else if (first >= last) {
            hasElements = true;
        }
        this.hasNext = !hasElements ? hasElements : this.hasNext;
        // An empty progression starts at its end so nextLong() throws at once
        this.next = !hasElements ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    /**
     * Checking for end before adding step avoids computing end + step, which could overflow; end
     * must be reachable in whole steps. Example (10, 0, -5): returns 10, 5, 0, then throws.
     */
    @Override
    public final long nextLong() {
        long value = this.next;
        if (value == this.end) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
