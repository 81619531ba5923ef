package com.miribex.stylephotocollage.manager.resource.collage;

import android.graphics.Point;

/**
 * One photo of a free-compose frame: where it sits, whether position is its centre, its rotation
 * in radians and its scale.
 */
public class ComposeLayoutInfo_Free {
    public Point position;
    public boolean isCenterAlignMode;
    public float rotateRadius;
    public float scale = 1.0f;
}
