/*
 * A FrameLayout that inflates a sticker selector: a horizontal list of sticker groups above a
 * paged sticker grid with a circle indicator. Group entries are copied from a StickerGroupManager
 * built on OnlineResourceManager's online resources. Tapping a group marks it selected and
 * replaces the pager adapter with one for that group index. Back, more and sticker picks go to the
 * single StickerBarListener set through setStickerOnClickListener, and they are ignored until one
 * is set.
 */
package com.miribex.libsquare.widget.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.miribex.libsquare.R;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.lib.onlinestore.manager.OnlineResourceManager;
import org.obvivex.sysresource.resource.WBRes;
import resource.ResProvider;
import org.obvivex.lib.resource.widget.ResListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.viewpagerindicator.CirclePageIndicator;
import org.obvivex.viewpagerindicator.PageIndicator;

public class ViewStickerBar extends FrameLayout implements AdapterView.OnItemClickListener {
	ViewPager viewPager;
	PageIndicator pageIndicator;
	Context context;
	StickerPagerAdapter stickerAdapter;
	ResListAdapter groupAdapter;
	StickerGroupManager groupSource;
	private WBHorizontalListView groupListView;

	public ViewStickerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.square_view_selector_sticker, this, true);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		this.context = context;
		// Initialised here, ahead of the getOnlineResources and hasNewResources calls further
		// down.
		OnlineResourceManager.init(getContext());
		groupSource = new StickerGroupManager(context, 0,
				OnlineResourceManager.getOnlineResources());
		groupListView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
		groupListView.setOnItemClickListener(this);
		backView = findViewById(R.id.vBack);
		// Both back views forward to the same onBackClicked, so either tap target closes the bar
		// the same way.
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null)
					clickListener.onBackClicked();
			}
		});
		findViewById(R.id.image_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null)
					clickListener.onBackClicked();
			}
		});
		moreView = findViewById(R.id.vMore);
		moreView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null)
					clickListener.onMoreClicked();
			}
		});
		// Show the "new" badge when the online store has new resources
		if (OnlineResourceManager.hasNewResources()) {
			findViewById(R.id.image_new).setVisibility(VISIBLE);
		}
		// The group list is built first, then the pager is filled for group index 0, so the first
		// group's stickers show on open.
		setStickerGroupAdapter(groupSource);
		setStickerAdapter(0);
	}

	View backView;
	View moreView;

	/**
	 * Forwards only the picked resource to the bar listener: the index is dropped and the catalog
	 * name is left empty.
	 */
	public class ResourceSelectListener implements StickerGridAdapter.OnResourceSelectListener {
		@Override
		public void onResourceSelected(WBRes pkg, int index) {
			if (clickListener != null)
				clickListener.onStickerSelected(pkg, "");
		}
	}

	private FragmentActivityTemplate getMyContext() {
		return ((FragmentActivityTemplate) getContext());
	}

	/**
	 * The old adapter loses its listener and is disposed before the new one is made, so a replaced
	 * adapter can no longer report picks. The indicator is reset to page 0 for each new group. The
	 * adapter needs the host as a FragmentActivityTemplate; if that cast fails inside the
	 * catch-all, the pager is left without an adapter.
	 */
	private void setStickerAdapter(int index) {
		if (stickerAdapter != null) {
			stickerAdapter.setOnResourceSelectListener(null);
			stickerAdapter.dispose();
			stickerAdapter = null;
		}
		try {
			stickerAdapter = new StickerPagerAdapter(getMyContext().getPagerFragmentManager(), getMyContext(), index);
			stickerAdapter.setOnResourceSelectListener(new ResourceSelectListener());
			viewPager.setAdapter(stickerAdapter);
			pageIndicator.setViewPager(viewPager);
			pageIndicator.setCurrentItem(0);
			pageIndicator.notifyDataSetChanged();
		} catch (Throwable e) {
		}
	}

	/**
	 * Builds the group adapter only once; when one already exists the call does nothing. Every
	 * resource is copied from the provider in order, e.g. a count of 3 fills rs[0], rs[1] and
	 * rs[2].
	 */
	private void setStickerGroupAdapter(ResProvider stg) {
		if (groupAdapter == null) {
			int c = stg.getCount();
			WBRes[] rs = new WBRes[c];
			for (int i = 0; i < c; i++)
				rs[i] = stg.getRes(i);
			groupAdapter = new ResListAdapter(getContext(), rs);
			groupAdapter.setItemSize(50, 60, 40);
			groupListView.setAdapter(groupAdapter);
			groupListView.setOnItemClickListener(this);
		}
	}

	/**
	 * The tapped list position becomes the group index, so tapping the third group highlights it
	 * and builds the pager for index 2.
	 */
	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int index, long paramLong) {
		ResListAdapter ssg = (ResListAdapter) groupListView.getAdapter();
		ssg.setSelectPosition(index);
		setStickerAdapter(index);
	}

	public interface StickerBarListener {
		void onStickerSelected(WBRes res, String catalogName);

		void onBackClicked();

		void onMoreClicked();
	}

	private StickerBarListener clickListener;

	/**
	 * to Update the group item
	 */
	public void setStickerGroupAdapter() {
		if (groupAdapter != null) {
			groupAdapter.dispose();
			groupAdapter = null;
		}
		OnlineResourceManager.init(getContext());
		groupSource = new StickerGroupManager(context, 0,
				OnlineResourceManager.getOnlineResources());
		if (groupAdapter == null) {
			int c = groupSource.getCount();
			WBRes[] rs = new WBRes[c];
			for (int i = 0; i < c; i++)
				rs[i] = groupSource.getRes(i);
			groupAdapter = new ResListAdapter(getContext(), rs);
			groupAdapter.setItemSize(50, 46, 46);
			groupListView.setAdapter(groupAdapter);
			groupListView.setOnItemClickListener(this);
		}
	}

	public void setStickerOnClickListener(StickerBarListener scl) {
		this.clickListener = scl;
	}
}
