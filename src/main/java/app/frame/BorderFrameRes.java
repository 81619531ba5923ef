/*
 * Image resource carrying a border layout type and aspect ratio, which default to ONE_SINGLE and
 * 1.0.
 */
package app.frame;

import meltavik.best.libcamera.Border.BorderInfo;

import org.obvivex.sysresource.resource.WBImageRes;

public class BorderFrameRes extends WBImageRes {

    public BorderInfo.BorderType borderType;
    public float aspectRatio;

    public BorderFrameRes() {
        super();
        borderType = BorderInfo.BorderType.ONE_SINGLE;
        aspectRatio = 1.0f;
    }
}
