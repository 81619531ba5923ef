/*
 * Builds the ordered list of background choices: blur, photo, white and black singles, then
 * grouped colors, gradients and two image sets, followed by entries taken from
 * SquareOnlineBgManager. The constructor runs init, which fills mGroupResList by calling one
 * builder per entry or group. Group entries carry their children in childList with hasChild set,
 * while single entries leave childList null. Color and gradient children are resolved from color
 * resources through the Context when they are built, and image children come from app assets. Each
 * image group first asks SquareOnlineBgManager for an asset folder and falls back to a fixed list
 * of bundled files.
 */
package com.bramerel.suit.square.widget.groupbg;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.bramerel.suit.square.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.ColorRes;

/**
 * Holds no state beyond mGroupResList, so instances are independent apart from what they read from
 * the shared SquareOnlineBgManager instance.
 */
public class SquareBgGroupManager {
    /**
     * Top-level entries in display order; init clears and refills it, and no other method in this
     * class writes it.
     */
    List<SquareBGGroupRes> mGroupResList = new ArrayList<SquareBGGroupRes>();

    /**
     * The list is filled eagerly here, so the Context must already have its resources and assets
     * available when the manager is created.
     */
    public SquareBgGroupManager(Context context) {

        init(context);
    }

    /**
     * Appends after the built-in entries, so online groups follow the two image groups; the
     * returned entries are added as they are, without filtering.
     */
    private void initOnlineBg() {
        mGroupResList.addAll(SquareOnlineBgManager.getInstance().getResList());
    }

    /**
     * Clearing first makes a repeated call rebuild the list instead of appending a second copy of
     * every entry; the online entries are read again from the manager on each call.
     */
    public void init(Context context) {
        mGroupResList.clear();

        // The first two slots are leaf entries with type 0 and 1; they have no children and carry
        // only an icon.
        mGroupResList.add(initBlurItem(R.drawable.square_bg_item_blur));
        mGroupResList.add(initPhotoItem(R.drawable.square_bg_item_photo));

        // Any color other than Color.BLACK yields the white icon and name, so only these two
        // values are meaningful here.
        mGroupResList.add(initColorItem(Color.WHITE));
        mGroupResList.add(initColorItem(Color.BLACK));

        // The color group uses type 2, the same as the single white and black entries; hasChild is
        // what tells them apart.
        SquareBGGroupRes resGrp = new SquareBGGroupRes();
        resGrp.name = "color";
        resGrp.hasChild = true;
        resGrp.childList = initColorGroup(context);
        resGrp.type = 2;

        resGrp.iconId = R.drawable.square_icon_bg_group_color;
        mGroupResList.add(resGrp);

        // The local variable is reused for each group, and a fresh object is created before every
        // reuse so the group already added to the list is not modified.
        resGrp = new SquareBGGroupRes();
        resGrp.name = "gradient";
        resGrp.hasChild = true;
        resGrp.childList = initGradientGroup(context);
        resGrp.type = 3;
        resGrp.iconId = R.drawable.square_icon_bg_group_gradient;

        mGroupResList.add(resGrp);

        // Both image groups share type 4 and are marked as not online; they differ only in name,
        // icon and the folder their children come from.
        resGrp = new SquareBGGroupRes();
        resGrp.name = "group1";
        resGrp.hasChild = true;
        resGrp.childList = initImageGroup1(context);
        resGrp.type = 4;
        resGrp.iconId = R.drawable.square_icon_bg_group_img1;
        resGrp.isOnline = false;
        mGroupResList.add(resGrp);

        resGrp = new SquareBGGroupRes();
        resGrp.name = "group2";
        resGrp.hasChild = true;
        resGrp.childList = initImageGroup2(context);
        resGrp.type = 4;
        resGrp.iconId = R.drawable.square_icon_bg_group_img2;
        resGrp.isOnline = false;
        mGroupResList.add(resGrp);

        // Must stay last so online entries come after every built-in one.
        initOnlineBg();
    }

