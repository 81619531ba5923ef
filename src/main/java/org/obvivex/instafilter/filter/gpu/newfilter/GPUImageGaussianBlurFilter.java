package org.obvivex.instafilter.filter.gpu.newfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Two-pass 9-tap Gaussian blur (GPUImage's); blurSize scales the tap spacing. */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    public GPUImageGaussianBlurFilter(float blurSize) {
        super(new jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter(blurSize));
    }
}
