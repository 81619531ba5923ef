package com.miribex.doodle.core;

import android.graphics.Paint;

/** How a stroke puts its colour down. */
public interface IDoodlePen {
    void config(Paint paint);
}
