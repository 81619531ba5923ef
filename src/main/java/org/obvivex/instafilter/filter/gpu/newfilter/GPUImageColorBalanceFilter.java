package org.obvivex.instafilter.filter.gpu.newfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * Photoshop-style colour balance: red, green and blue shifts (-1 to 1) for the shadows, midtones
 * and highlights, keeping luminosity unless told not to. The arrays are copied, so a caller may
 * change and reuse them for the next filter.
 */
public class GPUImageColorBalanceFilter extends GPUImageFilter {
    public GPUImageColorBalanceFilter() {
        this(new float[3], new float[3], new float[3], true);
    }

    public GPUImageColorBalanceFilter(float[] shadows, float[] midtones, float[] highlights) {
        this(shadows, midtones, highlights, true);
    }

    public GPUImageColorBalanceFilter(float[] shadows, float[] midtones, float[] highlights, boolean preserveLuminosity) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter.GPU_IMAGE_COLOR_BALANCE_FRAGMENT_SHADER);
        setShowdows(shadows);
        setMidtones(midtones);
        setHighlights(highlights);
        setPreserveLuminosity(preserveLuminosity);
    }

    public void setShowdows(float[] shadows) {
        setUniform("shadowsShift", shadows);
    }

    public void setMidtones(float[] midtones) {
        setUniform("midtonesShift", midtones);
    }

    public void setHighlights(float[] highlights) {
        setUniform("highlightsShift", highlights);
    }

    public void setPreserveLuminosity(boolean preserveLuminosity) {
        setUniformInt("preserveLuminosity", preserveLuminosity ? 1 : 0);
    }
}
