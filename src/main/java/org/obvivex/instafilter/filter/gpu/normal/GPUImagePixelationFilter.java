/*
 * Turns a width fraction into a block size in pixels, which needs the output width. A fraction set
 * before the size is known is stored and applied in onOutputSizeChanged.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Square pixel blocks; the block width is a fraction of the image width (1 pixel by default). */
public class GPUImagePixelationFilter extends GPUImageFilter {
    /**
     * Negative means no fraction has been set, which leaves the pixel uniform at its constructor
     * value of 1.
     */
    private float fractionalWidthOfPixel = -1f;

    public GPUImagePixelationFilter() {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter.PIXELATION_FRAGMENT_SHADER);
        setUniform("pixel", 1.0f);
    }

    public void setFractionalWidthOfPixel(float fraction) {
        fractionalWidthOfPixel = fraction;
        if (getOutputWidth() > 0) {
            // For example, 0.05 on a 720-pixel width gives blocks 36 pixels wide.
            setUniform("pixel", fraction * getOutputWidth());
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setUniform("imageWidthFactor", 1.0f / width);
        setUniform("imageHeightFactor", 1.0f / height);
        if (fractionalWidthOfPixel > 0) {
            setUniform("pixel", fractionalWidthOfPixel * width);
        }
    }
}
