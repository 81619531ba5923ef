package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Draws the image unchanged; callers skip it where they would skip no filter. */
public class GPUImageNoFilter extends GPUImageFilter {
    public GPUImageNoFilter() {
        super();
    }
}
