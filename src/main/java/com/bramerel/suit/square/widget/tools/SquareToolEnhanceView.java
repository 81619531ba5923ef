/*
 * Adapts MainProcessBeforeAdView to run inside the square editor. The base class's close and share
 * steps become calls on OnEnhanceToolListener, and picking another photo does nothing. The ad
 * managers the base asks for are the ones the host passed in through the setters.
 */
package com.bramerel.suit.square.widget.tools;

import android.content.Context;
import android.graphics.Bitmap;

import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.view.MainProcessBeforeAdView;
import com.miribex.levelad.nativead.BoxNatvieAdManager;
import com.miribex.levelad.rewardad.RewardAdManager;

/**
 * The AI enhance run inside the square editor: closing tells onClose, and the applied result goes
 * to onSaved instead of the share screen.
 */
public class SquareToolEnhanceView extends MainProcessBeforeAdView {

    public interface OnEnhanceToolListener {
        void onClose();

        void onSaved(Bitmap bitmap);
    }

    private OnEnhanceToolListener listener;
    private RewardAdManager rewardManager;
    private BoxNatvieAdManager nativeManager;

    public SquareToolEnhanceView(Context context, AIEffectBeanMaterial material) {
        super(context, material);
    }

    public void setOnEnhanceToolListener(OnEnhanceToolListener listener) {
        this.listener = listener;
    }

    public void setRewardManager(RewardAdManager rewardManager) {
        this.rewardManager = rewardManager;
    }

    public void setNativeManager(BoxNatvieAdManager nativeManager) {
        this.nativeManager = nativeManager;
    }

    @Override
    public void jumpPhotoSelectorActivity(AIEffectBeanMaterial proceeMaterial) {
    }

    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void topToShare(Bitmap fullbmp) {
        if (listener != null) {
            listener.onSaved(fullbmp);
        }
    }

    @Override
    public RewardAdManager getReWardAdManager() {
        return rewardManager;
    }

    @Override
    public BoxNatvieAdManager getNativeManger() {
        return nativeManager;
    }
}
