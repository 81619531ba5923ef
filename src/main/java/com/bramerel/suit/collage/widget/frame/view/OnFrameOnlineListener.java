/*
 * Callbacks from the online frame bar to the editor: choosing or removing a frame, confirming,
 * changes of size, hue and alpha, and the start, end or failure of a frame download.
 */
package com.bramerel.suit.collage.widget.frame.view;

import com.bramerel.suit.collage.widget.frame.CollageOnlineGroupFrameRes;

/** What the online frame bar (CollageOnlineFrameView) tells the editor. */
public interface OnFrameOnlineListener {
    void onNoFrameClick();

    void onFrameSureClick();

    void onFrameUpdated();

    void onFrameSizeChanged(int progress);

    void onFrameHueChanged(int hue);

    void onFrameAlphaChanged(int alpha);

    void onFrameItemSelect(CollageOnlineGroupFrameRes frameRes, int currentItem);

    void showFrameDownloading();

    void hideFrameDownloading();

    void failFrameDownloading();
}
