package org.obvivex.instafilter.filter.gpu.father;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its filters one after the other (through GPUImage's group, which renders each step into
 * a texture for the next). A mix below 1 blends the group's result with the group's input.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        super(new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup(
                new ArrayList<jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter>(filters)));
        this.filters = new ArrayList<>(filters);
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }
}
