/*
 * Per-channel levels: five three-element arrays (index 0 red, 1 green, 2 blue) hold the settings.
 * Each channel setter writes one channel through set and then pushes all five arrays again as vec3
 * uniforms to GPUImage's levels shader.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * Photoshop-style levels per channel: input black point, gamma (mid), input white point, then
 * output black and white points, all as 0-1 values.
 */
public class GPUImageLevelsFilter extends GPUImageFilter {
    /**
     * The starting values are the identity: black point 0, gamma 1, white point 1 and output range
     * 0 to 1.
     */
    private final float[] min = {0f, 0f, 0f};
    private final float[] mid = {1f, 1f, 1f};
    private final float[] max = {1f, 1f, 1f};
    private final float[] minOutput = {0f, 0f, 0f};
    private final float[] maxOutput = {1f, 1f, 1f};

    public GPUImageLevelsFilter() {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter.LEVELS_FRAGMET_SHADER);
        updateUniforms();
    }

    /**
     * setUniform stores a copy of each array, so later writes to these fields reach the shader
     * only when this method runs again.
     */
    private void updateUniforms() {
        setUniform("levelMinimum", min);
        setUniform("levelMiddle", mid);
        setUniform("levelMaximum", max);
        setUniform("minOutput", minOutput);
        setUniform("maxOutput", maxOutput);
    }

    /**
     * Writes the fields only, so every caller must follow it with updateUniforms.
     */
    private void set(int channel, float min, float mid, float max, float minOut, float maxOut) {
        this.min[channel] = min;
        this.mid[channel] = mid;
        this.max[channel] = max;
        this.minOutput[channel] = minOut;
        this.maxOutput[channel] = maxOut;
    }

    /**
     * Applies the same settings to all three channels; because each channel setter pushes the
     * uniforms, the five arrays are queued three times.
     */
    public void setMin(float min, float mid, float max, float minOut, float maxOut) {
        setRedMin(min, mid, max, minOut, maxOut);
        setGreenMin(min, mid, max, minOut, maxOut);
        setBlueMin(min, mid, max, minOut, maxOut);
    }

    public void setMin(float min, float mid, float max) {
        // Leaves the output range at 0 to 1.
        setMin(min, mid, max, 0.0f, 1.0f);
    }

    public void setRedMin(float min, float mid, float max, float minOut, float maxOut) {
        set(0, min, mid, max, minOut, maxOut);
        updateUniforms();
    }

    public void setRedMin(float min, float mid, float max) {
        setRedMin(min, mid, max, 0.0f, 1.0f);
    }

    public void setGreenMin(float min, float mid, float max, float minOut, float maxOut) {
        set(1, min, mid, max, minOut, maxOut);
        updateUniforms();
    }

    public void setGreenMin(float min, float mid, float max) {
        setGreenMin(min, mid, max, 0.0f, 1.0f);
    }

    public void setBlueMin(float min, float mid, float max, float minOut, float maxOut) {
        set(2, min, mid, max, minOut, maxOut);
        updateUniforms();
    }

    public void setBlueMin(float min, float mid, float max) {
        setBlueMin(min, mid, max, 0.0f, 1.0f);
    }
}
