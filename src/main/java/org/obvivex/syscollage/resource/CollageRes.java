/*
 * Plain bean for a collage template on top of WBImageRes: the cell list, three frame widths and a
 * corner radius, each with a getter and setter that check nothing. setImage adds no state of its
 * own and stores the name through the inherited setImageFileName.
 */
package org.obvivex.syscollage.resource;

import java.util.List;

import collage.CollageInfo;

import org.obvivex.sysresource.resource.WBImageRes;

/** A collage template: its cells (CollageInfo) and its frame widths and corner radius. */
public class CollageRes extends WBImageRes {
    /**
     * Stored as passed, without a copy, and null until set; the int fields read 0 until set.
     */
    private List<CollageInfo> collageInfo;
    private int outFrameWidth;
    private int innerFrameWidth;
    private int frameWidth;
    private int roundRadius;

    public List<CollageInfo> getCollageInfo() {
        return collageInfo;
    }

    public void setCollageInfo(List<CollageInfo> collageInfo) {
        this.collageInfo = collageInfo;
    }

    public int getOutFrameWidth() {
        return outFrameWidth;
    }

    public void setOutFrameWidth(int outFrameWidth) {
        this.outFrameWidth = outFrameWidth;
    }

    public int getInnerFrameWidth() {
        return innerFrameWidth;
    }

    public void setInnerFrameWidth(int innerFrameWidth) {
        this.innerFrameWidth = innerFrameWidth;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** The template picture, read from the same place as the icon. */
    public void setImage(String image) {
        setImageFileName(image);
    }
}
