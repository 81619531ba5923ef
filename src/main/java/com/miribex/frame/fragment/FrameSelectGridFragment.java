/*
 * Shows one page of selectable frame icons in a grid and reports taps to a listener. The page
 * index, mode, background resource and selected name are stored in fields by getInstance or the
 * second constructor. onCreateView hands them to a FrameSelectGridAdapter, which loads that page's
 * items. A tap looks up the tapped item and forwards it with the page index and position. Icon
 * bitmaps are released through the adapter when the fragment is destroyed, or when
 * clearBitmapMemory is called from outside.
 */
package com.miribex.frame.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import c1.a_2;
import c1.b_2;

import com.miribex.frame.resource.FrameBorderRes;
import com.miribex.frame.resource.adapter.FrameSelectGridAdapter;
import com.miribex.styleinstaboxsnap.R;

import org.obvivex.sysresource.resource.WBImageRes;

@SuppressLint("ValidFragment")
public class FrameSelectGridFragment extends Fragment {
	/**
	 * Zero-based page index; the adapter uses it to pick which slice of resources to show, and it
	 * is passed back to the listener on every tap.
	 */
	private int mCurrPage;
	private int mMode;// 0: collage templates, otherwise image borders
	private int mRatio = 1;
	private FrameSelectGridAdapter mAdapter;
	private GridView mGridView;
	private OnFrameIconItemClickListener listener;
	private FrameBorderRes mBgRes = null;
	private String mSelectedName = null;

	/**
	 * Static accessors that the anonymous click listener in onCreateView uses to reach this
	 * fragment's fields.
	 */
	public static OnFrameIconItemClickListener getListener(FrameSelectGridFragment frameSelectGridFragment) {
		return frameSelectGridFragment.listener;
	}

	public static FrameSelectGridAdapter getAdapter(FrameSelectGridFragment frameSelectGridFragment) {
		return frameSelectGridFragment.mAdapter;
	}

	public static int getCurrPage(FrameSelectGridFragment frameSelectGridFragment) {
		return frameSelectGridFragment.mCurrPage;
	}

	/**
	 * Copies the values into fields rather than into an arguments Bundle, so they are set only on
	 * instances created through this method or the matching constructor.
	 */
	public static FrameSelectGridFragment getInstance(int currPage, int mode, int ratio, FrameBorderRes bgName, String selectedName) {

		FrameSelectGridFragment f = new FrameSelectGridFragment();
		f.mCurrPage = currPage;
		f.mMode = mode;
		f.mRatio = ratio;
		f.mBgRes = bgName;
		f.mSelectedName = selectedName;
		return f;
	}

	public FrameSelectGridFragment() {
	}

	@SuppressLint("ValidFragment")
	public FrameSelectGridFragment(int currPage, int mode, int ratio, FrameBorderRes bgName,String selectedName) {
		this.mCurrPage = currPage;
		this.mMode = mode;
		this.mRatio = ratio;
		this.mBgRes = bgName;
		this.mSelectedName = selectedName;
	}

	/**
	 * Does nothing until onCreateView has created the adapter.
	 */
	public void clearBitmapMemory() {

		if (mAdapter != null)
			mAdapter.clearAll();

	}

	@Override
	public b_2 getDefaultViewModelCreationExtras() {
		return a_2.b;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frame_grid_fragment, container, false);
		mGridView = (GridView) v.findViewById(R.id.gridView);
		mAdapter = new FrameSelectGridAdapter();
		// setContext must run before initData, because initData builds its operation object from
		// the context stored here.
		mAdapter.setContext(getActivity(),mBgRes,mSelectedName);
		mAdapter.initData(mCurrPage, mMode);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
				// The item is cast to WBImageRes; while no listener is set, taps are ignored.
				WBImageRes returnWBImageRes = (WBImageRes) getAdapter(FrameSelectGridFragment.this).getItem(position);
				if(getListener(FrameSelectGridFragment.this) != null)
					getListener(FrameSelectGridFragment.this).onFrameIconItemClick(returnWBImageRes,getCurrPage(FrameSelectGridFragment.this), position);
			}
		});
		mGridView.setAdapter(mAdapter);

		return v;
	}

	@Override
	public void onDestroy() {
		// Bitmaps are recycled before the superclass teardown runs.
		clearBitmapMemory();

		super.onDestroy();
	}

	public void setOnFrameIconItemClickListener(OnFrameIconItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the tapped resource, the page it came from and its position within that page.
	 */
	public interface OnFrameIconItemClickListener {

		void onFrameIconItemClick(WBImageRes returnWBImageRes,int page, int position);

	}
}
