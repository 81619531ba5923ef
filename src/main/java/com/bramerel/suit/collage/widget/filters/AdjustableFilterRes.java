package com.bramerel.suit.collage.widget.filters;

import android.graphics.Bitmap;

import filterres.FilterTypeRes;

/** A filter of the collage filter bar with its strength (mix, 0..100) and label colour. */
public class AdjustableFilterRes extends FilterTypeRes {
    private int mix = 100;
    private int txtBackColor;
    private Bitmap srcBitmap;

    public int getMix() {
        return mix;
    }

    public void setMix(int mix) {
        this.mix = mix;
    }

    public int getTxt_back_color() {
        return txtBackColor;
    }

    public void setTxt_back_color(int color) {
        this.txtBackColor = color;
    }

    @Override
    public void setSRC(Bitmap src) {
        super.setSRC(src);
        srcBitmap = src;
    }

    /** The preview picture the icon is made from. */
    public Bitmap getSRC() {
        return srcBitmap;
    }
}
