package org.obvivex.syscollage.resource.collage;

import android.graphics.Point;

/**
 * One corner of a template cell, on the 3060 x 3060 template canvas. arc marks a corner drawn as
 * a curve; extFlag 0 marks a corner that lies on the canvas' outer edge.
 */
public class LibCollagePoint {
    public Point position;
    public boolean arc;
    public int extFlag = 1;
}
