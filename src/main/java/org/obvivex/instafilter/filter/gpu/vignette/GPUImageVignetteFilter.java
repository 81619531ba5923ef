package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * Darkens toward the edges (GPUImage's vignette): the colour fades in from vignetteStart to
 * vignetteEnd, distances from the centre in texture units. By default black from 0.3 to 0.75.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    public GPUImageVignetteFilter() {
        this(0.75f);
    }

    public GPUImageVignetteFilter(float vignetteEnd) {
        this(vignetteEnd, 0.3f);
    }

    public GPUImageVignetteFilter(float vignetteEnd, float vignetteStart) {
        this(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, vignetteStart, vignetteEnd);
    }

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter.VIGNETTING_FRAGMENT_SHADER);
        setUniform("vignetteCenter", center.x, center.y);
        setUniform("vignetteColor", color[0], color[1], color[2]);
        setUniform("vignetteStart", start);
        setUniform("vignetteEnd", end);
    }
}
