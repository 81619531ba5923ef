/*
 * Lets a colour set itself on the Paint a stroke is drawn with.
 */
package com.miribex.doodle.core;

import android.graphics.Paint;

public interface IDoodleColor {
    void config(Paint paint);
}
