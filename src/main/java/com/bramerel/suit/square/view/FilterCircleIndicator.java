/*
 * Draws one dot per pager page and fills the dot of the selected page, redrawing when the pager
 * reports a new selection.
 */
package com.bramerel.suit.square.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A row of dots under a pager; the dot of the current page is filled. */
public class FilterCircleIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public FilterCircleIndicator(Context context) {
        this(context, null);
    }

    public FilterCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager, int count) {
        this.count = count;
        current = pager.getCurrentItem();
        // Removing first keeps a repeated call from registering this view twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single page or none shows no dots.
        if (count <= 1) {
            return;
        }
        // Radius is a quarter of the height and centres are three radii apart; e.g. height 20
        // gives r 5 and gap 15, and three dots in a width of 100 start at (100 - 30) / 2 = 35.
        float r = getHeight() / 4f;
        float gap = r * 3;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xffffffff : 0x66ffffff);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, r, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
