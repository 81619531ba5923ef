package material;

import org.obvivex.instafilter.filter.gpu.util.PS2GpuImageValueConversion;

/** Photoshop saturation value (-100 to 100) as the saturation filter takes it. */
public class MaterialUrlPicker {
    public static float getValue(int value) {
        return PS2GpuImageValueConversion.getSaturaValue(value);
    }
}
