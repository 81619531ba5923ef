/*
 * Points each square editor material manager, and the font and doodle data managers, at its
 * bundled assets paths and at its endpoint on one server, each built from SERVER plus a getGroup
 * name. The managers come from getInstance, so init sets state that later material loading reads.
 * Settings only affect loads made after init has run.
 */
package com.bramerel.suit.square.config;

import android.content.Context;

import com.bramerel.suit.square.util.CutRsaUtils;
import com.bramerel.suit.square.widget.bgleak.SquareBgLeakResManager;
import com.bramerel.suit.square.widget.border.SquareOnlineBorderManager;
import com.bramerel.suit.square.widget.groupbg.SquareOnlineBgManager;
import com.bramerel.suit.square.widget.leak.SquareLeakResManager;
import com.bramerel.suit.square.widget.online_frame.SquareOnlineFrameManager;
import com.bramerel.suit.square.widget.sticker_online.SquareStickersManager;
import com.miribex.doodle.data.DoodleDataManager;

import org.obvivex.systext.data.TypefaceDataManager;

/**
 * Tells the square editor's material managers where their materials are: the bundled ones under
 * assets/square/ and the online groups on the materials server.
 */
public class SquareMaterialConfig {
    /**
     * Base address for every online endpoint below; the collage editor's config uses the same
     * value.
     */
    public static final String SERVER = "https://s1.materials.example/Material_library/public/V2/BoxSnap/";

    public static void init(Context context) {
        SquareOnlineBgManager bg = SquareOnlineBgManager.getInstance();
        bg.setBgNetUrl(SERVER + "getGroupBackgrounds");
        bg.setPublicKey(CutRsaUtils.PublurKey);

        SquareOnlineFrameManager frames = SquareOnlineFrameManager.getInstance(context);
        frames.setAssetsGroupResPath("square/frame");
        frames.setFrameNetUrl(SERVER + "getGroupFrames");
        // Frames and borders are given PublurKey1, while backgrounds, stickers, fonts and doodles
        // are given PublurKey.
        frames.setPublicKey(CutRsaUtils.PublurKey1);

        SquareOnlineBorderManager borders = SquareOnlineBorderManager.getInstance();
        borders.setAssetsGroupResPath("square/border");
        borders.setBorderNetUrl(SERVER + "getGroupBorders");
        borders.setPublicKey(CutRsaUtils.PublurKey1);

        SquareStickersManager stickers = SquareStickersManager.getInstance(context);
        // Sticker pictures and their group icons are read from two separate asset folders.
        stickers.setAssetsGroupResPath("square/sticker/res");
        stickers.setAssetsGroupIconPath("square/sticker/icon");
        stickers.setStickerNetUrl(SERVER + "getGroupStickers");
        stickers.setPublicKey(CutRsaUtils.PublurKey);

        // Leaks and background leaks get only bundled asset paths, with no net URL or key.
        SquareLeakResManager leaks = SquareLeakResManager.getInstance(context);
        leaks.setAssetsGroupResPath("square/leak/res");
        leaks.setAssetsGroupIconPath("square/leak/icon");

        SquareBgLeakResManager bgLeaks = SquareBgLeakResManager.getInstance(context);
        bgLeaks.setAssetsGroupResPath("square/bgleak/res");
        bgLeaks.setAssetsGroupIconPath("square/bgleak/icon");

        TypefaceDataManager fonts = TypefaceDataManager.getInstance(context);
        // Bundled fonts are listed in one JSON file rather than in an assets group folder.
        fonts.setAssetsLocalJsonPath("systext/fonts_local.json");
        fonts.setTypefaceNetUrl(SERVER + "getGroupFonts");
        fonts.setPublicKey(CutRsaUtils.PublurKey);

        DoodleDataManager doodles = DoodleDataManager.getInstance(context);
        doodles.setDoodleNetUrl(SERVER + "getGroupDoodles");
        doodles.setPublicKey(CutRsaUtils.PublurKey);
    }
}
