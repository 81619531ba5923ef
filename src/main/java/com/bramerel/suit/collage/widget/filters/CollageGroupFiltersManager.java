/*
 * Builds a fixed, ordered catalogue of six named filter groups (Classic, Story, B&W, Food,
 * Vintage, Lomo) when it is constructed. Each group holds AdjustableFilterRes entries made by
 * initAssetItem from a preview asset, a GPU filter type, a mix value and a label background color.
 * Callers read the groups by index through getCount and getRes. Group order and group sizes (6, 6,
 * 8, 7, 6, 6, so 39 entries) set the positions of entries in any list built by joining the groups
 * in index order. Construction calls the asset bitmap loader once per entry, on the calling
 * thread.
 */
package com.bramerel.suit.collage.widget.filters;

import android.content.Context;
import android.graphics.Bitmap;

import com.bramerel.suit.collage.R;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;

import bitmap.BitmapLoader;

public class CollageGroupFiltersManager {

    private String strValue;
    private Context mContext;
    /**
     * Groups in display order; the list index is the id taken by getRes. It is created at
     * declaration, so it is non-null before the constructor runs.
     */
    private List<GPUAdjustGroupFilterRes> resList = new ArrayList<GPUAdjustGroupFilterRes>();

    public CollageGroupFiltersManager(Context context) {
        // mContext must be assigned before any initAssetItem call, because each call reads
        // resources and loads an asset through it.
        this.mContext = context;


        //classic
        resList.clear();
        // Each group follows the same steps: create it, name it, fill a list of entries, attach
        // the list and append the group.
        GPUAdjustGroupFilterRes res = new GPUAdjustGroupFilterRes();
        res.setName("Classic");
        // A new list is created for every group instead of clearing this one, so a list already
        // passed to setContentList is not changed by the next group's additions.
        ArrayList<AdjustableFilterRes> stickerResources = new ArrayList<>();

        // The arguments are the label, the preview asset, the filter, the mix and the opaque ARGB
        // label color. Every entry in a group shares one preview path and one color.
        stickerResources.add(initAssetItem("C1", "filter/image/mode5.jpg", GPUFilterType.FILM_LUST, 100, 0xff000000));
        stickerResources.add(initAssetItem("C2", "filter/image/mode5.jpg", GPUFilterType.FILM_CP_12, 100, 0xff000000));
        stickerResources.add(initAssetItem("C3", "filter/image/mode5.jpg", GPUFilterType.BRANNAN, 100, 0xff000000));
        stickerResources.add(initAssetItem("C4", "filter/image/mode5.jpg", GPUFilterType.WALDEN, 100, 0xff000000));
        stickerResources.add(initAssetItem("C5", "filter/image/mode5.jpg", GPUFilterType.HEFE, 100, 0xff000000));
        stickerResources.add(initAssetItem("C6", "filter/image/mode5.jpg", GPUFilterType.KELVIN, 100, 0xff000000));

        res.setContentList(stickerResources);
        resList.add(res);

        //Story
        res = new GPUAdjustGroupFilterRes();
        res.setName("Story");
        stickerResources = new ArrayList<>();

        stickerResources.add(initAssetItem("M1", "filter/image/mode2.jpg", GPUFilterType.FILM_16, 100, 0xffE87300));
        stickerResources.add(initAssetItem("M2", "filter/image/mode2.jpg", GPUFilterType.FILM_3, 100, 0xffE87300));
        stickerResources.add(initAssetItem("M3", "filter/image/mode2.jpg", GPUFilterType.FILM_CARINA, 100, 0xffE87300));
        stickerResources.add(initAssetItem("M4", "filter/image/mode2.jpg", GPUFilterType.FILM_COOL_BREEZE, 100, 0xffE87300));
        stickerResources.add(initAssetItem("M5", "filter/image/mode2.jpg", GPUFilterType.FILM_FREE_SPIRIT, 100, 0xffE87300));
        stickerResources.add(initAssetItem("M6", "filter/image/mode2.jpg", GPUFilterType.FILM_PAPRIKA, 100, 0xffE87300));

        res.setContentList(stickerResources);
        resList.add(res);

        //B&W
        res = new GPUAdjustGroupFilterRes();
        res.setName("B&W");
        stickerResources = new ArrayList<>();

        stickerResources.add(initAssetItem("B1", "filter/image/mode7.jpg", GPUFilterType.GINGHAM, 100, 0xffAB8FA6));
        stickerResources.add(initAssetItem("B2", "filter/image/mode7.jpg", GPUFilterType.CHARMES, 100, 0xffAB8FA6));
        stickerResources.add(initAssetItem("B3", "filter/image/mode7.jpg", GPUFilterType.WILLOW, 100, 0xffAB8FA6));
        stickerResources.add(initAssetItem("B4", "filter/image/mode7.jpg", GPUFilterType.ASHBY, 100, 0xffAB8FA6));
        stickerResources.add(initAssetItem("B5", "filter/image/mode7.jpg", GPUFilterType.BWRetro, 100, 0xffAB8FA6));
        stickerResources.add(initAssetItem("B6", "filter/image/mode7.jpg", GPUFilterType.CLARENDON, 100, 0xffAB8FA6));
        stickerResources.add(initAssetItem("B7", "filter/image/mode7.jpg", GPUFilterType.INKWELL, 100, 0xffAB8FA6));
        stickerResources.add(initAssetItem("B8", "filter/image/mode7.jpg", GPUFilterType.DOGPATCH, 100, 0xffAB8FA6));

        res.setContentList(stickerResources);
        resList.add(res);

        res = new GPUAdjustGroupFilterRes();
        res.setName("Food");
        stickerResources = new ArrayList<>();

        stickerResources.add(initAssetItem("F1", "filter/image/mode8.jpg", GPUFilterType.FOOD_ADJUST_TONE_COOL_SHADOWS, 100, 0xffDB66B4));
        stickerResources.add(initAssetItem("F2", "filter/image/mode8.jpg", GPUFilterType.FOOD_BRIGHTEN_MIDTONES, 100, 0xffDB66B4));
        stickerResources.add(initAssetItem("F3", "filter/image/mode8.jpg", GPUFilterType.FOOD_CONTRAST_HIGH_KEY, 100, 0xffDB66B4));
        stickerResources.add(initAssetItem("F4", "filter/image/mode8.jpg", GPUFilterType.FOOD_DETAILS_PAINT_IN_SATURATION, 100, 0xffDB66B4));
        stickerResources.add(initAssetItem("F5", "filter/image/mode8.jpg", GPUFilterType.FOOD_FIRST_CLASS, 100, 0xffDB66B4));
        stickerResources.add(initAssetItem("F6", "filter/image/mode8.jpg", GPUFilterType.FOOD_ORTON, 100, 0xffDB66B4));
        stickerResources.add(initAssetItem("F7", "filter/image/mode8.jpg", GPUFilterType.FOOD_RESTORE_COLOR, 100, 0xffDB66B4));

        res.setContentList(stickerResources);
        resList.add(res);


        //Vintage
        res = new GPUAdjustGroupFilterRes();
        res.setName("Vintage");
        stickerResources = new ArrayList<>();

        stickerResources.add(initAssetItem("V1", "filter/image/mode11.jpg", GPUFilterType.Y1970, 100, 0xffF8CB00));
        stickerResources.add(initAssetItem("V2", "filter/image/mode11.jpg", GPUFilterType.Y1977, 100, 0xffF8CB00));
        stickerResources.add(initAssetItem("V3", "filter/image/mode11.jpg", GPUFilterType.LOFI, 100, 0xffF8CB00));
        stickerResources.add(initAssetItem("V4", "filter/image/mode11.jpg", GPUFilterType.XPRO2, 100, 0xffF8CB00));
        stickerResources.add(initAssetItem("V5", "filter/image/mode11.jpg", GPUFilterType.EARLYBIRD, 100, 0xffF8CB00));
        stickerResources.add(initAssetItem("V6", "filter/image/mode11.jpg", GPUFilterType.SUTRO, 100, 0xffF8CB00));


        res.setContentList(stickerResources);
        resList.add(res);

        //Lomo
        res = new GPUAdjustGroupFilterRes();
        res.setName("Lomo");
        stickerResources = new ArrayList<>();


        // Unlike the other groups, Lomo entries start with mix values from 40 to 90 instead of
        // 100. The filters bar passes this value as the initial seek bar amount when the entry is
        // chosen.
        stickerResources.add(initAssetItem("L1", "filter/image/mode4.jpg", GPUFilterType.LOMO1, 40, 0xffAF20E0));
        stickerResources.add(initAssetItem("L2", "filter/image/mode4.jpg", GPUFilterType.LOMO6, 80, 0xffAF20E0));
        stickerResources.add(initAssetItem("L3", "filter/image/mode4.jpg", GPUFilterType.LOMO3, 60, 0xffAF20E0));
        stickerResources.add(initAssetItem("L4", "filter/image/mode4.jpg", GPUFilterType.LOMO11, 80, 0xffAF20E0));
        stickerResources.add(initAssetItem("L5", "filter/image/mode4.jpg", GPUFilterType.LOMO5, 80, 0xffAF20E0));
        stickerResources.add(initAssetItem("L6", "filter/image/mode4.jpg", GPUFilterType.LOMO27, 90, 0xffAF20E0));

        res.setContentList(stickerResources);
        resList.add(res);
    }


