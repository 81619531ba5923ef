/*
 * Comparator over Comparable values with two fixed orders: order 0 sorts ascending, and any other
 * value sorts descending by swapping the operands. reversed switches between the two shared
 * instances instead of building a new comparator.
 */
package app.util.compare;

import java.util.Comparator;

public final class SimpleOrdering implements Comparator {
    public static final SimpleOrdering NATURAL = new SimpleOrdering(0);
    public static final SimpleOrdering REVERSE = new SimpleOrdering(1);
    public final int order;

    public SimpleOrdering(int order) {
        this.order = order;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.order) {
            case 0: {
                Comparable left = (Comparable) first;
                Comparable right = (Comparable) second;
                // Calling getClass on each operand throws NullPointerException for null input
                // before compareTo runs.
                left.getClass();
                right.getClass();
                return left.compareTo(right);
            }
            default: {
                Comparable left = (Comparable) first;
                Comparable right = (Comparable) second;
                left.getClass();
                right.getClass();
                return right.compareTo(left);
            }
        }
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        // Any non-zero order maps back to NATURAL; for example new SimpleOrdering(5).reversed()
        // returns NATURAL.
        int order = this.order;
        if (order != 0) {
            return NATURAL;
        }
        return REVERSE;
    }
}
