package org.obvivex.photoselector;

import android.view.animation.Animation;

/** Listens to the album list's appear animation, which needs nothing done at its ends. */
public final class ListAnimationListener implements Animation.AnimationListener {
    public final int kind;

    public ListAnimationListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
