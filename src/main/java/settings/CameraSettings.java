package settings;

import meltavik.best.libcamera.Border.BorderInfo;
import meltavik.best.libcamera.widget.CameraFisheyeBottomBar;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;

/**
 * The camera screen's choices, kept for the process so that a reopened camera starts as it was
 * left. The listeners write them; TemplateCameraActivity reads them back in onCreate.
 */
public class CameraSettings {
    public static boolean beautyOn;
    public static boolean beautyEnabled;
    public static boolean vignetteEnabled;
    public static int countdown;
    public static float timerFlag;
    public static float frameRatio = 1.0f;
    public static float aspectRatio = 1.0f;
    public static BorderInfo.BorderType borderType = BorderInfo.BorderType.ONE_SINGLE;
    public static GPUFilterType filterType = GPUFilterType.NOFILTER;
    public static CameraFisheyeBottomBar.FisheyeStyle fisheyeStyle = CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_NORMAL;
}
