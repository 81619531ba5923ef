/*
 * Sharpening with GPUImage's sharpen vertex and fragment shaders, which need the size of one pixel
 * in texture units as well as the sharpness value.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Sharpness -4 to 4, 0 leaves the image unchanged; negative values soften. */
public class GPUImageSharpenFilter extends GPUImageFilter {
    public GPUImageSharpenFilter() {
        this(0.0f);
    }

    public GPUImageSharpenFilter(float sharpness) {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter.SHARPEN_VERTEX_SHADER,
                jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter.SHARPEN_FRAGMENT_SHADER);
        setSharpness(sharpness);
    }

    public void setSharpness(float sharpness) {
        setUniform("sharpness", sharpness);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // These are recomputed on every size change so the neighbour samples stay one pixel apart;
        // a 1080-wide output gives about 0.000926.
        setUniform("imageWidthFactor", 1.0f / width);
        setUniform("imageHeightFactor", 1.0f / height);
    }
}
