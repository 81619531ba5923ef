/*
 * ListView whose over-scroll can be stretched. While the public isStretching flag is set,
 * overScrollBy doubles the vertical scroll range and caps vertical over-scroll at about 150dp.
 * setOnScrollListener always installs a ListScrollListener tied to this list.
 */
package org.obvivex.photoselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import listeners.ListScrollListener;

public class ZhangPhilListView extends ListView {

	public ZhangPhilListView(Context context) {
		super(context);
		this.scrollOffset = 0;
		// 150dp in pixels, e.g. density 2.0 gives 300px.
		maxOverScroll = (int) (context.getResources().getDisplayMetrics().density * 150);
	}

	public ZhangPhilListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scrollOffset = 0;
		maxOverScroll = (int) (context.getResources().getDisplayMetrics().density * 150);
	}
	public int scrollOffset;
	public boolean isStretching = false;
	public static final int DEFAULT_MODE = SCROLL_AXIS_NONE;
	public final int maxOverScroll;

	@Override
	public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {
		// Otherwise the platform's ranges and limits pass through unchanged.
		if (isStretching) {
			return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, (int) (scrollRangeY * 2.0f), maxOverScrollX, maxOverScroll, isTouchEvent);
		} else {
			return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The given listener is not used; each call installs a new ListScrollListener bound to
		// this list instead.
		super.setOnScrollListener(new ListScrollListener(this));
	}
}
