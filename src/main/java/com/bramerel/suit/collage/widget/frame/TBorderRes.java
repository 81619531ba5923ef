package com.bramerel.suit.collage.widget.frame;

import android.content.Context;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * The eight tiles of a frame border: four edges, tiled along the sides, and four corners. Each is
 * an assets path (image type ASSERT) or a file path (a downloaded frame).
 */
public class TBorderRes extends WBImageRes {
    private String leftUri, rightUri, topUri, bottomUri;
    private String leftTopCornorUri, leftBottomCornorUri, rightTopCornorUri, rightBottomCornorUri;

    public TBorderRes(Context context) {
        setContext(context);
    }

    public String getLeftUri() { return leftUri; }
    public void setLeftUri(String uri) { leftUri = uri; }
    public String getRightUri() { return rightUri; }
    public void setRightUri(String uri) { rightUri = uri; }
    public String getTopUri() { return topUri; }
    public void setTopUri(String uri) { topUri = uri; }
    public String getBottomUri() { return bottomUri; }
    public void setBottomUri(String uri) { bottomUri = uri; }
    public String getLeftTopCornorUri() { return leftTopCornorUri; }
    public void setLeftTopCornorUri(String uri) { leftTopCornorUri = uri; }
    public String getLeftBottomCornorUri() { return leftBottomCornorUri; }
    public void setLeftBottomCornorUri(String uri) { leftBottomCornorUri = uri; }
    public String getRightTopCornorUri() { return rightTopCornorUri; }
    public void setRightTopCornorUri(String uri) { rightTopCornorUri = uri; }
    public String getRightBottomCornorUri() { return rightBottomCornorUri; }
    public void setRightBottomCornorUri(String uri) { rightBottomCornorUri = uri; }
}