    /**
     * Normally returns 6, because the constructor always appends six groups.
     */
    public int getCount() {
        if (resList == null) return 0;
        return resList.size();
    }

    /**
     * Returns its argument unchanged and stores it in strValue as a side effect.
     */
    public String getDesStringValue(String value) {
        strValue = value;
        return strValue;
    }

    /**
     * id must be in 0 to getCount() - 1; any other value makes List.get throw
     * IndexOutOfBoundsException.
     */
    public GPUAdjustGroupFilterRes getRes(int id) {
        return resList.get(id);
    }


    /**
     * Builds one entry and loads its bitmap synchronously before returning. The name is used both
     * as the entry name and as its shown text, and the text is drawn in the black color resource.
     */
    public AdjustableFilterRes initAssetItem(String name, String iconPath, GPUFilterType filterType, int mix, int color) {

        Bitmap maxBitmap = BitmapLoader.loadAssetBitmap(mContext.getResources(), iconPath);

        AdjustableFilterRes sticker = new AdjustableFilterRes();
        sticker.setContext(mContext);
        sticker.setName(name);
        sticker.setFilterType(filterType);
        sticker.setIconFileName(iconPath);
        sticker.setIconType(WBRes.LocationType.FILTERED);
        sticker.setImageType(WBRes.LocationType.ASSERT);
        sticker.setShowText(name);
        sticker.setIsShowText(true);
        sticker.setTextColor(mContext.getResources().getColor(R.color.black));
        sticker.setMix(mix);
        // The bitmap loaded above becomes the entry's source image, which the bar shows at once
        // before its asynchronous icon arrives.
        sticker.setSRC(maxBitmap);
        // The group color becomes the entry's label background, and the bar also uses it to tint
        // the selection overlay.
        sticker.setTxt_back_color(color);

        return sticker;
    }
}
