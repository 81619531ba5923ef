package com.bramerel.suit.collage.activity;

/**
 * The target's type must match the kind. Kind 0 needs a CollagePicActivityBgCrop and every other kind
 * needs a CollagePicActivity, or run throws ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind 0 shows the missing-image toast, any other kind shows the add-function tip
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CollagePicActivityBgCrop.showImageMissingToast((CollagePicActivityBgCrop) this.target);
                return;
            default:
                ((CollagePicActivity) this.target).initAddFuncTip();
                return;
        }
    }
}
