package com.garnobex.ai.interfaces;

import android.graphics.Bitmap;

/**
 * What the AI view controller hands back to its screen: the result to save, the navigation asked
 * for and the pages shown.
 */
public interface OnEnhanceFunctionListener {
    void onEnhanceProcessCanced();

    void onEnhanceApplySuccess(Bitmap bmp);

    void onReselectPic();

    void onBackToAIList();

    void onSaveButtonClick();

    void onAiRetryPageShow();

    void onAiSuccPageShow();
}
