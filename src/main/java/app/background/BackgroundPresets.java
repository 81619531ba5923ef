/*
 * Builds the preset background entries offered to the user: image backgrounds read from the app's
 * assets, black or white text colour items, two-colour gradients and numbered solid colours. Each
 * create method returns a new, fully filled resource object. The two list builders call
 * createImageItem once per asset pair and return new lists in a fixed display order. The gradient
 * and solid colour helpers look up colour resource ids through a Context, so they need a live
 * Context when called.
 */
package app.background;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.sg.jalbelio.R;

import app.backgroundlist.BgItem;
import app.imageres.CacheImageRes;
import app.imageres.GradientRes;

import java.util.ArrayList;

import org.obvivex.sysresource.resource.ColorRes;

import org.obvivex.sysresource.resource.WBImageRes.FitType;
import org.obvivex.sysresource.resource.WBRes.LocationType;

public final class BackgroundPresets {
	
    public ArrayList items;

    public static CacheImageRes createImageItem(String name, FitType fitType, String iconPath, String imagePath) {
        CacheImageRes imageRes = new CacheImageRes();
        imageRes.setName(name);
        imageRes.setIconFileName("file:///android_asset/".concat(iconPath));
        imageRes.setIconType(LocationType.ASSERT);
        // Unlike the icon, the image path is stored as given, relative to the asset folder, with
        // only its ASSERT location type marking where it lives.
        imageRes.setImageFileName(imagePath);
        imageRes.setImageType(LocationType.ASSERT);
        imageRes.setScaleType(fitType);
        return imageRes;
    }


    /**
     * The item is never marked downloaded and never has a preview path. Only the colour decides
     * its icon and name.
     */
    public static BgItem createTextColorItem(int color) {
        BgItem bgItem = new BgItem();
        bgItem.downloaded = false;
        bgItem.previewPath = null;
        // The comparison is an exact match on the ARGB value, Color.BLACK being 0xFF000000. Any
        // other value takes the white icon and the name "white", including 0x80000000, a
        // half-transparent black.
        if(color==Color.BLACK){
        	bgItem.iconRes = R.drawable.square_bg_item_black;
            bgItem.name = "black";
        }else{
        	bgItem.iconRes = R.drawable.square_bg_item_white;
            bgItem.name  = "white";
        }
        return bgItem;
    }
    
    /**
     * Both ids are resolved through the context's resources at call time, so they must be colour
     * resources. gradientType (GradientDrawable's LINEAR_GRADIENT 0 or RADIAL_GRADIENT 1) is stored
     * next to the orientation.
     */
    public static GradientRes createGradientItem(Context context, String name, int startColorId, int endColorId, GradientDrawable.Orientation orientation, int gradientType) {
        // There are exactly two stops, start then end, in that order.
        int[] colors = new int[2];
        // The colours are resolved once, here, and stored as plain ints, so a later theme or
        // configuration change does not alter an item that has already been built.
        colors[0] = context.getResources().getColor(startColorId);
        colors[1] = context.getResources().getColor(endColorId);
        GradientRes gradientRes = new GradientRes();
        gradientRes.setName( name);
        gradientRes.colors = colors;
        gradientRes.orientation = orientation;
        gradientRes.gradientType = gradientType;
        return gradientRes;
    }

    /**
     * colorId is a colour resource id, resolved immediately. number counts from 1, so the label
     * shown is "C" plus number - 1: number = 1 gives "C0" and number = 12 gives "C11".
     */
    public static ColorRes createSolidColorItem(Context context, String name, int colorId, int number) {
        ColorRes solidBrushRes = new ColorRes();
        solidBrushRes.setName(name);
        solidBrushRes.color = context.getResources().getColor(colorId);
        solidBrushRes.setShowText("C" + (number - 1));
        solidBrushRes.setIsShowText(true);
        return solidBrushRes;
    }

