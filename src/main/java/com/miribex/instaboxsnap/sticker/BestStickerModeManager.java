/*
 * Keeps one lazily created BestStickerManager for each StickerMode and returns the same instance
 * on every later request for that mode.
 */
package com.miribex.instaboxsnap.sticker;

import android.content.Context;

import java.util.EnumMap;

/** The built-in sticker groups: one BestStickerManager per group, made once and then shared. */
public class BestStickerModeManager {

    public enum StickerMode {
        STICKER1, STICKER2, STICKER3, STICKER4, STICKER5, STICKER6, STICKER7, STICKERALL
    }

    private static final EnumMap<StickerMode, BestStickerManager> managers = new EnumMap<>(StickerMode.class);

    /**
     * The method is synchronized so two threads can't build two managers for one mode. The
     * application context is stored so a cached manager holds no activity.
     */
    public static synchronized BestStickerManager getStickerImageManager(Context context, StickerMode mode) {
        BestStickerManager manager = managers.get(mode);
        if (manager == null) {
            manager = new BestStickerManager(context.getApplicationContext(), mode);
            managers.put(mode, manager);
        }
        return manager;
    }
}
