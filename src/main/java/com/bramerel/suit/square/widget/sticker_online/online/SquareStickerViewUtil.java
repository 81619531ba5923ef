package com.bramerel.suit.square.widget.sticker_online.online;

import android.view.View;

/** Position of a view in its parent, including its translation. */
public class SquareStickerViewUtil {
    public static float getX(View view) {
        return view.getX();
    }

    public static float getY(View view) {
        return view.getY();
    }
}
