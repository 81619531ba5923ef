/*
 * Row of small bars that marks which pager page is shown. setViewCount rebuilds one bar per page,
 * and setSelected sets the selected state on a single bar for the bg_indicator background to draw
 * from. The container comes from the inflated layout, which both constructors load through init.
 */
package com.miribex.instaboxsnap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.miribex.styleinstaboxsnap.R;

import display.DisplayUtil;

public class HomeTopViewPagerIndicator extends FrameLayout {


    private ViewGroup mIndicatorContainer;

    public HomeTopViewPagerIndicator(Context context) {
        super(context);
        init();
    }

    public HomeTopViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.indicator_home_top_viewpager, this, true);

        mIndicatorContainer = (ViewGroup)findViewById(R.id.indicator_container);
    }

    /**
     * Clears every bar, then selects one. The position must be from zero to the child count minus
     * one, since getChildAt returns null outside that range and the call then throws.
     */
    public void setSelected(int position) {
        for(int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            mIndicatorContainer.getChildAt(i).setSelected(false);
        }
        mIndicatorContainer.getChildAt(position).setSelected(true);
    }

    /**
     * Each bar is 20 dp by 2 dp and centred horizontally, and the first bar ends up selected. A
     * count of zero leaves the container empty and makes no selection call.
     */
    public void setViewCount(int count) {
        mIndicatorContainer.removeAllViews();

        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(getContext(), 20.0F), DisplayUtil.dpToPx(getContext(), 2.0F));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            view.setBackgroundResource(R.drawable.bg_indicator);
            mIndicatorContainer.addView(view, params);
            setSelected(0);
        }
    }
}
