/*
 * Feeds a fixed 4x4 sepia matrix and intensity 1.0 to GPUImage's colour-matrix shader; nothing can
 * be adjusted afterwards.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Sepia tone through GPUImage's colour matrix shader at full intensity. */
public class GPUImageSepiaFilter extends GPUImageFilter {
    public GPUImageSepiaFilter() {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter.COLOR_MATRIX_FRAGMENT_SHADER);
        setUniform("intensity", 1.0f);
        // The first three rows use luminance-like weights that sum to 1.2, 1.0 and 0.8, which
        // gives a warm brown cast; the last row keeps alpha.
        setUniform("colorMatrix",
                0.3588f, 0.7044f, 0.1368f, 0.0f,
                0.2990f, 0.5870f, 0.1140f, 0.0f,
                0.2392f, 0.4696f, 0.0912f, 0.0f,
                0f, 0f, 0f, 1.0f);
    }
}
