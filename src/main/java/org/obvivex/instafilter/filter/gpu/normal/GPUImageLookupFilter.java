package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Colour lookup through a 512x512 table image (64 tiles of 64x64) given as the second image. */
public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    public GPUImageLookupFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter.LOOKUP_FRAGMENT_SHADER);
        setUniform("intensity", 1.0f);
    }
}
