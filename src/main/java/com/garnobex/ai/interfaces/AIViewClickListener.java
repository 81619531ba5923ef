package com.garnobex.ai.interfaces;

/**
 * Clicks of the AI screens' views (photo page, result page, stop dialog), handled by the view
 * controller.
 */
public interface AIViewClickListener {
    void onAIPicShowBackClick();

    void onBtnVerifyClick();

    void onReselectPic();

    void onAIProcessStopConfirm();

    void onAIResultBackConfirm();

    void onAIResultContactTouchDown();

    void onAIResultContactTouchUp();

    void onAIResultSaveClick();
}