    public SquareBgRes initAssetItem(String name, WBImageRes.FitType scaleType, String iconFileName, String imageFileName, int id) {
        SquareBgRes res = new SquareBgRes();
        res.setName(name);
        res.setIconFileName("file:///android_asset/" + iconFileName);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setImageFileName(imageFileName);
        res.setImageType(WBRes.LocationType.ASSERT);
        res.setScaleType(scaleType);
        return res;
    }

    /**
     * Leaf entry with type 0 and name "blur"; colorValue is not set.
     */
    public SquareBGGroupRes initBlurItem(int iconId) {
        SquareBGGroupRes res = new SquareBGGroupRes();
        res.hasChild = false;
        res.childList = null;
        res.type = 0;

        res.iconId = iconId;
        res.name = "blur";
        return res;
    }

    /**
     * Builds 28 solid-color children. id starts at 2 and rises by one per entry, so the labels
     * made by initItem run from "C1" to "C28" by position. Names keep their resource numbers, so
     * "bg_fresh27", the 26th entry, is labeled "C26".
     */
    public List<WBRes> initColorGroup(Context context) {
        List<WBRes> colorList = new ArrayList<WBRes>();
        int id = 2;
        colorList.add(initItem(context, "bg_fresh1", R.color.libsquare_bg_fresh1, id++));
        colorList.add(initItem(context, "bg_fresh2", R.color.libsquare_bg_fresh2, id++));
        colorList.add(initItem(context, "bg_fresh3", R.color.libsquare_bg_fresh3, id++));
        colorList.add(initItem(context, "bg_fresh4", R.color.libsquare_bg_fresh4, id++));
        colorList.add(initItem(context, "bg_fresh5", R.color.libsquare_bg_fresh5, id++));
        colorList.add(initItem(context, "bg_fresh6", R.color.libsquare_bg_fresh6, id++));
        colorList.add(initItem(context, "bg_fresh7", R.color.libsquare_bg_fresh7, id++));
        colorList.add(initItem(context, "bg_fresh8", R.color.libsquare_bg_fresh8, id++));
        colorList.add(initItem(context, "bg_fresh9", R.color.libsquare_bg_fresh9, id++));
        colorList.add(initItem(context, "bg_fresh10", R.color.libsquare_bg_fresh10, id++));

        colorList.add(initItem(context, "bg_fresh11", R.color.libsquare_bg_fresh11, id++));
        colorList.add(initItem(context, "bg_fresh12", R.color.libsquare_bg_fresh12, id++));
        colorList.add(initItem(context, "bg_fresh13", R.color.libsquare_bg_fresh13, id++));
        colorList.add(initItem(context, "bg_fresh14", R.color.libsquare_bg_fresh14, id++));
        colorList.add(initItem(context, "bg_fresh15", R.color.libsquare_bg_fresh15, id++));
        colorList.add(initItem(context, "bg_fresh16", R.color.libsquare_bg_fresh16, id++));
        colorList.add(initItem(context, "bg_fresh17", R.color.libsquare_bg_fresh17, id++));
        colorList.add(initItem(context, "bg_fresh18", R.color.libsquare_bg_fresh18, id++));
        colorList.add(initItem(context, "bg_fresh19", R.color.libsquare_bg_fresh19, id++));
        colorList.add(initItem(context, "bg_fresh20", R.color.libsquare_bg_fresh20, id++));

        colorList.add(initItem(context, "bg_fresh21", R.color.libsquare_bg_fresh21, id++));
        colorList.add(initItem(context, "bg_fresh22", R.color.libsquare_bg_fresh22, id++));
        colorList.add(initItem(context, "bg_fresh23", R.color.libsquare_bg_fresh23, id++));
        colorList.add(initItem(context, "bg_fresh24", R.color.libsquare_bg_fresh24, id++));
        colorList.add(initItem(context, "bg_fresh25", R.color.libsquare_bg_fresh25, id++));
        colorList.add(initItem(context, "bg_fresh27", R.color.libsquare_bg_fresh27, id++));
        colorList.add(initItem(context, "bg_fresh28", R.color.libsquare_bg_fresh28, id++));
        colorList.add(initItem(context, "bg_fresh29", R.color.libsquare_bg_fresh29, id++));


        return colorList;
    }

