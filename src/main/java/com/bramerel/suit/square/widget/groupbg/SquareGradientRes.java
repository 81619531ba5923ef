/*
 * Holds gradient settings (a gradient type, a current and an original orientation, and a colour
 * array) and builds a new GradientDrawable from them on each request. The original orientation is
 * stored and returned but not used when building.
 */
package com.bramerel.suit.square.widget.groupbg;

import android.graphics.drawable.GradientDrawable;

import org.obvivex.sysresource.resource.WBImageRes;

public class SquareGradientRes extends WBImageRes {
    int mGraType = 0;
    GradientDrawable.Orientation mOrientation = GradientDrawable.Orientation.TOP_BOTTOM, mOriginalOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
    /**
     * Starts as two zero colour values until setColors replaces it. setColors keeps the caller's
     * array itself, so later edits to that array show up in the next drawable.
     */
    int[] mColors = new int[2];


    public int[] getColors() {
        return mColors;
    }


    public int getGraType() {
        return mGraType;
    }


    public GradientDrawable getGradientDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable(mOrientation, mColors);
        // The default type 0 is GradientDrawable.LINEAR_GRADIENT.
        gradientDrawable.setGradientType(mGraType);
        return gradientDrawable;
    }

    public GradientDrawable.Orientation getOriention() {
        return mOrientation;
    }


    public GradientDrawable.Orientation getOriginalOriention() {
        return mOriginalOrientation;
    }

    public void setColors(int[] colors) {
        mColors = colors;
    }

    public void setGraType(int graType) {
        mGraType = graType;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        mOrientation = orientation;
    }

    public void setOriginalOrientation(GradientDrawable.Orientation originalOrientation) {
        mOriginalOrientation = originalOrientation;
    }

}
