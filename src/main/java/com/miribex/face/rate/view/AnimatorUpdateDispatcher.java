package com.miribex.face.rate.view;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.e_2;
import com.google.android.material.textfield.j_2;
import com.google.android.material.textfield.o_2;

import anim.AnimUtil;
import colors.ColorUtil;
import focus.AutoFocusCallback;
import graphics.AnimatedDrawable;

/**
 * One update listener shared by several animations. kind picks the branch, and target must be the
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
                // Kind 0 expects an int animator. Kinds 2 and above read the animated value as a
                // Float.
                StarAnimView.updateStarRotation((StarAnimView) this.target, valueAnimator);
                return;
            case 1:
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                int scrimAlpha = com.google.android.material.navigation.a_2.a;
                // The scrim alpha is interpolated from scrimAlpha towards 0 by the animated
                // fraction.
                drawerLayout.setScrimColor(ColorUtil.withAlpha(-1728053248, AnimUtil.lerp(valueAnimator.getAnimatedFraction(), scrimAlpha, 0)));
                return;
            case 2:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.target;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Skipping equal values avoids redrawing when the value has not changed.
                if (animatedDrawable.animatedValue != floatValue) {
                    animatedDrawable.animatedValue = floatValue;
                    animatedDrawable.invalidateSelf();
                    return;
                }
                return;
            case 3:
                ((e_2) this.target).a(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 4:
                o_2 delegate = (j_2) this.target;
                delegate.d.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 5:
                ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout) this.target;
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                clippableRoundedCornerLayout.a(clippableRoundedCornerLayout.getLeft(), clippableRoundedCornerLayout.getTop(), clippableRoundedCornerLayout.getRight(), clippableRoundedCornerLayout.getBottom(), floatValue2);
                return;
            // Any kind outside 0-5 lands here.
            default:
                AutoFocusCallback autoFocusCallback = (AutoFocusCallback) this.target;
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The fraction 0..1 is scaled to an alpha of 0..255 and truncated, so 0.5 gives
                // 127.
                autoFocusCallback.fadeTarget.setAlpha((int) (255.0f * floatValue3));
                autoFocusCallback.fadeFraction = floatValue3;
                return;
        }
    }
}
