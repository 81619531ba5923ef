/*
 * Builds the list of sticker resources for one sticker mode and serves them by index or by name.
 * The constructor fills the list from numbered asset images, one loop per sticker group, and
 * `STICKERALL` adds all seven groups in a fixed order. Each entry is made by `initAssetItem`,
 * which ties it to the stored context so that the entry can later load its own bitmaps. After
 * construction the list is only read, so counts and indices stay stable for the life of the
 * manager.
 */
package com.miribex.instaboxsnap.sticker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import resource.ResProvider;

import app.color.LayoutUtils;

import org.obvivex.sysresource.resource.WBRes;

public class BestStickerManager implements ResProvider {
    /**
     * Passed to every resource built here, because each resource loads its bitmaps through this
     * context's resources.
     */
    private Context mContext;


    /**
     * Created in the constructor and never reassigned, so it is non-null afterwards; it is empty
     * when the mode matches no branch.
     */
    private List<BestStickerRes> resList;

    @Override
    public int getCount() {

        // A size can't be negative, so this branch only catches the empty list and returns the
        // same 0 as `size()` would.
        if (resList.size() <= 0) {
            return 0;
        }

        return resList.size();
    }

    @Override
    public BestStickerRes getRes(int index) {


        // An empty list yields null, but a non-empty list hands the index straight to `List.get`,
        // so an index outside 0..count-1 throws instead of returning null.
        if (this.resList != null && this.resList.size() > 0) {

            return this.resList.get(index);
        }

        return null;
    }

    public WBRes getRes(String name) {

        if (this.resList != null && this.resList.size() > 0) {

            // Linear scan in list order, so if two entries had the same name the earlier one would
            // win.
            for (int i = 0; i < resList.size(); i++) {

                WBRes res = this.resList.get(i);

                // `compareTo` returning 0 means an exact, case-sensitive string match.
                if (res.getName().compareTo(name) == 0) {
                    return res;
                }
            }

            return null;

        }
        return null;
    }

    /**
     * A mode that matches none of the branches leaves the list empty, and `getCount` then reports
     * 0.
     */
    public BestStickerManager(Context context, BestStickerModeManager.StickerMode stickerMode) {

        mContext = context;
        resList = new ArrayList<BestStickerRes>();
        // The seven groups are appended in this order, so in `STICKERALL` the indices run as
        // follows: emoji 0–49, heart 50–87, gesture 88–127, symbol 128–181, face 182–213, animal
        // 214–253 and new_lmy 254–278, for 279 entries in all. For example, index 60 is heart
        // image 11.
        if (stickerMode == BestStickerModeManager.StickerMode.STICKERALL) {
            // File numbers start at 1 and the bound is inclusive, so this group reads 1.png to
            // 50.png; changing a bound changes the index of every later group in `STICKERALL`.
            for (int j = 1; j <= 50; j++) {
                // The icon path and the image path are the same file, so the thumbnail and the
                // full sticker share one asset. For example, j = 3 in the heart loop gives
                // "sticker/res/heart/3.png" for both.
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker1_"),
                        new StringBuilder("sticker/res/emoji/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/res/emoji/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

            for (int j = 1; j <= 38; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker2_"),
                        new StringBuilder("sticker/res/heart/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/res/heart/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

            for (int j = 1; j <= 40; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker3_"),
                        new StringBuilder("sticker/gesture/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/gesture/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

            for (int j = 1; j <= 54; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker4_"),
                        new StringBuilder("sticker/symbol/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/symbol/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

            for (int j = 1; j <= 32; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker5_"),
                        new StringBuilder("sticker/face/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/face/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

            for (int j = 1; j <= 40; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker6_"),
                        new StringBuilder("sticker/animal/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/animal/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

            for (int j = 1; j <= 25; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker7_"),
                        new StringBuilder("sticker/res/new_lmy/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/res/new_lmy/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

        } else if (stickerMode == BestStickerModeManager.StickerMode.STICKER1) {

            // Each single-group branch repeats the matching loop of the `STICKERALL` branch, so a
            // change to a group's bound or path must be made in both places.
            for (int j = 1; j <= 50; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker1_"),
                        new StringBuilder("sticker/res/emoji/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/res/emoji/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

        } else if (stickerMode == BestStickerModeManager.StickerMode.STICKER2) {

            for (int j = 1; j <= 38; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker2_"),
                        new StringBuilder("sticker/res/heart/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/res/heart/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }


        } else if (stickerMode == BestStickerModeManager.StickerMode.STICKER3) {

            for (int j = 1; j <= 40; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker3_"),
                        new StringBuilder("sticker/gesture/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/gesture/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }


        } else if (stickerMode == BestStickerModeManager.StickerMode.STICKER4) {
            for (int j = 1; j <= 54; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker4_"),
                        new StringBuilder("sticker/symbol/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/symbol/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }
        } else if (stickerMode == BestStickerModeManager.StickerMode.STICKER5) {

            for (int j = 1; j <= 32; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker5_"),
                        new StringBuilder("sticker/face/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/face/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

        } else if (stickerMode == BestStickerModeManager.StickerMode.STICKER6) {
            for (int j = 1; j <= 40; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker6_"),
                        new StringBuilder("sticker/animal/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/animal/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

        } else if (stickerMode == BestStickerModeManager.StickerMode.STICKER7) {

            for (int j = 1; j <= 25; j++) {
                BestStickerRes localAssetItem = initAssetItem(LayoutUtils.appendInt(j, "sticker7_"),
                        new StringBuilder("sticker/res/new_lmy/").append(j).append(".png").toString(),
                        new StringBuilder("sticker/res/new_lmy/").append(j).append(".png").toString());
                resList.add(localAssetItem);
            }

        }
    }

    /**
     * Marks both the icon and the image with the `ASSERT` location type, so later loads of either
     * file come from that location. The context must already be set, because the resource's bitmap
     * getters read it.
     */
    public BestStickerRes initAssetItem(String resName, String iconName, String imageName) {

        BestStickerRes iconInfo = new BestStickerRes();
        iconInfo.setContext(mContext);
        iconInfo.setName(resName);
        iconInfo.setIconFileName(iconName);
        iconInfo.setIconType(WBRes.LocationType.ASSERT);
        iconInfo.setImageFileName(imageName);
        iconInfo.setImageType(WBRes.LocationType.ASSERT);
        return iconInfo;
    }

    /**
     * Returns false for every name and never looks at the list, unlike `getRes(String)`.
     */
    public boolean isRes(String name) {
        return false;
    }

}
