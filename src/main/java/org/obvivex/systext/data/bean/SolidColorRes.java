package org.obvivex.systext.data.bean;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The solid colours of the colour, border, shadow and background tabs. Index 1 is white, which
 * SolidColorAdapter marks with its own flag.
 */
public class SolidColorRes {
    private final List<Integer> mColorList = new ArrayList<Integer>();

    public SolidColorRes() {
        String[] colors = {"#000000", "#FFFFFF", "#9E9E9E", "#F44336", "#E91E63", "#9C27B0", "#673AB7",
                "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
                "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548"};
        for (String color : colors) {
            mColorList.add(Color.parseColor(color));
        }
    }

    public List<Integer> getData() {
        return mColorList;
    }
}
