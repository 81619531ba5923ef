/*
 * Enumerates the canvas shape choices, each tying a drawable icon resource to a width and height
 * pair whose quotient gives the shape's aspect ratio; for example C45 gives 0.56 / 0.7 = 0.8 and
 * C169 gives 0.9 / 0.5061 ≈ 1.78. Declaration order fixes the order values() returns, so list
 * positions built from it follow this order.
 */
package com.sg.lanvivex.bean;

import com.sg.lanvivex.R;

public enum CROP {
    FREE(R.drawable.square_icon_canvas_ori,0.7f,0.7f),
    C11(R.drawable.square_icon_canvas_11,0.7f,0.7f),
    C45(R.drawable.square_icon_canvas_45,0.56f,0.7f),
    C54(R.drawable.square_icon_canvas_54,0.7f,0.56f),
    C34(R.drawable.square_icon_canvas_34,0.525f,0.7f),
    C43(R.drawable.square_icon_canvas_43,0.7f,0.525f),
    CFB(R.drawable.square_icon_canvas_fb,1.32f,0.5f),
    C23(R.drawable.square_icon_canvas_23,0.5333f,0.8f),
    C32(R.drawable.square_icon_canvas_32,0.8f,0.5333f),
    C916(R.drawable.square_icon_canvas_916,0.5061f,0.9f),
    C169(R.drawable.square_icon_canvas_169,0.9f,0.5061f),
    CWP(R.drawable.square_icon_canvas_wallpaper,0.4545f,0.96f),
    C12(R.drawable.square_icon_canvas_12,0.5f,1),
    C21(R.drawable.square_icon_canvas_21,1f,0.5f),
    CA4(R.drawable.square_icon_canvas_a4,0.6f,0.848f);

    private int resId;
    private float w;
    private float h;

    CROP(int resId, float w, float h) {
        this.resId = resId;
        this.w = w;
        this.h = h;
    }

    public float getH() {
        return h;
    }

    public int getResId() {
        return resId;
    }

    public float getW() {
        return w;
    }

}
