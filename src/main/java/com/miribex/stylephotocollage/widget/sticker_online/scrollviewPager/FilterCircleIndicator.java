/*
 * Draws one dot per pager page and fills the current page's dot. setViewPager must be called
 * first: it supplies the count and registers a page listener that updates current and redraws.
 */
package com.miribex.stylephotocollage.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A row of dots under a pager, one a page; the dot of the page shown is filled white. */
public class FilterCircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public FilterCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager, int count) {
        this.count = count;
        this.current = pager.getCurrentItem();
        // Each call adds another listener to the pager.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page or none draws no dots.
        if (count <= 1) {
            return;
        }
        // Dot radius is a quarter of the height and centres are four radii apart. For height 40,
        // width 300 and 3 pages: r 10, gap 40, first centre (300 - 80) / 2 = 110, so dots at 110,
        // 150 and 190.
        float r = getHeight() / 4f;
        float gap = r * 4;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            canvas.drawCircle(x + gap * i, getHeight() / 2f, r, paint);
        }
    }
}
