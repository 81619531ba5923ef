/*
 * Supplies one FrameSelectGridFragment per page to a pager, passing each the mode, ratio,
 * background resource, selected name and click listener stored here. Live fragments are tracked by
 * position in mHsPos2Fr, so their icon bitmaps can be released when the pager destroys a page or
 * when clearAll is called. The page count is not derived: setmPageCount must be called, or the
 * pager sees zero pages. Page titles come from an operation object built lazily from the context,
 * mode and ratio.
 */
package com.miribex.frame.resource.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miribex.frame.enumoperations.FrameSelectOperation;
import com.miribex.frame.fragment.FrameSelectGridFragment;
import com.miribex.frame.resource.FrameBorderRes;

import java.util.HashMap;
import java.util.Map;

public class FrameSelectPagerAdapter extends FragmentStatePagerAdapter {

	private int mPageCount;
	private Context mContext;
	int mMode = 0;
	int mRatio = 1;
	FrameBorderRes mBgRes = null;
	String mSelectedName = null;
	FrameSelectOperation sto;

	public FrameSelectPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public FrameSelectPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.mContext = context;
	}

	public FrameSelectPagerAdapter(FragmentManager fm, int mode, int ratio) {
		super(fm);
		this.mMode = mode;
		this.mRatio = ratio;
	}
	
	public FrameSelectPagerAdapter(FragmentManager fm, int mode, int ratio,FrameBorderRes bgRes) {
		super(fm);
		this.mMode = mode;
		this.mRatio = ratio;
		this.mBgRes = bgRes;
	}

	public FrameSelectPagerAdapter(FragmentManager fm, int mode, int ratio,String selectedName) {
		super(fm);
		this.mMode = mode;
		this.mRatio = ratio;
		this.mSelectedName = selectedName;
	}

	/**
	 * Read when each fragment is created, so fragments made before setOnFrameIconItemClickListener
	 * keep the previous listener.
	 */
	FrameSelectGridFragment.OnFrameIconItemClickListener listener;

	public void clearAll() {
		for (Map.Entry<Integer, FrameSelectGridFragment> entry : mHsPos2Fr
				.entrySet()) {

			FrameSelectGridFragment fsgf = entry.getValue();
			if (fsgf != null) {
				fsgf.clearBitmapMemory();
			}
		}

		mHsPos2Fr.clear();
	}

	/**
	 * Frees the page's bitmaps and forgets the fragment before the superclass removes it.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		if (mHsPos2Fr.get(position) != null) {
			FrameSelectGridFragment fsgf = mHsPos2Fr.get(position);
			fsgf.clearBitmapMemory();
			mHsPos2Fr.remove(Integer.valueOf(position));
		}

		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return mPageCount;
	}

	@Override
	public Fragment getItem(int position) {
		// Created here or in getPageTitle, whichever runs first; with the constructors that take
		// no context, mContext is null.
		if (sto == null)
			sto = new FrameSelectOperation(mContext,mMode,mRatio);
		FrameSelectGridFragment frag = FrameSelectGridFragment.getInstance(position, mMode,mRatio,mBgRes, mSelectedName);

		frag.setOnFrameIconItemClickListener(listener);
		// Replaces any earlier fragment recorded for the same position.
		mHsPos2Fr.put(position, frag);
		return frag;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (sto == null)
			sto = new FrameSelectOperation(mContext,mMode,mRatio);		
		return sto.getPageTitleByIndex(position);
	}

	public void setOnFrameIconItemClickListener(FrameSelectGridFragment.OnFrameIconItemClickListener l) {

		listener = l;
	}

	public void setmPageCount(int mCount) {
		mPageCount = mCount;
	}

	HashMap<Integer, FrameSelectGridFragment> mHsPos2Fr = new HashMap<>();
}