    /**
     * Returns a new list of 15 items, named basic_01 to basic_15. Ten use FitType.TITLE and five
     * use FitType.SCALE: basic_06, 07, 08, 14 and 15.
     */
    public static ArrayList createBasicTitleBackgrounds() {
        ArrayList list = new ArrayList();
        // The display name and the asset number differ: basic_01 loads basic_61. Each pair is a
        // small "_i.png" icon and the full ".jpg" image.
        list.add(createImageItem("basic_01", FitType.TITLE, "common_bg/basic/basic_61_i.png", "common_bg/basic/basic_61.jpg"));
        list.add(createImageItem("basic_02", FitType.TITLE, "common_bg/basic/basic_62_i.png", "common_bg/basic/basic_62.jpg"));
        list.add(createImageItem("basic_03", FitType.TITLE, "common_bg/basic/basic_7_i.png", "common_bg/basic/basic_7.jpg"));
        list.add(createImageItem("basic_04", FitType.TITLE, "common_bg/basic/basic_70_i.png", "common_bg/basic/basic_70.jpg"));
        list.add(createImageItem("basic_05", FitType.TITLE, "common_bg/basic/basic_71_i.png", "common_bg/basic/basic_71.jpg"));
        list.add(createImageItem("basic_06", FitType.SCALE, "common_bg/basic/basic_16_i.png", "common_bg/basic/basic_16.jpg"));
        list.add(createImageItem("basic_07", FitType.SCALE, "common_bg/basic/basic_33_i.png", "common_bg/basic/basic_33.jpg"));
        list.add(createImageItem("basic_08", FitType.SCALE, "common_bg/basic/basic_32_i.png", "common_bg/basic/basic_32.jpg"));
        list.add(createImageItem("basic_09", FitType.TITLE, "common_bg/basic/basic_50_i.png", "common_bg/basic/basic_50.jpg"));
        list.add(createImageItem("basic_10", FitType.TITLE, "common_bg/basic/basic_51_i.png", "common_bg/basic/basic_51.jpg"));
        list.add(createImageItem("basic_11", FitType.TITLE, "common_bg/basic/basic_52_i.png", "common_bg/basic/basic_52.jpg"));
        list.add(createImageItem("basic_12", FitType.TITLE, "common_bg/basic/basic_53_i.png", "common_bg/basic/basic_53.jpg"));
        list.add(createImageItem("basic_13", FitType.TITLE, "common_bg/basic/basic_60_i.png", "common_bg/basic/basic_60.jpg"));
        list.add(createImageItem("basic_14", FitType.SCALE, "common_bg/basic/basic_46_i.png", "common_bg/basic/basic_46.jpg"));
        list.add(createImageItem("basic_15", FitType.SCALE, "common_bg/basic/basic_30_i.png", "common_bg/basic/basic_30.jpg"));
        return list;
    }
   
    /**
     * Returns a new list of 14 items, all FitType.SCALE. Their names run from basic_16 to
     * basic_29, following on from createBasicTitleBackgrounds, so the two lists together give
     * distinct names basic_01 to basic_29.
     */
    public static ArrayList createBasicScaleBackgrounds() {
        ArrayList list = new ArrayList();
        list.add(createImageItem("basic_16", FitType.SCALE, "common_bg/basic/basic_20_i.png", "common_bg/basic/basic_20.jpg"));
        list.add(createImageItem("basic_17", FitType.SCALE, "common_bg/basic/basic_21_i.png", "common_bg/basic/basic_21.jpg"));
        list.add(createImageItem("basic_18", FitType.SCALE, "common_bg/basic/basic_22_i.png", "common_bg/basic/basic_22.jpg"));
        list.add(createImageItem("basic_19", FitType.SCALE, "common_bg/basic/basic_23_i.png", "common_bg/basic/basic_23.jpg"));
        list.add(createImageItem("basic_20", FitType.SCALE, "common_bg/basic/basic_24_i.png", "common_bg/basic/basic_24.jpg"));
        list.add(createImageItem("basic_21", FitType.SCALE, "common_bg/basic/basic_25_i.png", "common_bg/basic/basic_25.jpg"));
        list.add(createImageItem("basic_22", FitType.SCALE, "common_bg/basic/basic_26_i.png", "common_bg/basic/basic_26.jpg"));
        list.add(createImageItem("basic_23", FitType.SCALE, "common_bg/basic/basic_31_i.png", "common_bg/basic/basic_31.jpg"));
        list.add(createImageItem("basic_24", FitType.SCALE, "common_bg/basic/basic_40_i.png", "common_bg/basic/basic_40.jpg"));
        list.add(createImageItem("basic_25", FitType.SCALE, "common_bg/basic/basic_41_i.png", "common_bg/basic/basic_41.jpg"));
        list.add(createImageItem("basic_26", FitType.SCALE, "common_bg/basic/basic_42_i.png", "common_bg/basic/basic_42.jpg"));
        list.add(createImageItem("basic_27", FitType.SCALE, "common_bg/basic/basic_43_i.png", "common_bg/basic/basic_43.jpg"));
        list.add(createImageItem("basic_28", FitType.SCALE, "common_bg/basic/basic_44_i.png", "common_bg/basic/basic_44.jpg"));
        list.add(createImageItem("basic_29", FitType.SCALE, "common_bg/basic/basic_45_i.png", "common_bg/basic/basic_45.jpg"));
        return list;
    }
}
