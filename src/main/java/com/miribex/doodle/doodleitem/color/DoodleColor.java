package com.miribex.doodle.doodleitem.color;

import android.graphics.Paint;

import com.miribex.doodle.core.IDoodleColor;

public class DoodleColor implements IDoodleColor {
    private int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void config(Paint paint) {
        paint.setShader(null);
        paint.setColor(color);
    }
}
