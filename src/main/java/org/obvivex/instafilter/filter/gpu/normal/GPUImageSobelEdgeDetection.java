package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Sobel edge detection (GPUImage's grey pass and Sobel pass). */
public class GPUImageSobelEdgeDetection extends GPUImageFilter {
    public GPUImageSobelEdgeDetection() {
        super(new jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter());
    }
}
