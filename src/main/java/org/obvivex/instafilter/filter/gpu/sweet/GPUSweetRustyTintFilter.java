package org.obvivex.instafilter.filter.gpu.sweet;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Rusty tint: muted, rust-orange cast on top of its curve file. */
public class GPUSweetRustyTintFilter extends GPUImageToneCurveFilter {
    public GPUSweetRustyTintFilter() {
        setSaturation(0.85f);
        setTint(0.05f, 0.01f, -0.03f);
    }
}
