/*
 * Builds the ordered list of background choices for a collage editor. Single entries for blur,
 * photo, white and black come first, then expandable groups of solid colors, gradients and two
 * image sets, then whatever entries CollageOnlineBgManager supplies. The constructor calls init,
 * which clears and refills mGroupResList, so the list is complete as soon as the object exists and
 * can be rebuilt by calling init again. Each group's children come from a group builder, which
 * calls a per-item factory. The two image groups read asset paths from the same singleton and fall
 * back to fixed built-in lists when those paths give nothing usable.
 */
package com.bramerel.suit.collage.widget.groupbg;

import com.bramerel.suit.square.widget.groupbg.SquareBGGroupRes;

import com.bramerel.suit.square.widget.groupbg.SquareGradientRes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.bramerel.suit.collage.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.ColorRes;

public class CollageBgGroupManager {


    /**
     * Top-level entries in the order init adds them; inserting or reordering calls in init shifts
     * the index of every later entry. Type codes set in this class are 0 blur, 1 photo, 2 color, 3
     * gradient and 4 image group.
     */
    List<SquareBGGroupRes> mGroupResList;

    /**
     * The list must exist before init runs, because init starts by clearing it.
     */
    public CollageBgGroupManager(Context context) {
        mGroupResList = new ArrayList<>();
        init(context);
    }

    /**
     * Appends the online entries after all built-in ones; getResList must not return null, as
     * ArrayList.addAll throws NullPointerException on a null argument.
     */
    private void initOnlineBg() {
        List<SquareBGGroupRes> list = CollageOnlineBgManager.getInstance().getResList();
        mGroupResList.addAll(list);
    }

    /**
     * Clearing first makes repeated calls rebuild the list rather than append duplicates. The
     * resulting order is blur, photo, white, black, color group, gradient group, group1, group2,
     * then the online entries, so the first eight indices are fixed.
     */
    public void init(Context context) {
        mGroupResList.clear();
        mGroupResList.add(initBlurItem(R.drawable.bg_item_blur));

        mGroupResList.add(initPhotoItem(R.drawable.bg_item_photo));

        mGroupResList.add(initColorItem(Color.WHITE));

        mGroupResList.add(initColorItem(Color.BLACK));

        // Type 2 is shared with the plain white and black entries; hasChild and childList are what
        // tell the expandable color group apart from them.
        SquareBGGroupRes colorRes = new SquareBGGroupRes();
        colorRes.name = "color";
        colorRes.hasChild = true;
        colorRes.childList = initColorGroup(context);
        colorRes.type = 2;
        colorRes.iconId = R.drawable.icon_bg_group_color;
        mGroupResList.add(colorRes);

        SquareBGGroupRes gradientRes = new SquareBGGroupRes();
        gradientRes.name = "gradient";
        gradientRes.hasChild = true;
        gradientRes.childList = initGradientGroup(context);
        gradientRes.type = 3;
        gradientRes.iconId = R.drawable.icon_bg_group_gradient;
        mGroupResList.add(gradientRes);


        // Both image groups use type 4 and are marked local with isOnline false; their child lists
        // are read from assets by initImageGroup1 and initImageGroup2.
        SquareBGGroupRes imgGroup1Res = new SquareBGGroupRes();
        imgGroup1Res.name = "group1";
        imgGroup1Res.hasChild = true;
        imgGroup1Res.childList = initImageGroup1(context);
        imgGroup1Res.type = 4;
        imgGroup1Res.iconId = R.drawable.icon_bg_group_img1;
        imgGroup1Res.isOnline = false;
        mGroupResList.add(imgGroup1Res);

        SquareBGGroupRes imgGroup2Res = new SquareBGGroupRes();
        imgGroup2Res.name = "group2";
        imgGroup2Res.hasChild = true;
        imgGroup2Res.childList = initImageGroup2(context);
        imgGroup2Res.type = 4;
        imgGroup2Res.iconId = R.drawable.icon_bg_group_img2;
        imgGroup2Res.isOnline = false;
        mGroupResList.add(imgGroup2Res);
        // Called last so the online entries always sit after the eight built-in ones.
        initOnlineBg();
    }


