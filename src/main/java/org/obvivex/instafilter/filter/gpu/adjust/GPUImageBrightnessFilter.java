/*
 * Runs the GPUImage library's brightness fragment shader under this package's filter base class.
 * Both constructors end in setBrightness, which writes the shader's "brightness" uniform. The
 * no-argument form starts at 0.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Adds the value to each channel: -1 to 1, 0 leaves the image unchanged. */
public class GPUImageBrightnessFilter extends GPUImageFilter {
    public GPUImageBrightnessFilter() {
        this(0.0f);
    }

    public GPUImageBrightnessFilter(float brightness) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter.BRIGHTNESS_FRAGMENT_SHADER);
        setBrightness(brightness);
    }

    public void setBrightness(float brightness) {
        setUniform("brightness", brightness);
    }
}
