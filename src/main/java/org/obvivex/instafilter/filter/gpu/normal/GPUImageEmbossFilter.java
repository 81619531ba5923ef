package org.obvivex.instafilter.filter.gpu.normal;

/** Emboss: a 3x3 convolution whose kernel grows with the intensity (0 to 4, 1 by default). */
public class GPUImageEmbossFilter extends GPUImage3x3ConvolutionFilter {
    public GPUImageEmbossFilter() {
        this(1.0f);
    }

    public GPUImageEmbossFilter(float intensity) {
        super(new float[]{
                intensity * (-2.0f), -intensity, 0.0f,
                -intensity, 1.0f, intensity,
                0.0f, intensity, intensity * 2.0f});
    }
}
