/*
 * White balance with GPUImage's shader; kelvin and tint are rescaled to the shader's ranges before
 * they are stored as uniforms.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Colour temperature in kelvin (5000 leaves the image unchanged) and tint -200 to 200 (0 unchanged). */
public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    public GPUImageWhiteBalanceFilter() {
        this(5000.0f, 0.0f);
    }

    public GPUImageWhiteBalanceFilter(float temperature) {
        this(temperature, 0.0f);
    }

    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter.WHITE_BALANCE_FRAGMENT_SHADER);
        setTemperature(temperature);
        setTint(tint);
    }

    public void setTemperature(float temperature) {
        // The scale is steeper below 5000 than above: 4000 gives 0.0004 * -1000 = -0.4, while 6000
        // gives only 0.00006 * 1000 = 0.06.
        setUniform("temperature", temperature < 5000 ? (float) (0.0004 * (temperature - 5000.0)) : (float) (0.00006 * (temperature - 5000.0)));
    }

    public void setTint(float tint) {
        // A tint of 50 is sent as 0.5.
        setUniform("tint", (float) (tint / 100.0));
    }
}
