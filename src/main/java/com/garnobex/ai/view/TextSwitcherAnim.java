/*
 * Loads the tip strings once and shows the first without animation. startFlipping posts mFlip on a
 * main-looper handler; each run advances the index, slides the next tip in and posts itself again,
 * so the cycle keeps going until stopFlipping removes the pending post. mFlipping keeps a second
 * start from adding another chain.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.garnobex.ai.R;

/**
 * Cycles the processing tips through a TextSwitcher, one every FLIP_INTERVAL ms, sliding the next
 * one in, while flipping is on.
 */
public class TextSwitcherAnim {
    private static final long FLIP_INTERVAL = 2500;

    private final TextSwitcher mTextSwitcher;
    private final String[] mTexts;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mIndex;
    private boolean mFlipping;

    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with three tips the index runs 0, 1, 2, 0. The array needs at least
            // one tip, since the constructor reads mTexts[0].
            mIndex = (mIndex + 1) % mTexts.length;
            mTextSwitcher.setText(mTexts[mIndex]);
            // Reposting itself is what keeps the cycle alive; stopFlipping breaks it by removing
            // this pending runnable.
            mHandler.postDelayed(this, FLIP_INTERVAL);
        }
    };

    public TextSwitcherAnim(final Context context, TextSwitcher textSwitcher) {
        mTextSwitcher = textSwitcher;
        mTexts = context.getResources().getStringArray(com.miribex.styleinstaboxsnap.R.array.ai_processing_tips);
        // The factory has to be in place before any setText or setCurrentText, because the
        // switcher builds its two child views from it.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return LayoutInflater.from(context).inflate(R.layout.view_text_switcher, mTextSwitcher, false);
            }
        });
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right));
        // Shows the first tip at once, without the slide animation.
        mTextSwitcher.setCurrentText(mTexts[0]);
    }

    /** Starts from the first tip; a second call while flipping does nothing. */
    public void startFlipping() {
        // Without this guard a second call would post a second chain, and the tips would flip
        // twice as often.
        if (mFlipping) return;
        mFlipping = true;
        mIndex = 0;
        mTextSwitcher.setCurrentText(mTexts[0]);
        mHandler.postDelayed(mFlip, FLIP_INTERVAL);
    }

    public void stopFlipping() {
        mFlipping = false;
        mHandler.removeCallbacks(mFlip);
    }
}
