/*
 * Relays leak-panel events from SquareLeakView to the activity's sizeView and passes a completion
 * listener with each change. Selecting or cancelling a leak first resets the resource object in
 * place. A selection is applied at rotation 0 and opacity 100, and a cancellation at rotation 0
 * and opacity 0.
 */
package com.bramerel.suit.square.activity;

import app.rotate.RotatedStickerRes;

import com.bramerel.suit.square.widget.leak.SquareLeakView;

class LeakItemClickListener implements SquareLeakView.OnLeakItemClickListener
{
    final SquarePicActivity activity;

    public LeakItemClickListener(SquarePicActivity activity) {
        this.activity = activity;
    }

    /**
     * Called by PostFinishListener after a cancelled leak finishes applying.
     */
    public static void runLeakCancel() {
        // Nothing to do once the cancelled leak has been applied
    }
    
    @Override
    public void onStrengthChanged(final int strength) {
        this.activity.sizeView.setLeakStrength(strength, new LeakStrengthFinishListener(this));
    }
    
    @Override
    public void onRotationChange(final float rotation) {
        this.activity.sizeView.setLeakRorate(rotation, new LeakRotationFinishListener(this));
    }
    
    @Override
    public void onViewClose() {
        this.activity.resetBarViewStats();
        // Passes the negated animator_height to screenResize after the bar states are reset.
        this.activity.screenResize(-this.activity.animator_height, 0.0f);
    }
    
    @Override
    public void onItemSelect(final RotatedStickerRes rotatedStickerRes) {
        rotatedStickerRes.rotation = 0.0f;
        rotatedStickerRes.opacity = 100;
        this.activity.sizeView.setLeak(rotatedStickerRes, new LeakSelectFinishListener(this));
    }
    
    @Override
    public void onLeakCancel(final RotatedStickerRes rotatedStickerRes) {
        // A null resource means there is nothing to cancel, so sizeView is left unchanged.
        if (rotatedStickerRes == null) {
            return;
        }
        rotatedStickerRes.rotation = 0.0f;
        rotatedStickerRes.opacity = 0;
        this.activity.sizeView.setLeak(rotatedStickerRes, new PostFinishListener());
    }
}
