package com.miribex.stylephotocollage.widget.sticker_online.online;

import android.app.Activity;
import android.content.Context;

public interface ViewLockOnlineStickerInterface {

    public void initNative(Context context);

    void setOnLockAdListener(OnLockAdListener listener);

    public interface OnLockAdListener {
        void adClick();
    }

    /**
     * 是否显示锁定视图
     */
    boolean isShowLockView(Activity vipAdView);
}
