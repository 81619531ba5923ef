package com.miribex.doodle;

import android.graphics.Color;

/** Settings for a MyDoodleView. */
public class DoodleParams {
    public boolean mIsFullScreen;
    /** Pen size in dp; used when above 0. */
    public float mPaintUnitSize;
    /** Pen size in bitmap pixels, used when the unit size gives none. */
    public float mPaintPixelSize;
    public int mPaintColor = Color.RED;
    public boolean mSupportScaleItem = true;
    public boolean mOptimizeDrawing = true;
    public float mZoomerScale = 2.5f;
    public boolean mIsDrawableOutside;
    public float mMinScale = 0.25f;
    public float mMaxScale = 5f;
}
