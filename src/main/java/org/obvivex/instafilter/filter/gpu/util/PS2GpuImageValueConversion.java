package org.obvivex.instafilter.filter.gpu.util;

/**
 * Turns Photoshop tool values (-100 to 100) into the values the GPUImage filters take.
 */
public class PS2GpuImageValueConversion {
    /** Saturation -100..100 to 0..2 (0 gives 1, unchanged). */
    public static float getSaturaValue(int value) {
        return 1.0f + value / 100.0f;
    }

    /** Contrast -100..100 to 0.5..1.5 (0 gives 1, unchanged). */
    public static float getContrastValue(int value) {
        return 1.0f + value / 200.0f;
    }

    /** Shadow/highlight amount 0..100 to 0..1. */
    public static float getHighlightsValue(int value) {
        return value / 100.0f;
    }
}
