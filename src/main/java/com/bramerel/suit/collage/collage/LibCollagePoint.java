package com.bramerel.suit.collage.collage;

import android.graphics.Point;

/**
 * One corner of a template cell on the 3060 x 3060 template canvas. hLineMode names the vertical
 * divider the corner sits on (moved left/right by a handle), vLineMode the horizontal divider
 * (moved up/down); 0 means none. Corners that share a divider carry the same number in every cell.
 */
public class LibCollagePoint {
    private Point oriPoint = new Point();
    private int hLineMode;
    private int vLineMode;
    private int isOutRectLinePoint;
    private boolean isArcPoint;

    public Point getOriPoint() {
        return oriPoint;
    }

    public void setOriPoint(Point oriPoint) {
        this.oriPoint = oriPoint;
    }

    public int gethLineMode() {
        return hLineMode;
    }

    public void sethLineMode(int hLineMode) {
        this.hLineMode = hLineMode;
    }

    public int getvLineMode() {
        return vLineMode;
    }

    public void setvLineMode(int vLineMode) {
        this.vLineMode = vLineMode;
    }

    public void setIsOutRectLinePoint(int isOutRectLinePoint) {
        this.isOutRectLinePoint = isOutRectLinePoint;
    }

    public boolean getIsArcPoint() {
        return isArcPoint;
    }

    public void setIsArcPoint(boolean isArcPoint) {
        this.isArcPoint = isArcPoint;
    }
}
