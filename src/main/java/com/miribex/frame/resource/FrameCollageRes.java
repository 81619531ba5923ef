/*
 * Extends a collage resource with a page index, a list of position rectangles and a list of shape
 * items, all held as plain fields. The lists are stored and returned as given, so callers share
 * the same list objects.
 */
package com.miribex.frame.resource;

import android.graphics.Rect;

import java.util.List;

import org.obvivex.syscollage.resource.CollageRes;

public class FrameCollageRes extends CollageRes {
    
    private int pager;
    private List<Rect> posRects;
    private List<FrameCollageItemRes> shapes;
    
    public int getPager() {
        return pager;
    }
    
    public List<Rect> getPosRect() {
        return posRects;
    }
    
    public List<FrameCollageItemRes> getShapes() {
        return shapes;
    }
    
    public void setPager(int pager) {
        this.pager = pager;
    }
    
    public void setPosRect(List<Rect> posRects) {
        this.posRects = posRects;
    }
    
    public void setShapes(List<FrameCollageItemRes> shapes) {
        this.shapes = shapes;
    }
    
}