    /**
     * Builds a leaf entry with type 2 that stores the raw ARGB value in colorValue; the branch
     * compares only against Color.BLACK.
     */
    public SquareBGGroupRes initColorItem(int color) {
        SquareBGGroupRes res = new SquareBGGroupRes();
        res.hasChild = false;
        res.childList = null;
        res.type = 2;
        res.colorValue = color;

        if (color == Color.BLACK) {
            res.iconId = R.drawable.square_bg_item_black;
            res.name = "black";
        } else {
            res.iconId = R.drawable.square_bg_item_white;
            res.name = "white";
        }
        return res;
    }

    /**
     * Fallback list of 15 bundled images for the first image group. Each entry picks TITLE or
     * SCALE on its own, unlike the folder scan, which always uses SCALE.
     */
    public List<WBRes> initDefaultGroup1(Context context) {
        List<WBRes> colorList = new ArrayList<WBRes>();
        int index = 0;

        // The names basic_01 to basic_15 are display names and do not follow the numbers in the
        // asset file names.
        colorList.add(initAssetItem("basic_01", WBImageRes.FitType.TITLE, "common_bg/basic/basic_61_i.png", "common_bg/basic/basic_61.jpg", index++));
        colorList.add(initAssetItem("basic_02", WBImageRes.FitType.TITLE, "common_bg/basic/basic_62_i.png", "common_bg/basic/basic_62.jpg", index++));
        colorList.add(initAssetItem("basic_03", WBImageRes.FitType.TITLE, "common_bg/basic/basic_7_i.png", "common_bg/basic/basic_7.jpg", index++));
        colorList.add(initAssetItem("basic_04", WBImageRes.FitType.TITLE, "common_bg/basic/basic_70_i.png", "common_bg/basic/basic_70.jpg", index++));
        colorList.add(initAssetItem("basic_05", WBImageRes.FitType.TITLE, "common_bg/basic/basic_71_i.png", "common_bg/basic/basic_71.jpg", index++));

        colorList.add(initAssetItem("basic_06", WBImageRes.FitType.SCALE, "common_bg/basic/basic_16_i.png", "common_bg/basic/basic_16.jpg", index++));
        colorList.add(initAssetItem("basic_07", WBImageRes.FitType.SCALE, "common_bg/basic/basic_33_i.png", "common_bg/basic/basic_33.jpg", index++));
        colorList.add(initAssetItem("basic_08", WBImageRes.FitType.SCALE, "common_bg/basic/basic_32_i.png", "common_bg/basic/basic_32.jpg", index++));
        colorList.add(initAssetItem("basic_09", WBImageRes.FitType.TITLE, "common_bg/basic/basic_50_i.png", "common_bg/basic/basic_50.jpg", index++));
        colorList.add(initAssetItem("basic_10", WBImageRes.FitType.TITLE, "common_bg/basic/basic_51_i.png", "common_bg/basic/basic_51.jpg", index++));

        colorList.add(initAssetItem("basic_11", WBImageRes.FitType.TITLE, "common_bg/basic/basic_52_i.png", "common_bg/basic/basic_52.jpg", index++));
        colorList.add(initAssetItem("basic_12", WBImageRes.FitType.TITLE, "common_bg/basic/basic_53_i.png", "common_bg/basic/basic_53.jpg", index++));
        colorList.add(initAssetItem("basic_13", WBImageRes.FitType.TITLE, "common_bg/basic/basic_60_i.png", "common_bg/basic/basic_60.jpg", index++));
        colorList.add(initAssetItem("basic_14", WBImageRes.FitType.SCALE, "common_bg/basic/basic_46_i.png", "common_bg/basic/basic_46.jpg", 27));
        colorList.add(initAssetItem("basic_15", WBImageRes.FitType.SCALE, "common_bg/basic/basic_30_i.png", "common_bg/basic/basic_30.jpg", 28));


        return colorList;
    }


