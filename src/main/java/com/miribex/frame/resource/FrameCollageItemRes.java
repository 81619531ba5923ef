/*
 * Extends an image resource with two shape flags, an inverse flag and an outer flag, stored by
 * plain setters and read by getters; nothing here interprets them.
 */
package com.miribex.frame.resource;

import org.obvivex.sysresource.resource.WBImageRes;

public class FrameCollageItemRes extends WBImageRes {
    
    private boolean isShapeInverse;
    private boolean isShapeOuter;
    
    public boolean isShapeInverse() {
        return isShapeInverse;
    }
    
    public boolean isShapeOuter() {
        return isShapeOuter;
    }
    
    public void setShapeInverse(boolean ShapeInverse) {
        this.isShapeInverse = ShapeInverse;
    }
    
    public void setShapeOuter(boolean ShapeOuter) {
        this.isShapeOuter = ShapeOuter;
    }
    
}
