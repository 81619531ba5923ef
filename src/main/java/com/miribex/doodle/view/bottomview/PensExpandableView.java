/*
 * Adds an animated height toggle to PensView's root container. init reads the root's layout-params
 * height as the collapsed size and adds 150 to get the expanded size. clickToExpand and
 * clickToCollapse each run a 100 ms accelerate-decelerate animation from the root's current height
 * to the target, setting the layout height on every frame. Each does nothing if the flag already
 * shows the view in that state.
 */
package com.miribex.doodle.view.bottomview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miribex.doodle.R;

public class PensExpandableView extends PensView {

    private static final int EXPAND_DURATION = 100;
    private static final int COLLAPSE_DURATION = 100;
    private int mCollapsedHeight;
    private int mExpandedHeight;

    /**
     * Set when an animation starts, not when it ends, so a repeated click in the same direction
     * during the 100 ms run is ignored.
     */
    private boolean mExpanded;
    /**
     * Added to the layout-params height, which is in pixels; e.g. 300 collapsed gives 450
     * expanded.
     */
    private int mAddHeight = 150;

    public PensExpandableView(Context context, float touchWidth, OnPaintClickListener listener) {
        // Runs after PensView's constructor so the root container can be looked up; if it is
        // missing, both heights stay 0.
        super(context, touchWidth, listener);
        init();
    }

    public PensExpandableView(Context context, AttributeSet attrs, float touchWidth, OnPaintClickListener listener) {
        super(context, attrs, touchWidth, listener);
        init();
    }

    private void collapseContentAction() {
        if (mRootView == null) {
            return;
        }

        // Starts from the measured height, so a collapse begun during an expansion continues from
        // wherever the root currently is.
        ValueAnimator animator = ValueAnimator.ofInt(mRootView.getHeight(), mCollapsedHeight);
        animator.setDuration(COLLAPSE_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newHeight = (int) animation.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                layoutParams.height = newHeight;
                // Reassigning the params makes the root lay out again at the new height.
                mRootView.setLayoutParams(layoutParams);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mExpanded = false;
            }
        });

        animator.start();
    }

    private void expandContentAction() {
        if (mRootView == null) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofInt(mRootView.getHeight(), mExpandedHeight);
        animator.setDuration(EXPAND_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newHeight = (int) animation.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                layoutParams.height = newHeight;
                // The params object is changed in place, so requestLayout is what makes the new
                // height take effect.
                mRootView.requestLayout();
            }
        });


        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mExpanded = true;
            }
        });

        animator.start();
    }

    private void init() {
        if (mRootView == null) {
            mRootView = findViewById(R.id.brush_root);
        }
        if (mRootView == null) {
            return;
        }
        //获取当前高度
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRootView.getLayoutParams();
        // The expanded target is a real size only when this is a fixed height rather than a match
        // or wrap constant.
        mCollapsedHeight = params.height;
        mExpandedHeight = mCollapsedHeight + mAddHeight;
    }

    @Override
    public void clickToCollapse() {
        if (mExpanded)
            collapseContentAction();
    }

    @Override
    public void clickToExpand() {
        if (!mExpanded)
            expandContentAction();
    }
}