    /**
     * Fallback list of 14 bundled images for the second image group, all with SCALE fit. The asset
     * files for both fallback groups live under common_bg/basic.
     */
    public List<WBRes> initDefaultGroup2(Context context) {
        List<WBRes> colorList = new ArrayList<WBRes>();
        int index = 13;

        colorList.add(initAssetItem("basic_16", WBImageRes.FitType.SCALE, "common_bg/basic/basic_20_i.png", "common_bg/basic/basic_20.jpg", index++));
        colorList.add(initAssetItem("basic_17", WBImageRes.FitType.SCALE, "common_bg/basic/basic_21_i.png", "common_bg/basic/basic_21.jpg", index++));
        colorList.add(initAssetItem("basic_18", WBImageRes.FitType.SCALE, "common_bg/basic/basic_22_i.png", "common_bg/basic/basic_22.jpg", index++));
        colorList.add(initAssetItem("basic_19", WBImageRes.FitType.SCALE, "common_bg/basic/basic_23_i.png", "common_bg/basic/basic_23.jpg", index++));
        colorList.add(initAssetItem("basic_20", WBImageRes.FitType.SCALE, "common_bg/basic/basic_24_i.png", "common_bg/basic/basic_24.jpg", index++));

        colorList.add(initAssetItem("basic_21", WBImageRes.FitType.SCALE, "common_bg/basic/basic_25_i.png", "common_bg/basic/basic_25.jpg", index++));
        colorList.add(initAssetItem("basic_22", WBImageRes.FitType.SCALE, "common_bg/basic/basic_26_i.png", "common_bg/basic/basic_26.jpg", index++));
        colorList.add(initAssetItem("basic_23", WBImageRes.FitType.SCALE, "common_bg/basic/basic_31_i.png", "common_bg/basic/basic_31.jpg", index++));
        colorList.add(initAssetItem("basic_24", WBImageRes.FitType.SCALE, "common_bg/basic/basic_40_i.png", "common_bg/basic/basic_40.jpg", index++));
        colorList.add(initAssetItem("basic_25", WBImageRes.FitType.SCALE, "common_bg/basic/basic_41_i.png", "common_bg/basic/basic_41.jpg", index++));

        colorList.add(initAssetItem("basic_26", WBImageRes.FitType.SCALE, "common_bg/basic/basic_42_i.png", "common_bg/basic/basic_42.jpg", index++));
        colorList.add(initAssetItem("basic_27", WBImageRes.FitType.SCALE, "common_bg/basic/basic_43_i.png", "common_bg/basic/basic_43.jpg", index++));
        colorList.add(initAssetItem("basic_28", WBImageRes.FitType.SCALE, "common_bg/basic/basic_44_i.png", "common_bg/basic/basic_44.jpg", index++));
        colorList.add(initAssetItem("basic_29", WBImageRes.FitType.SCALE, "common_bg/basic/basic_45_i.png", "common_bg/basic/basic_45.jpg", index++));


        return colorList;
    }

