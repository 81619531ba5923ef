/*
 * Gives a ViewPager a fixed list of views that already exist. Each page is the view at its
 * position, added to the container when the pager asks for it and removed when the pager lets it
 * go. The view itself is the page's key object.
 */
package com.miribex.doodle.view.bottomview.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** Shows the given views as the pages of a pager, one a tab. */
public class TabLayoutPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public TabLayoutPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
