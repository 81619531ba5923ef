package org.obvivex.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/** A view that shows which page of a ViewPager is on screen. */
public interface PageIndicator {
	void setViewPager(ViewPager viewPager);

	void setCurrentItem(int item);

	/** Re-reads the page count after the pager's adapter changed. */
	void notifyDataSetChanged();
}
