package org.obvivex.instafilter.filter.gpu.retro;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Retro C-vol 8: muted colour with a yellowed cast on top of its curve file. */
public class RetroCVol8Filter extends GPUImageToneCurveFilter {
    public RetroCVol8Filter() {
        setSaturation(0.8f);
        setTint(0.03f, 0.02f, -0.02f);
    }
}
