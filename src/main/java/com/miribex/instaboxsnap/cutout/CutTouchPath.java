/*
 * A Path that records the end point of each moveTo and quadTo and keeps a bounding box of those
 * points. It also stores a stroke width, a path mode (ADD or SUB) and an edge mode (SOLIDEDGE or
 * BLUREDGE). reset clears the points and the bounds along with the path, so one object can be
 * reused for a new stroke.
 */
package com.miribex.instaboxsnap.cutout;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class CutTouchPath extends Path {
    /**
     * ADD and SOLIDEDGE share the value 1, and BLUREDGE and SUB share 2, so the defaults of 1
     * below mean ADD and SOLIDEDGE.
     */
    public static final int ADD = 1;
    public static final int BLUREDGE = 2;
    public static final int SOLIDEDGE = 1;
    public static final int SUB = 2;
    private float strockWidth = 30;
    private int pathMode = 1;

    private int edgeMode = 1;
    private List<PointF> points = new ArrayList<>();
    /**
     * -1 marks a minimum as not yet set, and the maximums start at 0.
     */
    float minY = -1;
    float minX = -1;
    float maxY = 0;
    float maxX = 0;
    /**
     * Updates only the bounds, adding nothing to the path or to points. While minX is still -1, no
     * x can lower it.
     */
    public void addPoint(float x, float y) {
        if (x < minX && x >= 0) {
            minX = x;
        } else if (x > maxX) {
            maxX = x;
        }
        if (y < minY && y >= 0) {
            minY = y;
        } else if (y > maxY) {
            maxY = y;
        }
    }

    public int getEdgeMode() {
        return edgeMode;
    }

    public int getPathMode() {
        return pathMode;
    }

    public float getStrockWidth() {
        return strockWidth;
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        points.add(new PointF(x, y));
        // On a fresh path, moveTo(10, 20) sets minX to 10 and minY to 20. Then 10 > 0 raises maxX
        // to 10 and 20 > 0 raises maxY to 20, giving a box of a single point.
        if (minX == -1) {
            minX = x;
        }
        if (minY == -1) {
            minY = y;
        }
        if (x < minX) {
            minX = x;
        } else if (x > maxX) {
            maxX = x;
        }
        if (y < minY) {
            minY = y;
        } else if (y > maxY) {
            maxY = y;
        }
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        // Only the end point is recorded, so the control point affects neither points nor the
        // bounds.
        points.add(new PointF(x2, y2));
        if (minX == -1) {
            minX = x2;
        }
        if (minY == -1) {
            minY = y2;
        }
        if (x2 < minX) {
            minX = x2;
        } else if (x2 > maxX) {
            maxX = x2;
        }
        if (y2 < minY) {
            minY = y2;
        } else if (y2 > maxY) {
            maxY = y2;
        }
    }

    @Override
    public void reset() {
        super.reset();
        points.clear();
        minX = -1;
        minY = -1;
        maxY = 0;
        maxX = 0;
    }

    public void setEdgeMode(int edgeMode) {
        this.edgeMode = edgeMode;
    }

    public void setPathMode(int pathMode) {
        this.pathMode = pathMode;
    }

    public void setStrockWidth(float strockWidth) {
        this.strockWidth = strockWidth;
    }
}
