/*
 * A single shared list of sticker groups, built once from asset paths and served by index or by
 * name through the ResProvider methods. The seven groups keep a fixed order, so index 0 is the
 * group named g7 and index 6 is g6. Each group stores an icon asset path and a second asset path
 * that is set as its pressed icon.
 */
package com.miribex.instaboxsnap.sticker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import resource.ResProvider;

import org.obvivex.sysresource.resource.WBRes;

public class BestStickerGroupManager implements ResProvider {
    private Context mContext;
    private List<BestStickerRes> resList;
    private static BestStickerGroupManager instance;

    /**
     * Created on first use; later calls return that instance and ignore the context they pass, so
     * the first caller's context is the one kept.
     */
    public static BestStickerGroupManager getSingletManager(final Context context) {
        if (instance == null) {
            instance = new BestStickerGroupManager(context);
        }
        return instance;
    }

    /**
     * The order in which groups are added here is the position order the adapter shows.
     */
    private BestStickerGroupManager(final Context context) {
        this.mContext = context;
         /* asset */
        resList = new ArrayList<BestStickerRes>();
        resList.add(initAssetItem("g7", "sticker/icon/new_Imy.png",
                "sticker/res/new_lmy/1.png"));
        resList.add(initAssetItem("g1", "sticker/icon/emoji.png", "sticker/res/emoji/1.png"));
        resList.add(initAssetItem("g2", "sticker/icon/heart.png",
                "sticker/res/heart/1.png"));
        resList.add(initAssetItem("g3", "sticker/gesture/icon.png",
                "sticker/gesture/1.png"));
        resList.add(initAssetItem("g4", "sticker/symbol/icon.png",
                "sticker/symbol/1.png"));
        resList.add(initAssetItem("g5", "sticker/face/icon.png",
                "sticker/face/1.png"));
        resList.add(initAssetItem("g6", "sticker/animal/icon.png",
                "sticker/animal/1.png"));
    }

    /**
     * Returns null only when the list is empty; otherwise index must lie from 0 to getCount() - 1.
     */
    @Override
    public BestStickerRes getRes(int index) {
        if (resList != null && resList.size() > 0) {
            return resList.get(index);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (resList != null)
            return resList.size();
        else
            return 0;
    }

    /**
     * Always returns false, whatever the path.
     */
    public boolean isRes(String resPath) {
        return false;
    }

    /**
     * Searches the list in order for an exact, case-sensitive name match and returns the first
     * one, or null.
     */
    public WBRes getRes(String name) {
        if (resList != null && resList.size() > 0) {
            for (int i = 0; i < resList.size(); i++) {
                WBRes res = resList.get(i);
                if (res.getName().compareTo(name) == 0) {
                    return res;
                }
            }
        }
        return null;
    }

    /**
     * Builds a group entry whose icons are read from assets; iconSelPath is stored as the pressed
     * icon file name.
     */
    public BestStickerRes initAssetItem(String name, String iconPath,
                                        String iconSelPath) {
        BestStickerRes aRes = new BestStickerRes();
        aRes.setContext(mContext);
        aRes.setName(name);

        aRes.setIconFileName(iconPath);
        aRes.setIconType(WBRes.LocationType.ASSERT);
        aRes.setIconPressedFileName(iconSelPath);

        return aRes;
    }
}
