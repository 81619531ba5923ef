package com.miribex.doodle.core;

import android.graphics.Canvas;

/** Something drawn on the doodle layer, in bitmap pixels. */
public interface IDoodleItem {
    void draw(Canvas canvas);
}
