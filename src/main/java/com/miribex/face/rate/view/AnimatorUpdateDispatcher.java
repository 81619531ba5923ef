package com.miribex.face.rate.view;

import android.animation.ValueAnimator;

/**
 * Update listener of StarAnimView's animations. kind picks the branch, and target must be the
 * type that branch casts to, otherwise a ClassCastException is thrown on the first frame.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects an int animator.
                StarAnimView.updateStarRotation((StarAnimView) this.target, valueAnimator);
                return;
        }
    }
}
