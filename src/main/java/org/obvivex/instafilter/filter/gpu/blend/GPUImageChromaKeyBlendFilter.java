package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** ChromaKey blend of the second image over this one (GPUImage's shader). */
public class GPUImageChromaKeyBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageChromaKeyBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter.CHROMA_KEY_BLEND_FRAGMENT_SHADER);
        setUniform("thresholdSensitivity", 0.4f);
        setUniform("smoothing", 0.1f);
        setUniform("colorToReplace", 0.0f, 1.0f, 0.0f);
    }
}
