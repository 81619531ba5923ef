package org.obvivex.systext.font;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/** The typefaces of assets/fonts, which CollagePicActivity sets at start beside InstaTextView's. */
public class FontList {
    private static List<Typeface> tfList;

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    /** Without a list set, the system default typeface alone. */
    public static List<Typeface> getTfList() {
        if (tfList == null || tfList.isEmpty()) {
            List<Typeface> list = new ArrayList<Typeface>();
            list.add(Typeface.DEFAULT);
            return list;
        }
        return tfList;
    }
}
