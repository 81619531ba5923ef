/*
 * Static one-line hooks that record frame view, online, main-click and save events, plus
 * class-named error events, each tagged with its own fixed event string. They keep no state.
 */
package com.bramerel.suit.square.util;

import com.applovin.impl.mediation.ads.e_2;

/**
 * Each method passes "def", the given name and a fixed event string to e_2.logEventWithParam.
 */
public class FlurryPoint {
    public static void flurryFrameViewBtn(String frame_name) {
        e_2.logEventWithParam("def", frame_name, "frame_view_btn_click");
    }

    public static void flurryFrameOnline(String frame_name) {
        e_2.logEventWithParam("def", frame_name, "frame_online");
    }

    public static void flurryFrameMainClick(String frame_name) {
        e_2.logEventWithParam("def", frame_name, "frame_main_click");
    }

    public static void flurryFrameMainSave(String frame_name) {
        e_2.logEventWithParam("def", frame_name, "frame_main_save");
    }

    /**
     * Takes a class name rather than a frame name and records it under the error event string.
     */
    public static void flurryIndexOutOf(String className) {
        e_2.logEventWithParam("def", className, "apperror");
    }

}
