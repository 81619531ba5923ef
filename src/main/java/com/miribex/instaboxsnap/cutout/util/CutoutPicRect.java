package com.miribex.instaboxsnap.cutout.util;

import java.io.Serializable;

/**
 * The box around the people of a cut-out photo, in pixels of the source bitmap. Stored as JSON
 * (left, top, right, bottom) next to the cached mask and passed between screens as "person_rect".
 */
public class CutoutPicRect implements Serializable {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
