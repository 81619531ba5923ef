/*
 * Holds the nine kernel weights as a uniform. On each size change it also sets the one-texel step
 * that the sampling vertex shader uses to reach the eight neighbours.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Convolves each pixel with its 3x3 neighbourhood by the given kernel (row by row). */
public class GPUImage3x3ConvolutionFilter extends GPUImageFilter {
    /**
     * Only the centre weight is 1, so this default draws the image unchanged.
     */
    public GPUImage3x3ConvolutionFilter() {
        this(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f});
    }

    public GPUImage3x3ConvolutionFilter(float[] convolutionKernel) {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter.THREE_X_THREE_TEXTURE_SAMPLING_VERTEX_SHADER,
                jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter.THREE_X_THREE_TEXTURE_SAMPLING_FRAGMENT_SHADER);
        setConvolutionKernel(convolutionKernel);
    }

    public void setConvolutionKernel(float[] convolutionKernel) {
        setUniform("convolutionMatrix", convolutionKernel);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // One texel in texture coordinates: a width of 1080 gives about 0.000926. It must follow
        // every size change, or neighbours are read at the wrong distance.
        setUniform("texelWidth", 1.0f / width);
        setUniform("texelHeight", 1.0f / height);
    }
}
