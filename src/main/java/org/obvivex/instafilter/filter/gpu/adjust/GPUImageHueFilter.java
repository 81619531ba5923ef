/*
 * Hue rotation through GPUImage's hue shader; the uniform holds the angle in radians, not degrees.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Turns the hue by the given degrees (0 to 360). */
public class GPUImageHueFilter extends GPUImageFilter {
    public GPUImageHueFilter() {
        this(90.0f);
    }

    public GPUImageHueFilter(float hue) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter.HUE_FRAGMENT_SHADER);
        setHue(hue);
    }

    public void setHue(float hue) {
        // The angle is reduced mod 360 and then converted, so 450 becomes 90 and is sent as about
        // 1.571. Java's % keeps the sign, so -90 stays -90.
        setUniform("hueAdjust", (float) ((hue % 360.0f) * Math.PI / 180.0f));
    }
}
