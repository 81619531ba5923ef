/*
 * Draws one dot per page of the attached ViewPager and keeps currentPage in step with it.
 * setViewPager registers this view as the pager's page-change listener and reads its current item.
 * onPageSelected and setCurrentItem update the index and redraw. onDraw reads the adapter's count
 * on every pass, so notifyDataSetChanged only has to invalidate. Scroll offsets are ignored, so
 * the filled dot jumps from page to page instead of sliding.
 */
package org.obvivex.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A row of dots, one a page, centred; the dot of the current page is filled. */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {

	private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 3 dp in pixels; for example, a density of 2 gives 6 px.
		radius = 3 * getResources().getDisplayMetrics().density;
		pageFill.setColor(Color.argb(0x66, 0x80, 0x80, 0x80));
		currentFill.setColor(Color.rgb(0x33, 0x33, 0x33));
	}

	@Override
	public void setViewPager(ViewPager pager) {
		// Unregisters from the previous pager so that only the current pager moves the dot.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = pager;
		viewPager.addOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// Dot centres are three radii apart, which leaves a gap of one radius between dots. With
		// count 3, radius 6 and width 100: step is 18, left is (100 - 36) / 2 = 32, and the
		// centres fall at 32, 50 and 68.
		float step = radius * 3;
		float left = (getWidth() - step * (count - 1)) / 2f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, radius, i == currentPage ? currentFill : pageFill);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
