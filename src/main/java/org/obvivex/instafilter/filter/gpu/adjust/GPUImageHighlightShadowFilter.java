/*
 * Shadow and highlight adjustment using GPUImage's shader, with both values kept as uniforms; each
 * setter changes its own value without touching the other.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Shadows 0 to 1 lighten the dark parts (0 = unchanged); highlights 1 to 0 darken the light parts (1 = unchanged). */
public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    public GPUImageHighlightShadowFilter(float shadows) {
        // Highlights default to 1, so this constructor changes only the shadows.
        this(shadows, 1.0f);
    }

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter.HIGHLIGHT_SHADOW_FRAGMENT_SHADER);
        setShadows(shadows);
        setHighlights(highlights);
    }

    public void setShadows(float shadows) {
        setUniform("shadows", shadows);
    }

    public void setHighlights(float highlights) {
        setUniform("highlights", highlights);
    }
}
