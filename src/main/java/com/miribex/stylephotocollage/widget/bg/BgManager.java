/*
 * Builds the list of selectable backgrounds for one mode and serves them through ResProvider. Mode
 * 0 fills 22 two-color gradients, mode 1 fills 30 solid colors, and mode 2 fills 18 asset images
 * with the TITLE fit type. Any higher mode loads one downloaded material,
 * materialConstruction[mode - 3], and turns each of its digit-named subfolders into one cached
 * background. The init methods build each item and set its context, name and file locations.
 * Callers then read the result by index with getRes and getCount.
 */
package com.miribex.stylephotocollage.widget.bg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.miribex.styleinstaboxsnap.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import resource.ResProvider;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.b_2;

import app.material.MaterialRes;

public class BgManager implements ResProvider {

    private Context mContext;
    /**
     * Filled once in the constructor. Its order is the index order that getRes(int) returns.
     */
    private List<WBRes> resList = new ArrayList<WBRes>();
    private int mMode;

    public BgManager(Context context, int mode, List<MaterialRes> materialConstruction) {
        this.mContext = context;
        resList.clear();
        mMode = mode;
        if (mMode == 0) {
            resList.add(initGradientItem("gradient1", "gradient/1.png", R.color.bg_gradient_1_1, R.color.bg_gradient_1_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            resList.add(initGradientItem("gradient2", "gradient/2.png", R.color.bg_gradient_2_1, R.color.bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            // Passing the _2 color first swaps the start and end colors, which flips the gradient
            // along its orientation. Entries 3, 5, 8, 10, 13 and 15 do this.
            resList.add(initGradientItem("gradient3", "gradient/3.png", R.color.bg_gradient_3_2, R.color.bg_gradient_3_1, GradientDrawable.Orientation.TR_BL, 0));
            resList.add(initGradientItem("gradient4", "gradient/4.png", R.color.bg_gradient_4_1, R.color.bg_gradient_4_2, GradientDrawable.Orientation.TL_BR, 0));

            // graType is 1 only for gradients 5, 10 and 15; every other entry passes 0.
            resList.add(initGradientItem("gradient5", "gradient/5.png", R.color.bg_gradient_5_2, R.color.bg_gradient_5_1, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            resList.add(initGradientItem("gradient6", "gradient/6.png", R.color.bg_gradient_6_1, R.color.bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            resList.add(initGradientItem("gradient7", "gradient/7.png", R.color.bg_gradient_7_1, R.color.bg_gradient_7_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            resList.add(initGradientItem("gradient8", "gradient/8.png", R.color.bg_gradient_8_2, R.color.bg_gradient_8_1, GradientDrawable.Orientation.TR_BL, 0));
            resList.add(initGradientItem("gradient9", "gradient/9.png", R.color.bg_gradient_9_1, R.color.bg_gradient_9_2, GradientDrawable.Orientation.TL_BR, 0));
            resList.add(initGradientItem("gradient10", "gradient/10.png", R.color.bg_gradient_10_2, R.color.bg_gradient_10_1, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            resList.add(initGradientItem("gradient11", "gradient/11.png", R.color.bg_gradient_11_1, R.color.bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));

            resList.add(initGradientItem("gradient12", "gradient/12.png", R.color.bg_gradient_12_1, R.color.bg_gradient_12_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            resList.add(initGradientItem("gradient13", "gradient/13.png", R.color.bg_gradient_13_2, R.color.bg_gradient_13_1, GradientDrawable.Orientation.TR_BL, 0));
            resList.add(initGradientItem("gradient14", "gradient/14.png", R.color.bg_gradient_14_1, R.color.bg_gradient_14_2, GradientDrawable.Orientation.TL_BR, 0));
            resList.add(initGradientItem("gradient15", "gradient/15.png", R.color.bg_gradient_15_2, R.color.bg_gradient_15_1, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            resList.add(initGradientItem("gradient16", "gradient/16.png", R.color.bg_gradient_16_1, R.color.bg_gradient_16_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            resList.add(initGradientItem("gradient17", "gradient/17.png", R.color.bg_gradient_17_1, R.color.bg_gradient_17_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            resList.add(initGradientItem("gradient18", "gradient/18.png", R.color.bg_gradient_18_1, R.color.bg_gradient_18_2, GradientDrawable.Orientation.BL_TR, 0));

            resList.add(initGradientItem("gradient19", "gradient/19.png", R.color.bg_gradient_19_1, R.color.bg_gradient_19_2, GradientDrawable.Orientation.TL_BR, 0));
            resList.add(initGradientItem("gradient20", "gradient/20.png", R.color.bg_gradient_20_1, R.color.bg_gradient_20_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            resList.add(initGradientItem("gradient21", "gradient/21.png", R.color.bg_gradient_21_1, R.color.bg_gradient_21_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            resList.add(initGradientItem("gradient22", "gradient/22.png", R.color.bg_gradient_22_1, R.color.bg_gradient_22_2, GradientDrawable.Orientation.BL_TR, 0));
        } else if (mMode == 1) {
            // White and black come first under the names bg_fresh0 and bg_fresh30. bg_fresh26 is
            // never added, so the number in a name is not its list index.
            resList.add(initItem("bg_fresh0", R.color.white));
            resList.add(initItem("bg_fresh30", R.color.black));
            resList.add(initItem("bg_fresh1", R.color.bg_fresh1));
            resList.add(initItem("bg_fresh2", R.color.bg_fresh2));
            resList.add(initItem("bg_fresh3", R.color.bg_fresh3));
            resList.add(initItem("bg_fresh4", R.color.bg_fresh4));
            resList.add(initItem("bg_fresh5", R.color.bg_fresh5));
            resList.add(initItem("bg_fresh6", R.color.bg_fresh6));
            resList.add(initItem("bg_fresh7", R.color.bg_fresh7));
            resList.add(initItem("bg_fresh8", R.color.bg_fresh8));
            resList.add(initItem("bg_fresh9", R.color.bg_fresh9));
            resList.add(initItem("bg_fresh10", R.color.bg_fresh10));
            resList.add(initItem("bg_fresh11", R.color.bg_fresh11));
            resList.add(initItem("bg_fresh12", R.color.bg_fresh12));
            resList.add(initItem("bg_fresh13", R.color.bg_fresh13));
            resList.add(initItem("bg_fresh14", R.color.bg_fresh14));
            resList.add(initItem("bg_fresh15", R.color.bg_fresh15));
            resList.add(initItem("bg_fresh16", R.color.bg_fresh16));
            resList.add(initItem("bg_fresh17", R.color.bg_fresh17));
            resList.add(initItem("bg_fresh18", R.color.bg_fresh18));
            resList.add(initItem("bg_fresh19", R.color.bg_fresh19));
            resList.add(initItem("bg_fresh20", R.color.bg_fresh20));
            resList.add(initItem("bg_fresh21", R.color.bg_fresh21));
            resList.add(initItem("bg_fresh22", R.color.bg_fresh22));
            resList.add(initItem("bg_fresh23", R.color.bg_fresh23));
            resList.add(initItem("bg_fresh24", R.color.bg_fresh24));
            resList.add(initItem("bg_fresh25", R.color.bg_fresh25));
            resList.add(initItem("bg_fresh27", R.color.bg_fresh27));
            resList.add(initItem("bg_fresh28", R.color.bg_fresh28));
            resList.add(initItem("bg_fresh29", R.color.bg_fresh29));
        }else if (mMode == 2){
            // Each entry uses a separate icon file and main image file from assets, both marked as
            // asset locations by initAssetItem.
            resList.add(initAssetItem("basic_main_1", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_1.png", "bg/basic/basic_main_1.png"));
            resList.add(initAssetItem("basic_main_2", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_2.png", "bg/basic/basic_main_2.png"));
            resList.add(initAssetItem("basic_main_3", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_3.png", "bg/basic/basic_main_3.png"));
            resList.add(initAssetItem("basic_main_4", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_4.png", "bg/basic/basic_main_4.png"));
            resList.add(initAssetItem("basic_main_5", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_5.png", "bg/basic/basic_main_5.png"));
            resList.add(initAssetItem("basic_main_6", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_6.png", "bg/basic/basic_main_6.png"));
            resList.add(initAssetItem("basic_main_7", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_7.png", "bg/basic/basic_main_7.png"));
            resList.add(initAssetItem("basic_main_8", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_8.png", "bg/basic/basic_main_8.png"));
            resList.add(initAssetItem("basic_main_9", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_9.png", "bg/basic/basic_main_9.png"));
            resList.add(initAssetItem("basic_main_10", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_10.png", "bg/basic/basic_main_10.png"));
            resList.add(initAssetItem("basic_main_11", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_11.png", "bg/basic/basic_main_11.png"));
            resList.add(initAssetItem("basic_main_12", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_12.png", "bg/basic/basic_main_12.png"));
            resList.add(initAssetItem("basic_main_13", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_13.png", "bg/basic/basic_main_13.png"));
            resList.add(initAssetItem("basic_main_14", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_14.png", "bg/basic/basic_main_14.png"));
            resList.add(initAssetItem("basic_main_15", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_15.png", "bg/basic/basic_main_15.png"));
            resList.add(initAssetItem("basic_main_16", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_16.png", "bg/basic/basic_main_16.png"));
            resList.add(initAssetItem("basic_main_17", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_17.png", "bg/basic/basic_main_17.png"));
            resList.add(initAssetItem("basic_main_18", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_18.png", "bg/basic/basic_main_18.png"));

        } else {
            // Materials occupy modes from 3 upward. With two materials, mode 3 maps to index 0 and
            // mode 4 to index 1, while mode 5 fails the bound check and leaves the list empty. A
            // null list also leaves it empty.
            if (materialConstruction != null && mMode < materialConstruction.size() + 3) {
                MaterialRes materialRes = materialConstruction.get(mMode - 3);
                stickerResListAdapter(materialRes);
            }
        }
    }

    /**
     * An empty string does not count as numeric.
     */
    private boolean isNumeric(String str) {
        if (str.isEmpty()) {
            return false;
        }
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only downloaded materials contribute, and a folder that cannot be listed adds nothing.
     */
    private void stickerResListAdapter(MaterialRes material) {
        if (material.isContentDownloaded()) {
            String[] dataStrings = new File(material.contentFilePath).list();
            ArrayList<Integer> arrayList = new ArrayList<>();
            if (dataStrings != null) {
                for (String path : dataStrings) {
                    if (isNumeric(path)) {
                        // A digit-only name too large for an int makes Integer.valueOf throw
                        // NumberFormatException, which is not caught here.
                        int value = Integer.valueOf(path);
                        arrayList.add(value);
                    }
                }

                // Sorting the parsed ints orders the folders numerically, so folder 2 comes before
                // folder 10, unlike a string sort.
                Collections.sort(arrayList);
                for (int photoID : arrayList) {
                    // Each numbered folder is expected to hold icon.pdata and main.jdata. The
                    // paths are built without checking that the files exist.
                    String iconPath = material.contentFilePath + "/" + photoID + "/icon.pdata";
                    String mainPath = material.contentFilePath + "/" + photoID + "/main.jdata";
                    // The fit stays SCALE unless extras[0] is a digit string whose value is 1,
                    // such as "1" or "01", in which case it becomes TITLE. Any other string, a
                    // non-string or empty extras keeps SCALE.
                    WBImageRes.FitType fitType = WBImageRes.FitType.SCALE;
                    if (material.extras != null && material.extras.length > 0) {
                        Object obj = material.extras[0];
                        if (obj != null && (obj instanceof String)) {
                            if (!isNumeric((String) material.extras[0]) || Integer.valueOf((String) material.extras[0]) != 0) {
                            }

                            if (isNumeric((String) material.extras[0]) && Integer.valueOf((String)material.extras[0]) == 1) {
                                fitType = WBImageRes.FitType.TITLE;
                            }
                        }
                    }
                    // The name joins uniqueName, "_name_" and the folder number, so folder 7 gives
                    // uniqueName followed by "_name_7". getRes(String) later matches this name
                    // exactly.
                    BgRes assemblyIconItem = initAssetItem(material.uniqueName + "_name_" + photoID, fitType, iconPath, mainPath);
                    // These are set after initAssetItem, which marks both files as assets, so the
                    // item reads them from the downloaded folder instead.
                    assemblyIconItem.setImageType(WBRes.LocationType.CACHE);
                    assemblyIconItem.setIconType(WBRes.LocationType.CACHE);
                    resList.add(assemblyIconItem);

                }
            }
        }
    }



    @Override
    public int getCount() {
        return resList.size();
    }

    public int getMode() {
        return mMode;
    }

    @Override
    public WBRes getRes(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
        return resList.get(index);
    }

    /**
     * Linear search that returns the first item whose name compares equal, or null when none
     * matches.
     */
    public WBRes getRes(String name) {
        for (int i = 0; i < resList.size(); i++) {
            WBRes res = resList.get(i);
            if (res.getName().compareTo(name) == 0)
                return res;
        }
        return null;
    }

    /**
     * Returns false for every name.
     */
    public boolean isRes(String name) {

        return false;
    }

    /**
     * Resolves ColorId to a color int when the item is built, through the item's getResources
     * after setContext has given it mContext. The result is assigned to the item's a field.
     */
    public b_2 initItem(String name, int ColorId) {

        b_2 item = new b_2();
        item.setContext(mContext);
        item.setName(name);
        item.a = item.getResources().getColor(ColorId);

        return item;
    }

    /**
     * Takes a color int directly instead of a resource id and sets no context. Nothing in this
     * class calls it.
     */
    public b_2 initItemValue(String name, int color) {
        b_2 item = new b_2();
        item.setName(name);
        item.a = color;
        return item;
    }

    /**
     * Both color ids are resolved now through mContext into a two-element array, with StartColorID
     * at index 0 and EndColorId at index 1. Only an icon file is set, with no image file.
     */
    public GradientRes initGradientItem(String name, String iconfileName, int StartColorID,
                                        int EndColorId, GradientDrawable.Orientation orientation, int graType) {
        int[] ColorsID = new int[2];
        ColorsID[0] = mContext.getResources().getColor(StartColorID);
        ColorsID[1] = mContext.getResources().getColor(EndColorId);
        GradientRes item = new GradientRes();
        item.setContext(mContext);
        item.setName(name);
        item.setIconFileName(iconfileName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setColors(ColorsID);

        item.setOrientation(orientation);

        item.setGraType(graType);

        return item;
    }

    /**
     * Same as the overload above, but takes colors that are already resolved and passes the array
     * as given. Nothing in this class calls it.
     */
    public GradientRes initGradientItem(String name, String iconfileName, int[] ColorsID,
                                        GradientDrawable.Orientation orientation, int graType) {
        GradientRes item = new GradientRes();
        item.setContext(mContext);
        item.setName(name);
        item.setIconFileName(iconfileName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setColors(ColorsID);

        item.setOrientation(orientation);

        item.setGraType(graType);

        return item;
    }

    /**
     * Marks the icon and image as asset locations and sets the fit type. Mode 2 keeps those
     * locations, while stickerResListAdapter switches both to CACHE afterwards.
     */
    public BgRes initAssetItem(String name, WBImageRes.FitType FitType, String iconfileName, String imagefileName) {
        BgRes item = new BgRes();
        item.setContext(mContext);
        item.setName(name);
        item.setIconFileName(iconfileName);
        item.setIconType(WBRes.LocationType.ASSERT);
        item.setImageFileName(imagefileName);
        item.setImageType(WBRes.LocationType.ASSERT);
        item.setScaleType(FitType);
        return item;
    }

}
