package com.miribex.stylefx;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** The filter the adjust screen last confirmed, read by the editor that started it. */
public class AdjustConfig {
    private static GPUImageFilter adjustFilter;

    public static void setAdjustfilter(GPUImageFilter filter) {
        adjustFilter = filter;
    }

    public static GPUImageFilter getAdjustfilter() {
        return adjustFilter;
    }
}
