package com.bramerel.suit.collage.config;

import android.content.Context;

import com.bramerel.suit.collage.widget.frame.CollageOnlineFrameManager;
import com.bramerel.suit.collage.widget.groupbg.CollageOnlineBgManager;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickersManager;
import com.bramerel.suit.square.util.CutRsaUtils;

/**
 * Tells the collage editor's material managers where their materials are: the bundled frames and
 * stickers (the same assets as the square editor's) and the online groups on the materials server.
 */
public class CollageMaterialConfig {
    public static final String SERVER = "https://s1.materials.example/Material_library/public/V2/BoxSnap/";

    public static void init(Context context) {
        CollageOnlineBgManager bg = CollageOnlineBgManager.getInstance();
        bg.setBgNetUrl(SERVER + "getGroupBackgrounds");
        bg.setPublicKey(CutRsaUtils.PublurKey);

        CollageOnlineFrameManager frames = CollageOnlineFrameManager.getInstance(context);
        frames.setAssetsGroupResPath("square/frame");
        frames.setFrameNetUrl(SERVER + "getGroupFrames");
        frames.setPublicKey(CutRsaUtils.PublurKey1);

        CollageStickersManager stickers = CollageStickersManager.getInstance(context);
        stickers.setAssetsGroupResPath("square/sticker/res");
        stickers.setAssetsGroupIconPath("square/sticker/icon");
        stickers.setStickerNetUrl(SERVER + "getGroupStickers");
        stickers.setPublicKey(CutRsaUtils.PublurKey);
    }
}
