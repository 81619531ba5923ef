/*
 * Returns the largest of one required int and any others; with no extras it returns the first
 * unchanged.
 */
package app.util.compare;

public class NumberUtils extends ComparableUtils {
    public static int max(int first, int... rest) {
        for (int value : rest) {
            first = Math.max(first, value);
        }
        return first;
    }
}
