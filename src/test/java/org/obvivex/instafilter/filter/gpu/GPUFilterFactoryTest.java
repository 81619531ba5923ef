/*
 * Checks GPUFilterFactory.createFilterForType. Every GPUFilterType must yield a filter, and
 * adjustable types must start at their default uniform values. Several preset chains must keep the
 * order, classes and numbers of their steps. Values are read back through getUniform so each check
 * sees what the factory set.
 */
package org.obvivex.instafilter.filter.gpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageBrightnessFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageContrastFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageSaturationFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import org.obvivex.instafilter.filter.gpu.blend.GPUImageScreenBlendFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageNoFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GPUFilterFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private GPUImageFilter build(GPUFilterType type) {
        // Every filter is built with the Robolectric application context.
        return GPUFilterFactory.createFilterForType(context, type);
    }

    private static float value(GPUImageFilter filter, String uniform) {
        // Scalar uniforms are compared through the first element of their array.
        return filter.getUniform(uniform)[0];
    }

    @Test
    public void everyTypeBuildsAFilter() {
        for (GPUFilterType type : GPUFilterType.values()) {
            // The type's name is the failure message, so a null result names the type that failed.
            assertNotNull(type.name(), build(type));
        }
        assertTrue(build(GPUFilterType.NOFILTER) instanceof GPUImageNoFilter);
        assertTrue(build(GPUFilterType.BLEND_SCREEN) instanceof GPUImageScreenBlendFilter);
        assertTrue(build(GPUFilterType.F1) instanceof GPUImageToneCurveFilter);
    }

    @Test
    public void adjustableTypesStartInsideTheirRanges() {
        // The trailing comments give each uniform's range: contrast starts at 1.2, and the others
        // start at their neutral points.
        assertEquals(1.2f, value(build(GPUFilterType.CONTRAST), "contrast"), 1e-6);   // 0..4
        assertEquals(1.0f, value(build(GPUFilterType.SATURATION), "saturation"), 1e-6); // 0..2
        assertEquals(0.0f, value(build(GPUFilterType.BRIGHTNESS), "brightness"), 1e-6); // -1..1
        assertEquals(0.0f, value(build(GPUFilterType.EXPOSURE), "exposure"), 1e-6);     // -10..10
        // Temperature 0 corresponds to 5000 K, which the scene check below builds on with 0.00006
        // per kelvin above it.
        assertEquals(0.0f, value(build(GPUFilterType.WHITE_BALANCE), "temperature"), 1e-6); // 5000 K
        assertEquals(0.0f, value(build(GPUFilterType.SHARPEN), "sharpness"), 1e-6);     // -4..4
    }

    @Test
    public void sceneChainKeepsOrderAndValues() {
        List<GPUImageFilter> steps = ((GPUImageFilterGroup) build(GPUFilterType.SCENE_MS)).getFilters();
        // SCENE_MS is a group of seven steps: index 0 is brightness, 1 saturation, 2 contrast and
        // 4 white balance.
        assertEquals(7, steps.size());
        assertEquals(0.05f, value(steps.get(0), "brightness"), 1e-6);
        assertEquals(1.1582757f, value(steps.get(1), "saturation"), 1e-6);
        assertEquals(1.4586205f, value(steps.get(2), "contrast"), 1e-6);
        assertTrue(steps.get(4) instanceof GPUImageWhiteBalanceFilter);
        // 5270 K: warmer than 5000, so a small positive shift.
        assertEquals(0.00006f * 270.1147f, value(steps.get(4), "temperature"), 1e-5);
    }

    @Test
    public void photoshopToolValuesAreConverted() {
        List<GPUImageFilter> steps = ((GPUImageFilterGroup) build(GPUFilterType.FILM_A4)).getFilters();
        assertTrue(steps.get(1) instanceof GPUImageContrastFilter);
        // On the -100..100 scale, +30 becomes 1 + 30/200 = 1.15 contrast, while -23 saturation
        // becomes 1 - 23/100 = 0.77.
        assertEquals(1.15f, value(steps.get(1), "contrast"), 1e-6);       // +30 of -100..100
        assertTrue(steps.get(2) instanceof GPUImageSaturationFilter);
        assertEquals(0.77f, value(steps.get(2), "saturation"), 1e-6);     // -23
    }

    @Test
    public void colourBalanceCopiesTheSharedArrays() {
        // LOMO24 rewrites the midtone array between balances; each keeps what it was given.
        List<GPUImageFilter> steps = ((GPUImageFilterGroup) build(GPUFilterType.LOMO24)).getFilters();
        // The three balances must keep -0.315, 0.125 and -0.305; equal values would mean they
        // shared one array.
        assertEquals(-0.315f, steps.get(0).getUniform("midtonesShift")[0], 1e-6);
        assertEquals(0.125f, steps.get(2).getUniform("midtonesShift")[0], 1e-6);
        assertEquals(-0.305f, steps.get(5).getUniform("midtonesShift")[0], 1e-6);
    }

    @Test
    public void lomo15KeepsBothLevelsSteps() {
        List<GPUImageFilter> steps = ((GPUImageFilterGroup) build(GPUFilterType.LOMO15)).getFilters();
        assertEquals(0f, value(steps.get(0), "levelMinimum"), 1e-6);
        // The second levels step keeps its own minimum, 45/255 ≈ 0.176, while the first stays at
        // 0.
        assertEquals(45f / 255, value(steps.get(2), "levelMinimum"), 1e-6);
    }

    @Test
    public void curveMixFromTheFactory() {
        List<GPUImageFilter> steps = ((GPUImageFilterGroup) build(GPUFilterType.LOMO1)).getFilters();
        // The first LOMO1 step must be mixed at 0.6.
        assertEquals(0.6f, steps.get(0).getMix(), 1e-6);
        assertTrue(build(GPUFilterType.SWEET_ACTION) instanceof org.obvivex.instafilter.filter.gpu.adjust.GPUImageNewVibranceFilter);
        assertTrue(build(GPUFilterType.RISE) instanceof GPUImageFilterGroup);
        // RIXI's second step must be a brightness filter set to -0.1.
        assertEquals(-0.1f, value(((GPUImageFilterGroup) build(GPUFilterType.RIXI)).getFilters().get(1), "brightness"), 1e-6);
        assertTrue(((GPUImageFilterGroup) build(GPUFilterType.RIXI)).getFilters().get(1) instanceof GPUImageBrightnessFilter);
    }
}
