/*
 * Callbacks a frame panel uses to report a confirm tap, hue, alpha and size slider progress, and a
 * frame item or no-frame choice to its host, along with download status.
 */
package com.bramerel.suit.square.widget.online_frame.view;

import com.bramerel.suit.square.widget.online_frame.SquareOnlineGroupFrameRes;

public interface OnSquareFrameOnlineListener {
    void onSureClick();//确定按钮

    void onFrameHueChanged(int progress);

    void onFrameAlphaChanged(int progress);

    void onFrameSizeChanged(int progress);

    void onFrameItemSelect(SquareOnlineGroupFrameRes frame, final int position);

    void onNoFrameClick();

    void showDownloading();

    void hideDownloading();

    void failDownloading();
}