    /**
     * Resolves the color resource id to an ARGB int through the context's resources and gives the
     * item a text label that is set to be shown.
     */
    public ColorRes initItem(Context context, String name, int colorId, int num) {
        ColorRes res = new ColorRes();
        res.setName(name);
        res.color = context.getResources().getColor(colorId);
        // The label is one less than num; initColorGroup starts num at 2, so the first swatch
        // reads "C1".
        res.setShowText("C" + (num - 1));
        res.setIsShowText(true);
        return res;
    }

    /**
     * Wraps a pair of asset files, a small icon and the full image, into a background item with
     * the given fit mode.
     */
    public CollageBgRes initAssetItem(
            String name, WBImageRes.FitType fitType,
            String imageIcon, String image, int num) {
        CollageBgRes res = new CollageBgRes();
        res.setName(name);
        // Only the icon path is turned into an android_asset URI; the image path stays relative to
        // the assets root, while both are tagged with the ASSERT location type.
        res.setIconFileName("file:///android_asset/" + imageIcon);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setImageFileName(image);
        res.setImageType(WBRes.LocationType.ASSERT);
        res.setScaleType(fitType);
        return res;
    }

    /**
     * Builds a two-stop gradient from two color resource ids, the start color first, drawn in the
     * given orientation.
     */
    public SquareGradientRes initGradientItem(Context context,
                                               String name,
                                               int start, int end, GradientDrawable.Orientation orientation, int graType) {
        int colors[] = new int[]{
                context.getResources().getColor(start),
                context.getResources().getColor(end)
        };
        SquareGradientRes res = new SquareGradientRes();
        res.setName(name);
        res.setColors(colors);
        res.setOrientation(orientation);
        // The same orientation is stored as both the current and the original value, so the two
        // start out equal.
        res.setOriginalOrientation(orientation);
        res.setGraType(graType);
        return res;
    }

    /**
     * Produces 28 solid-color swatches whose labels count up with the list position, not with the
     * numbers in the resource names.
     */
    public List<WBRes> initColorGroup(Context context) {
        List<WBRes> list = new ArrayList<>();
        int num = 2;
        list.add(initItem(context, "bg_fresh1", R.color.collage_bg_fresh1, num++));
        list.add(initItem(context, "bg_fresh2", R.color.collage_bg_fresh2, num++));
        list.add(initItem(context, "bg_fresh3", R.color.collage_bg_fresh3, num++));
        list.add(initItem(context, "bg_fresh4", R.color.collage_bg_fresh4, num++));
        list.add(initItem(context, "bg_fresh5", R.color.collage_bg_fresh5, num++));
        list.add(initItem(context, "bg_fresh6", R.color.collage_bg_fresh6, num++));
        list.add(initItem(context, "bg_fresh7", R.color.collage_bg_fresh7, num++));
        list.add(initItem(context, "bg_fresh8", R.color.collage_bg_fresh8, num++));
        list.add(initItem(context, "bg_fresh9", R.color.collage_bg_fresh9, num++));
        list.add(initItem(context, "bg_fresh10", R.color.collage_bg_fresh10, num++));
        list.add(initItem(context, "bg_fresh11", R.color.collage_bg_fresh11, num++));
        list.add(initItem(context, "bg_fresh12", R.color.collage_bg_fresh12, num++));
        list.add(initItem(context, "bg_fresh13", R.color.collage_bg_fresh13, num++));
        list.add(initItem(context, "bg_fresh14", R.color.collage_bg_fresh14, num++));
        list.add(initItem(context, "bg_fresh15", R.color.collage_bg_fresh15, num++));
        list.add(initItem(context, "bg_fresh16", R.color.collage_bg_fresh16, num++));
        list.add(initItem(context, "bg_fresh17", R.color.collage_bg_fresh17, num++));
        list.add(initItem(context, "bg_fresh18", R.color.collage_bg_fresh18, num++));
        list.add(initItem(context, "bg_fresh19", R.color.collage_bg_fresh19, num++));
        list.add(initItem(context, "bg_fresh20", R.color.collage_bg_fresh20, num++));
        list.add(initItem(context, "bg_fresh21", R.color.collage_bg_fresh21, num++));
        list.add(initItem(context, "bg_fresh22", R.color.collage_bg_fresh22, num++));
        list.add(initItem(context, "bg_fresh23", R.color.collage_bg_fresh23, num++));
        list.add(initItem(context, "bg_fresh24", R.color.collage_bg_fresh24, num++));
        list.add(initItem(context, "bg_fresh25", R.color.collage_bg_fresh25, num++));
        // Names jump from bg_fresh25 to bg_fresh27, but num keeps counting, so bg_fresh27 is the
        // 26th item with num 27 and shows "C26"; bg_fresh29 ends the list at "C28".
        list.add(initItem(context, "bg_fresh27", R.color.collage_bg_fresh27, num++));
        list.add(initItem(context, "bg_fresh28", R.color.collage_bg_fresh28, num++));
        list.add(initItem(context, "bg_fresh29", R.color.collage_bg_fresh29, num++));
        return list;
    }

