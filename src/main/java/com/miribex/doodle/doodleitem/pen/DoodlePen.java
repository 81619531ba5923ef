package com.miribex.doodle.doodleitem.pen;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.miribex.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    /** Paints in the chosen colour. */
    BRUSH,
    /** Wipes strokes off the doodle layer. */
    ERASER,
    /** Paints with a bitmap pattern as colour. */
    LITTLE_PATTERN;

    @Override
    public void config(Paint paint) {
        paint.setXfermode(this == ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }
}
