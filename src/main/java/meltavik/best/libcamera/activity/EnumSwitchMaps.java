/*
 * Static lookup tables that turn constants of four enums (fisheye style, frame shape, GPU filter
 * type and border type) into case numbers starting at 1. Each array is sized to its enum's
 * values() and indexed by ordinal, so code can switch on a stable int whatever the enum's
 * declaration order. Any constant not listed keeps 0. Each assignment sits in its own try block,
 * so a constant absent at runtime raises a NoSuchFieldError that is caught. Only that entry stays
 * 0, and the rest of the tables still load.
 */
package meltavik.best.libcamera.activity;

import meltavik.best.libcamera.Border.BorderInfo;
import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import meltavik.best.libcamera.widget.CameraFisheyeBottomBar;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;

/**
 * Declared abstract and holding only static state, it is used through its fields, not through
 * instances.
 */
public abstract class EnumSwitchMaps {
    /**
     * Filled in the static block: FISHEYE_NORMAL to FISHEYE_BLUR map to 1 to 4, and any other
     * style reads 0.
     */
    public static final int[] FISHEYE_STYLE = new int[CameraFisheyeBottomBar.FisheyeStyle.values().length];
    /**
     * The shapes ONETOONE through FISHEYE map to 1 to 6 in the order they are assigned below.
     */
    public static final int[] FRAME_SHAPE;
    /**
     * Fourteen filters map to 1 to 14; any other GPUFilterType constant reads 0, which no listed
     * filter gets.
     */
    public static final int[] FILTER_TYPE;
    /**
     * Ten border layouts map to 1 to 10, with the square variants first (1 to 5) and the rectangle
     * variants after (6 to 10).
     */
    public static final int[] BORDER_TYPE;

    static {
        try {
            FISHEYE_STYLE[CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FISHEYE_STYLE[CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_BLACK.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FISHEYE_STYLE[CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FISHEYE_STYLE[CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_BLUR.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        // Each array is created just before its entries are set, because a static final field must
        // be assigned exactly once in the initializer.
        FRAME_SHAPE = new int[FrameBorderManager.FrameShape.values().length];
        try {
            FRAME_SHAPE[FrameBorderManager.FrameShape.ONETOONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FRAME_SHAPE[FrameBorderManager.FrameShape.THREETOFOUR.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FRAME_SHAPE[FrameBorderManager.FrameShape.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FRAME_SHAPE[FrameBorderManager.FrameShape.RECTANGLE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FRAME_SHAPE[FrameBorderManager.FrameShape.MIRROR.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FRAME_SHAPE[FrameBorderManager.FrameShape.FISHEYE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        // Case numbers follow this assignment order, not the enum's ordinals; for example, AUDREY
        // gets 14 because it is set last.
        FILTER_TYPE = new int[GPUFilterType.values().length];
        try {
            FILTER_TYPE[GPUFilterType.ALSA.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.BETTY.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.GARBO.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.HEPBURN.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.INGRID.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.LILIANE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.MIHO.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.MONROE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.SHIRLEY.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.SOPHIA.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.SURI.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.TAYLOR.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.VIVIEN.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FILTER_TYPE[GPUFilterType.AUDREY.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        // A border that is missing or unlisted reads 0, so switching code needs a default branch
        // for it.
        BORDER_TYPE = new int[BorderInfo.BorderType.values().length];
        try {
            BORDER_TYPE[BorderInfo.BorderType.THREE_LEFT_SQUARE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BORDER_TYPE[BorderInfo.BorderType.THREE_TOP_SQUARE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BORDER_TYPE[BorderInfo.BorderType.FOUR_RIGHTTOP_SMALL_SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BORDER_TYPE[BorderInfo.BorderType.THREE_LEFTTBOTTOM_SMALL_SQUARE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BORDER_TYPE[BorderInfo.BorderType.TWO_BOTTOM_SMALL_SQUARE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BORDER_TYPE[BorderInfo.BorderType.THREE_LEFT_RECTANGLE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BORDER_TYPE[BorderInfo.BorderType.THREE_TOP_RECTANGLE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BORDER_TYPE[BorderInfo.BorderType.FOUR_RIGHTTOP_SMALL_RECTANGLE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BORDER_TYPE[BorderInfo.BorderType.THREE_LEFTTBOTTOM_SMALL_RECTANGLE.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BORDER_TYPE[BorderInfo.BorderType.TWO_BOTTOM_SMALL_RECTANGLE.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
    }
}
