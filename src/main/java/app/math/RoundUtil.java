/*
 * Rounds floating values to int, half up, logging NaN and returning 0 for it; the double version
 * clamps out-of-range values to the int limits.
 */
package app.math;

import util.Logger;

public class RoundUtil {
    public static int roundDoubleToInt(double d) {
        if (Double.isNaN(d)) {
            Logger.error("Cannot round NaN value.");
            return 0;
        }
        if (d > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (d < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        } else {
            return (int) Math.round(d);
        }
    }

    public static int roundFloatToInt(float f) {
        if (Float.isNaN(f)) {
            Logger.error("Cannot round NaN value.");
            return 0;
        }

        // Math.round(float) already saturates at the int limits, so no clamp is needed.
        return Math.round(f);
    }
}