    /**
     * Produces 30 gradients; the order in which the two color ids are passed decides which end of
     * the gradient each color sits at.
     */
    public List<WBRes> initGradientGroup(Context context) {
        List<WBRes> list = new ArrayList<>();
        list.add(initGradientItem(context, "gradient1", R.color.collage_bg_gradient_1_1, R.color.collage_bg_gradient_1_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        list.add(initGradientItem(context, "gradient2", R.color.collage_bg_gradient_2_1, R.color.collage_bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        // Here the _2 color is passed first, so it becomes the start color; the same reversal
        // appears in several later entries.
        list.add(initGradientItem(context, "gradient3", R.color.collage_bg_gradient_3_2, R.color.collage_bg_gradient_3_1, GradientDrawable.Orientation.TR_BL, 0));
        list.add(initGradientItem(context, "gradient4", R.color.collage_bg_gradient_4_1, R.color.collage_bg_gradient_4_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        list.add(initGradientItem(context, "gradient5", R.color.collage_bg_gradient_5_2, R.color.collage_bg_gradient_5_1, GradientDrawable.Orientation.TL_BR, 0));
        list.add(initGradientItem(context, "gradient6", R.color.collage_bg_gradient_6_1, R.color.collage_bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        list.add(initGradientItem(context, "gradient7", R.color.collage_bg_gradient_7_1, R.color.collage_bg_gradient_7_2, GradientDrawable.Orientation.TL_BR, 0));
        list.add(initGradientItem(context, "gradient8", R.color.collage_bg_gradient_8_2, R.color.collage_bg_gradient_8_1, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        list.add(initGradientItem(context, "gradient9", R.color.collage_bg_gradient_9_1, R.color.collage_bg_gradient_9_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        list.add(initGradientItem(context, "gradient10", R.color.collage_bg_gradient_10_2, R.color.collage_bg_gradient_10_1, GradientDrawable.Orientation.TL_BR, 0));
        list.add(initGradientItem(context, "gradient11", R.color.collage_bg_gradient_11_1, R.color.collage_bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        list.add(initGradientItem(context, "gradient12", R.color.collage_bg_gradient_12_1, R.color.collage_bg_gradient_12_2, GradientDrawable.Orientation.TL_BR, 0));
        list.add(initGradientItem(context, "gradient13", R.color.collage_bg_gradient_13_2, R.color.collage_bg_gradient_13_1, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        list.add(initGradientItem(context, "gradient14", R.color.collage_bg_gradient_14_1, R.color.collage_bg_gradient_14_2, GradientDrawable.Orientation.TL_BR, 0));
        // The only entry passed graType 1; every other gradient passes 0.
        list.add(initGradientItem(context, "gradient15", R.color.collage_bg_gradient_15_2, R.color.collage_bg_gradient_15_1, GradientDrawable.Orientation.TR_BL, 1));
        list.add(initGradientItem(context, "gradient16", R.color.collage_bg_gradient_16_1, R.color.collage_bg_gradient_16_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        list.add(initGradientItem(context, "gradient17", R.color.collage_bg_gradient_17_1, R.color.collage_bg_gradient_17_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        list.add(initGradientItem(context, "gradient18", R.color.collage_bg_gradient_18_1, R.color.collage_bg_gradient_18_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        list.add(initGradientItem(context, "gradient19", R.color.collage_bg_gradient_19_1, R.color.collage_bg_gradient_19_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        list.add(initGradientItem(context, "gradient20", R.color.collage_bg_gradient_20_1, R.color.collage_bg_gradient_20_2, GradientDrawable.Orientation.TR_BL, 0));
        list.add(initGradientItem(context, "gradient21", R.color.collage_bg_gradient_21_1, R.color.collage_bg_gradient_21_2, GradientDrawable.Orientation.TL_BR, 0));
        list.add(initGradientItem(context, "gradient22", R.color.collage_bg_gradient_22_1, R.color.collage_bg_gradient_22_2, GradientDrawable.Orientation.TL_BR, 0));
        list.add(initGradientItem(context, "gradient23", R.color.collage_bg_gradient_23_1, R.color.collage_bg_gradient_23_2, GradientDrawable.Orientation.TR_BL, 0));
        list.add(initGradientItem(context, "gradient24", R.color.collage_bg_gradient_24_1, R.color.collage_bg_gradient_24_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        list.add(initGradientItem(context, "gradient25", R.color.collage_bg_gradient_25_1, R.color.collage_bg_gradient_25_2, GradientDrawable.Orientation.TR_BL, 0));
        list.add(initGradientItem(context, "gradient26", R.color.collage_bg_gradient_26_1, R.color.collage_bg_gradient_26_2, GradientDrawable.Orientation.TR_BL, 0));
        list.add(initGradientItem(context, "gradient27", R.color.collage_bg_gradient_27_1, R.color.collage_bg_gradient_27_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        list.add(initGradientItem(context, "gradient28", R.color.collage_bg_gradient_28_1, R.color.collage_bg_gradient_28_2, GradientDrawable.Orientation.TL_BR, 0));
        list.add(initGradientItem(context, "gradient29", R.color.collage_bg_gradient_29_1, R.color.collage_bg_gradient_29_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        list.add(initGradientItem(context, "gradient30", R.color.collage_bg_gradient_30_1, R.color.collage_bg_gradient_30_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));

        return list;
    }


    /**
     * Fallback content for the first image group: 15 bundled images, each icon file carrying an _i
     * suffix next to its full image.
     */
    public List<WBRes> initDefaultGroup1(Context context) {
        List<WBRes> list = new ArrayList<>();
        int num = 0;
        // TITLE and SCALE are passed straight through to setScaleType; this list mixes both modes,
        // while the second default list uses SCALE only.
        list.add(initAssetItem("basic_01", WBImageRes.FitType.TITLE, "common_bg/basic/basic_61_i.png", "common_bg/basic/basic_61.jpg", num++));
        list.add(initAssetItem("basic_02", WBImageRes.FitType.TITLE, "common_bg/basic/basic_62_i.png", "common_bg/basic/basic_62.jpg", num++));
        list.add(initAssetItem("basic_03", WBImageRes.FitType.TITLE, "common_bg/basic/basic_7_i.png", "common_bg/basic/basic_7.jpg", num++));
        list.add(initAssetItem("basic_04", WBImageRes.FitType.TITLE, "common_bg/basic/basic_70_i.png", "common_bg/basic/basic_70.jpg", num++));
        list.add(initAssetItem("basic_05", WBImageRes.FitType.TITLE, "common_bg/basic/basic_71_i.png", "common_bg/basic/basic_71.jpg", num++));

        list.add(initAssetItem("basic_06", WBImageRes.FitType.SCALE, "common_bg/basic/basic_16_i.png", "common_bg/basic/basic_16.jpg", num++));
        list.add(initAssetItem("basic_07", WBImageRes.FitType.SCALE, "common_bg/basic/basic_33_i.png", "common_bg/basic/basic_33.jpg", num++));
        list.add(initAssetItem("basic_08", WBImageRes.FitType.SCALE, "common_bg/basic/basic_32_i.png", "common_bg/basic/basic_32.jpg", num++));

        list.add(initAssetItem("basic_09", WBImageRes.FitType.TITLE, "common_bg/basic/basic_50_i.png", "common_bg/basic/basic_50.jpg", num++));
        list.add(initAssetItem("basic_10", WBImageRes.FitType.TITLE, "common_bg/basic/basic_51_i.png", "common_bg/basic/basic_51.jpg", num++));
        list.add(initAssetItem("basic_11", WBImageRes.FitType.TITLE, "common_bg/basic/basic_52_i.png", "common_bg/basic/basic_52.jpg", num++));
        list.add(initAssetItem("basic_12", WBImageRes.FitType.TITLE, "common_bg/basic/basic_53_i.png", "common_bg/basic/basic_53.jpg", num++));
        list.add(initAssetItem("basic_13", WBImageRes.FitType.TITLE, "common_bg/basic/basic_60_i.png", "common_bg/basic/basic_60.jpg", num++));

        num = 27;
        list.add(initAssetItem("basic_14", WBImageRes.FitType.SCALE, "common_bg/basic/basic_46_i.png", "common_bg/basic/basic_46.jpg", num++));
        list.add(initAssetItem("basic_15", WBImageRes.FitType.SCALE, "common_bg/basic/basic_30_i.png", "common_bg/basic/basic_30.jpg", num++));

        return list;
    }


    /**
     * Fallback content for the second image group: 14 bundled images, all with SCALE fit.
     */
    public List<WBRes> initDefaultGroup2(Context context) {
        List<WBRes> list = new ArrayList<>();
        int num = 13;

        list.add(initAssetItem("basic_16", WBImageRes.FitType.SCALE, "common_bg/basic/basic_20_i.png", "common_bg/basic/basic_20.jpg", num++));
        list.add(initAssetItem("basic_17", WBImageRes.FitType.SCALE, "common_bg/basic/basic_21_i.png", "common_bg/basic/basic_21.jpg", num++));
        list.add(initAssetItem("basic_18", WBImageRes.FitType.SCALE, "common_bg/basic/basic_22_i.png", "common_bg/basic/basic_22.jpg", num++));
        list.add(initAssetItem("basic_19", WBImageRes.FitType.SCALE, "common_bg/basic/basic_23_i.png", "common_bg/basic/basic_23.jpg", num++));

        list.add(initAssetItem("basic_20", WBImageRes.FitType.SCALE, "common_bg/basic/basic_24_i.png", "common_bg/basic/basic_24.jpg", num++));
        list.add(initAssetItem("basic_21", WBImageRes.FitType.SCALE, "common_bg/basic/basic_25_i.png", "common_bg/basic/basic_25.jpg", num++));
        list.add(initAssetItem("basic_22", WBImageRes.FitType.SCALE, "common_bg/basic/basic_26_i.png", "common_bg/basic/basic_26.jpg", num++));
        list.add(initAssetItem("basic_23", WBImageRes.FitType.SCALE, "common_bg/basic/basic_31_i.png", "common_bg/basic/basic_31.jpg", num++));

        list.add(initAssetItem("basic_24", WBImageRes.FitType.SCALE, "common_bg/basic/basic_40_i.png", "common_bg/basic/basic_40.jpg", num++));
        list.add(initAssetItem("basic_25", WBImageRes.FitType.SCALE, "common_bg/basic/basic_41_i.png", "common_bg/basic/basic_41.jpg", num++));
        list.add(initAssetItem("basic_26", WBImageRes.FitType.SCALE, "common_bg/basic/basic_42_i.png", "common_bg/basic/basic_42.jpg", num++));
        list.add(initAssetItem("basic_27", WBImageRes.FitType.SCALE, "common_bg/basic/basic_43_i.png", "common_bg/basic/basic_43.jpg", num++));
        list.add(initAssetItem("basic_28", WBImageRes.FitType.SCALE, "common_bg/basic/basic_44_i.png", "common_bg/basic/basic_44.jpg", num++));
        list.add(initAssetItem("basic_29", WBImageRes.FitType.SCALE, "common_bg/basic/basic_45_i.png", "common_bg/basic/basic_45.jpg", num++));

        return list;
    }


    /**
     * Builds the first image group from an asset directory named by CollageOnlineBgManager, or
     * from initDefaultGroup1 when that gives nothing.
     */
    public List<WBRes> initImageGroup1(Context context) {
        List<WBRes> list = new ArrayList<>();
        try {
            String resPath = CollageOnlineBgManager.getInstance().getAssetResGroup1Path();
            // An empty or null path skips the listing and goes straight to the defaults.
            if (!TextUtils.isEmpty(resPath)) {
                // AssetManager.list returns bare entry names inside resPath, hence the resPath +
                // "/" prefix below; it can throw IOException, which the catch turns into the
                // default list.
                String[] center2 = context.getAssets().list(resPath);
                if (center2 != null && center2.length > 0) {
                    // Items are gathered in a separate list and added only after the loop ends, so
                    // an exception part way through leaves list empty and the catch fills it with
                    // the defaults alone, with no partial set in front.
                    List<WBRes> group = new ArrayList<>();
                    for (int i = 0; i < center2.length; i++) {
                        group.add(initAssetItem(
                                center2[i],
                                WBImageRes.FitType.SCALE,
                                resPath + "/" + center2[i],
                                resPath + "/" + center2[i],
                                i));
                    }
                    list.addAll(group);
                } else {
                    // An existing but empty directory also falls back to the defaults.
                    list.addAll(initDefaultGroup1(context));
                }
            } else {
                list.addAll(initDefaultGroup1(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
            list.addAll(initDefaultGroup1(context));
        }
        return list;
    }


    /**
     * Same flow as initImageGroup1, reading the second asset path and using initDefaultGroup2 as
     * the fallback.
     */
    public List<WBRes> initImageGroup2(Context context) {
        List<WBRes> list = new ArrayList<>();
        try {
            String resPath = CollageOnlineBgManager.getInstance().getAssetResGroup2Path();
            if (!TextUtils.isEmpty(resPath)) {
                String[] center2 = context.getAssets().list(resPath);
                if (center2 != null && center2.length > 0) {
                    List<WBRes> group = new ArrayList<>();
                    for (int i = 0; i < center2.length; i++) {
                        group.add(initAssetItem(
                                center2[i],
                                WBImageRes.FitType.SCALE,
                                resPath + "/" + center2[i],
                                resPath + "/" + center2[i],
                                i));
                    }
                    list.addAll(group);
                } else {
                    list.addAll(initDefaultGroup2(context));
                }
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
     * Builds a childless type 2 entry that carries the color itself in colorValue.
     */
    public SquareBGGroupRes initColorItem(int color) {
        SquareBGGroupRes res = new SquareBGGroupRes();
        res.hasChild = false;
        res.childList = null;
        res.type = 2;
        res.colorValue = color;
        // Only an exact match with Color.BLACK selects the black icon and name; every other color,
        // not just white, gets the white icon and the name "white".
        if (color == Color.BLACK) {
            res.iconId = R.drawable.bg_item_black;
            res.name = "black";
        } else {
            res.iconId = R.drawable.bg_item_white;
            res.name = "white";
        }
        return res;
    }

    /**
     * Childless type 0 entry; the caller supplies the icon drawable.
     */
    public SquareBGGroupRes initBlurItem(int imgId) {
        SquareBGGroupRes res = new SquareBGGroupRes();
        res.hasChild = false;
        res.childList = null;
        res.type = 0;
        res.iconId = imgId;
        res.name = "blur";
        return res;
    }

    /**
     * Childless type 1 entry with the caller's icon; unlike the other factories it sets no name,
     * so name keeps whatever value SquareBGGroupRes gives it on construction.
     */
    public SquareBGGroupRes initPhotoItem(int imgId) {
        SquareBGGroupRes res = new SquareBGGroupRes();
        res.hasChild = false;
        res.childList = null;
        res.type = 1;
        res.iconId = imgId;
        return res;
    }


}
