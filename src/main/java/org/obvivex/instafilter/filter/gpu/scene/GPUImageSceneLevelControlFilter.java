package org.obvivex.instafilter.filter.gpu.scene;

import org.obvivex.instafilter.filter.gpu.adjust.GPUImageLevelsFilter;

/** Scene levels: one black point, white point, gamma and output range for all channels. */
public class GPUImageSceneLevelControlFilter extends GPUImageLevelsFilter {
    public void setSceneParameter(float min, float max, float gamma, float outputMin, float outputMax) {
        setMin(min, gamma, max, outputMin, outputMax);
    }
}
