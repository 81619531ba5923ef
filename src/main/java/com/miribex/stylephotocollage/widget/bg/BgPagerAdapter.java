/*
 * Feeds the background ViewPager with one BgSelectGridFragment per page for a single mode. The
 * page count and titles come from a BgSelectOperation built on first use. Each fragment gets its
 * page index, the adapter's mode and the click listener held when it is created.
 */
package com.miribex.stylephotocollage.widget.bg;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class BgPagerAdapter extends FragmentStatePagerAdapter {
    protected Context mContext;
    BgSelectOperation selectOperation;
    /**
     * Only the fragment from the latest getItem call is kept, so clearAll frees that page's
     * bitmaps and no other page's.
     */
    BgSelectGridFragment fragment;
    protected int mMode = 0;

    BgSelectGridFragment.OnBgIconItemClickListener listener;

    public void clearAll() {
        if (fragment != null) {
            fragment.clearBitmapMemory();
        }
    }

    public BgPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BgPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    public BgPagerAdapter(FragmentManager fm, Context context, int mode) {
        super(fm);
        this.mContext = context;
        this.mMode = mode;
    }

    @Override
    public int getCount() {
        if (selectOperation == null) {
            selectOperation = new BgSelectOperation(mContext, mMode);
        }
        return selectOperation.getPageCount();
    }

    @Override
    public Fragment getItem(int i) {
        if (selectOperation == null) {
            selectOperation = new BgSelectOperation(mContext, mMode);
        }
        fragment = new BgSelectGridFragment();
        fragment.initData(i, mMode);
        // The listener is read here at creation, so it must be set before the pager asks for
        // pages; changing it later leaves existing fragments with the old one.
        fragment.setOnTemplateIconItemClickListener(listener);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (selectOperation == null) {
            selectOperation = new BgSelectOperation(mContext, mMode);
        }
        // Always empty, since getPageTitleByIndex returns "" for every index.
        return selectOperation.getPageTitleByIndex(i);
    }

    public void setOnBgItemClickListener(BgSelectGridFragment.OnBgIconItemClickListener listener) {
        this.listener = listener;
    }


}