    /**
     * Builds 30 two-color gradient children. Where the _2 color id is passed before the _1 id, the
     * resolved colors array is reversed, so that gradient runs from the second color to the first.
     */
    public List<WBRes> initGradientGroup(Context context) {
        List<WBRes> colorList = new ArrayList<WBRes>();
        colorList.add(initGradientItem(context, "gradient1", R.color.com_bg_gradient_1_1, R.color.com_bg_gradient_1_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        colorList.add(initGradientItem(context, "gradient2", R.color.com_bg_gradient_2_1, R.color.com_bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        colorList.add(initGradientItem(context, "gradient3", R.color.com_bg_gradient_3_2, R.color.com_bg_gradient_3_1, GradientDrawable.Orientation.TR_BL, 0));
        colorList.add(initGradientItem(context, "gradient4", R.color.com_bg_gradient_4_1, R.color.com_bg_gradient_4_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        colorList.add(initGradientItem(context, "gradient5", R.color.com_bg_gradient_5_2, R.color.com_bg_gradient_5_1, GradientDrawable.Orientation.TL_BR, 0));

        colorList.add(initGradientItem(context, "gradient6", R.color.com_bg_gradient_6_1, R.color.com_bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        colorList.add(initGradientItem(context, "gradient7", R.color.com_bg_gradient_7_1, R.color.com_bg_gradient_7_2, GradientDrawable.Orientation.TL_BR, 0));
        colorList.add(initGradientItem(context, "gradient8", R.color.com_bg_gradient_8_2, R.color.com_bg_gradient_8_1, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        colorList.add(initGradientItem(context, "gradient9", R.color.com_bg_gradient_9_1, R.color.com_bg_gradient_9_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        colorList.add(initGradientItem(context, "gradient10", R.color.com_bg_gradient_10_2, R.color.com_bg_gradient_10_1, GradientDrawable.Orientation.TL_BR, 0));

        colorList.add(initGradientItem(context, "gradient11", R.color.com_bg_gradient_11_1, R.color.com_bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        colorList.add(initGradientItem(context, "gradient12", R.color.com_bg_gradient_12_1, R.color.com_bg_gradient_12_2, GradientDrawable.Orientation.TL_BR, 0));
        colorList.add(initGradientItem(context, "gradient13", R.color.com_bg_gradient_13_2, R.color.com_bg_gradient_13_1, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        colorList.add(initGradientItem(context, "gradient14", R.color.com_bg_gradient_14_1, R.color.com_bg_gradient_14_2, GradientDrawable.Orientation.TL_BR, 0));
        // The only entry that passes 1 as the gradient type; all the others pass 0.
        colorList.add(initGradientItem(context, "gradient15", R.color.com_bg_gradient_15_2, R.color.com_bg_gradient_15_1, GradientDrawable.Orientation.TR_BL, 1));

        colorList.add(initGradientItem(context, "gradient16", R.color.com_bg_gradient_16_1, R.color.com_bg_gradient_16_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        colorList.add(initGradientItem(context, "gradient17", R.color.com_bg_gradient_17_1, R.color.com_bg_gradient_17_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        colorList.add(initGradientItem(context, "gradient18", R.color.com_bg_gradient_18_1, R.color.com_bg_gradient_18_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        colorList.add(initGradientItem(context, "gradient19", R.color.com_bg_gradient_19_1, R.color.com_bg_gradient_19_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        colorList.add(initGradientItem(context, "gradient20", R.color.com_bg_gradient_20_1, R.color.com_bg_gradient_20_2, GradientDrawable.Orientation.TR_BL, 0));

        colorList.add(initGradientItem(context, "gradient21", R.color.com_bg_gradient_21_1, R.color.com_bg_gradient_21_2, GradientDrawable.Orientation.TL_BR, 0));
        colorList.add(initGradientItem(context, "gradient22", R.color.com_bg_gradient_22_1, R.color.com_bg_gradient_22_2, GradientDrawable.Orientation.TL_BR, 0));
        colorList.add(initGradientItem(context, "gradient23", R.color.com_bg_gradient_23_1, R.color.com_bg_gradient_23_2, GradientDrawable.Orientation.TR_BL, 0));
        colorList.add(initGradientItem(context, "gradient24", R.color.com_bg_gradient_24_1, R.color.com_bg_gradient_24_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        colorList.add(initGradientItem(context, "gradient25", R.color.com_bg_gradient_25_1, R.color.com_bg_gradient_25_2, GradientDrawable.Orientation.TR_BL, 0));

        colorList.add(initGradientItem(context, "gradient26", R.color.com_bg_gradient_26_1, R.color.com_bg_gradient_26_2, GradientDrawable.Orientation.TR_BL, 0));
        colorList.add(initGradientItem(context, "gradient27", R.color.com_bg_gradient_27_1, R.color.com_bg_gradient_27_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        colorList.add(initGradientItem(context, "gradient28", R.color.com_bg_gradient_28_1, R.color.com_bg_gradient_28_2, GradientDrawable.Orientation.TL_BR, 0));
        colorList.add(initGradientItem(context, "gradient29", R.color.com_bg_gradient_29_1, R.color.com_bg_gradient_29_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        colorList.add(initGradientItem(context, "gradient30", R.color.com_bg_gradient_30_1, R.color.com_bg_gradient_30_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));

        return colorList;
    }

    /**
     * Resolves both color ids when called, so an unknown id makes getColor throw here rather than
     * later. colors[0] is the start color and colors[1] the end. The orientation is stored as both
     * the current and the original value, which start out equal.
     */
    public SquareGradientRes initGradientItem(Context context, String name, int startColorId, int endColorId, GradientDrawable.Orientation orientation, int gra) {
        int colors[] = new int[2];
        colors[0] = context.getResources().getColor(startColorId);
        colors[1] = context.getResources().getColor(endColorId);
        SquareGradientRes res = new SquareGradientRes();
        res.setName(name);
        res.setColors(colors);
        res.setOrientation(orientation);
        res.setOriginalOrientation(orientation);
        res.setGraType(gra);
        return res;
    }

    // Falls back to the built-in backgrounds when the asset folder is missing, empty or unreadable.
    public List<WBRes> initImageGroup1(Context context) {

        // Entries are collected here and returned. The try covers both the folder lookup and the
        // listing.
        List<WBRes> list = new ArrayList<WBRes>();
        try {

            // TextUtils.isEmpty is true for both null and "", so either one sends the group to the
            // bundled defaults.
            String u = SquareOnlineBgManager.getInstance().getAssetResGroup1Path();
            if (TextUtils.isEmpty(u)) {
                list.addAll(initDefaultGroup1(context));
                return list;
            }
            AssetManager manager = context.getAssets();
            // AssetManager.list returns the entry names directly inside the folder, not full
            // paths, which is why each name is joined back onto u below.
            String[] names = manager.list(u);
            if (names != null && names.length > 0) {
                // Items are built in a separate list and added only after the loop finishes. If an
                // exception interrupts the loop, list is still empty when the catch adds the
                // defaults, so the two sets never mix.
                List<WBRes> colorList = new ArrayList<WBRes>();
                for (int i = 0; i < names.length; i++) {
                    colorList.add(initAssetItem(names[i], WBImageRes.FitType.SCALE, u + "/" + names[i], u + "/" + names[i],
                            i));
                }
                list.addAll(colorList);
            } else {
                list.addAll(initDefaultGroup1(context));
            }
        } catch (Exception e) {
            // Any exception, including an IOException from listing, is printed and replaced by the
            // defaults, so a listing failure does not leave the group empty.
            e.printStackTrace();
            list.addAll(initDefaultGroup1(context));
        }
        return list;
    }

    /**
     * Same flow as initImageGroup1, but it reads its folder from getAssetResGroup2Path. It falls
     * back to initDefaultGroup2 when the folder name is empty, the folder has no entries, or
     * listing fails.
     */
    public List<WBRes> initImageGroup2(Context context) {
        List<WBRes> list = new ArrayList<WBRes>();
        try {
            String u = SquareOnlineBgManager.getInstance().getAssetResGroup2Path();
            if (TextUtils.isEmpty(u)) {
                list.addAll(initDefaultGroup2(context));
                return list;
            }
            AssetManager manager = context.getAssets();
            String[] names = manager.list(u);
            if (names != null && names.length > 0) {

                List<WBRes> colorList = new ArrayList<WBRes>();
                for (int i = 0; i < names.length; i++) {
                    colorList.add(initAssetItem(names[i], WBImageRes.FitType.SCALE, u + "/" + names[i], u + "/" + names[i],
                            i));
                }
                list.addAll(colorList);
            } else {
                list.addAll(initDefaultGroup2(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
            list.addAll(initDefaultGroup2(context));
        }
        return list;
    }

    /**
     * Builds one solid-color child whose label is shown. The color is resolved at once from the
     * resource id, so an unknown id throws here.
     */
    public ColorRes initItem(Context context, String name, int colorRes, int index) {
        ColorRes data = new ColorRes();
        data.setName(name);
        data.color = context.getResources().getColor(colorRes);
        // The label is one less than the index, so with initColorGroup starting at 2 the first
        // color reads "C1".
        data.setShowText("C" + (index - 1));
        data.setIsShowText(true);
        return data;
    }

    /**
     * Leaf entry with type 1; unlike the other leaf builders, it sets no name.
     */
    public SquareBGGroupRes initPhotoItem(int iconId) {
        SquareBGGroupRes res = new SquareBGGroupRes();
        res.hasChild = false;
        res.childList = null;
        res.type = 1;
        res.iconId = iconId;
        return res;
    }
}
