/*
 * Shows the templates of a TemplateManager as icons in a horizontal list and reports each tap as a
 * bitmap and resource pair. setManager must run before clicks or setBorderColor, because it builds
 * the SelectItemAdapter they depend on. Passing a later manager rebuilds the adapter and recycles
 * the old one's bitmaps. dispose releases the adapter's bitmaps and drops the manager, list and
 * adapter references.
 */
package com.bramerel.suit.collage.widget.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bramerel.suit.collage.R;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import app.selector.SelectItemAdapter;

public class CollageViewTemplateBar extends FrameLayout implements AdapterView.OnItemClickListener {
	private WBHorizontalListView mTemplateList;
	private TemplateManager mManager;
	public OnTemplateChangedListener mListener;
	SelectItemAdapter scrollBarAdapter;

	public interface OnTemplateChangedListener {
		public void onTemplateChanged(Bitmap wb_bitmap, WBRes resource);
	}

	public void setOnTemplateChangedListener(OnTemplateChangedListener listener) {
		this.mListener = listener;
	}

	public void setManager(TemplateManager manager) {
		// A null manager is ignored, leaving any current manager and adapter in place.
		if(manager==null){
			return;
		}
		this.mManager = manager;

		setAdapter();
	}

	public CollageViewTemplateBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.collage_view_collage_template, this,true);
		this.mTemplateList = (WBHorizontalListView) findViewById(R.id.templateList);
	}


	private void setAdapter() {
		int count = mManager.getCount();
		WBRes[] resArray = new WBRes[count];
		// Resources are copied by index from 0 to count-1, so a click position maps straight back
		// to mManager.getRes.
		for (int i = 0; i < count; i++) {
			resArray[i] = mManager.getRes(i);
		}

		if(scrollBarAdapter!=null){
			// The old adapter's bitmaps are recycled before that adapter is replaced.
			scrollBarAdapter.recycleBitmaps();
		}
		scrollBarAdapter = null;

		scrollBarAdapter = new SelectItemAdapter(getContext(), resArray);
		scrollBarAdapter.itemHeightDp = 60;
		scrollBarAdapter.iconWidthDp = 55;
		scrollBarAdapter.iconHeightDp = 55;
		// Must come after the adapter is created, because setBorderColor writes into
		// scrollBarAdapter.
		setBorderColor(getContext().getResources().getColor(R.color.collage_theme_color));
		mTemplateList.setAdapter(scrollBarAdapter);
		mTemplateList.setOnItemClickListener(this);
	}

	public void dispose() {
	  
		if(mManager!=null){
			mManager = null;
		}
		
		if(mTemplateList!=null){
			mTemplateList.setAdapter(null);
			mTemplateList = null;
		}
		
		if(scrollBarAdapter!=null){
		  scrollBarAdapter.recycleBitmaps();
		}
		scrollBarAdapter = null;
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Highlight failures are swallowed so the listener is still notified.
		try {
			scrollBarAdapter.highlightItem(position);
		} catch (Exception e) {
		}
		// The position indexes the manager directly, matching the array built in setAdapter.
		WBRes resource = mManager.getRes(position);
		if (mListener != null) {
			mListener.onTemplateChanged(resource.getIconBitmap(), resource);
		}
	}

	public void onInitSelectPos() {

		try {
			// Any exception here, including a missing adapter before setManager has run, is
			// ignored.
			scrollBarAdapter.highlightItem(0);
		} catch (Exception e) {
		}

	}

	public void setBorderColor(int color) {
		scrollBarAdapter.borderColor = color;
	}
	
}
