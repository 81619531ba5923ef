package com.bramerel.suit.square.widget.filterbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One filter group of the square filter bar: a header (its first child: the group's icon and name)
 * and the group's filter list (its second child), which opens beside the header. Tapping the
 * header of a closed group tells the listener (onexpand, where the host builds the list), then
 * opens the list (onexpandall as it starts to open, onexpanded once open); tapping an open
 * group's header closes it (oncollapse). hideNow closes it at once without telling anyone.
 */
public class ExpandableLayout extends LinearLayout {

    public interface onExpandableLayoutListener {
        void oncollapse();

        void onexpand();

        void onexpandall();

        void onexpanded();
    }

    private static final long EXPAND_DURATION = 300;

    private onExpandableLayoutListener mListener;
    private View mHeader;
    private View mContent;
    private boolean isOpened = false;
    private ObjectAnimator mAnimator;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = getChildAt(0);
        mContent = getChildAt(1);
        if (mContent != null) {
            mContent.setVisibility(View.GONE);
        }
        if (mHeader != null) {
            mHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOpened) {
                        hideNow();
                        if (mListener != null) {
                            mListener.oncollapse();
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onexpand();
                        }
                        show();
                    }
                }
            });
        }
    }

    public void setonExpandableLayoutListener(onExpandableLayoutListener listener) {
        mListener = listener;
    }

    public boolean isOpened() {
        return isOpened;
    }

    /** Opens the group's list, growing it out from the header; does nothing when already open. */
    public void show() {
        if (isOpened || mContent == null) {
            return;
        }
        isOpened = true;
        mContent.setVisibility(View.VISIBLE);
        if (mListener != null) {
            mListener.onexpandall();
        }
        mContent.setPivotX(0);
        mAnimator = ObjectAnimator.ofFloat(mContent, "scaleX", 0f, 1f);
        mAnimator.setDuration(EXPAND_DURATION);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (!cancelled && isOpened && mListener != null) {
                    mListener.onexpanded();
                }
            }
        });
        mAnimator.start();
    }

    /** Closes the group's list at once. */
    public void hideNow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        isOpened = false;
        if (mContent != null) {
            mContent.setScaleX(1f);
            mContent.setVisibility(View.GONE);
        }
    }
}
