/*
 * Supplies ViewPager2 pages for the square picture screen. Each page is built by reflection from
 * the fragment class of the matching entry and gets the shared canvas view, size, filter listener
 * and placeholder view from one tab configuration. It is then remembered by position. The page
 * count comes from items while creation indexes fragmentEntries, so a position past the end of
 * fragmentEntries fails creation.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bramerel.suit.square.activity.SquarePicActivity;
import com.sg.quatevel.common.SgBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tabdata.ActionBarTabData;
import pluginmodel.FragmentEntry;

public final class FragmentStatePagerAdapter2 extends FragmentStateAdapter {
	/**
	 * Position-to-fragment map filled as pages are created; a recreated page replaces the earlier
	 * one at the same position.
	 */
	public final HashMap fragmentCache;
	public final ArrayList items;
	public final ActionBarTabData config;
	public final List fragmentEntries;

	public FragmentStatePagerAdapter2(SquarePicActivity activity, ArrayList items, ActionBarTabData config, List fragmentEntries) {
		super(activity);
		fragmentCache = new HashMap();
		this.items = items;
		this.config = config;
		this.fragmentEntries = fragmentEntries;
	}

	@Override
	public final Fragment createFragment(int position) {
		try {
			FragmentEntry entry = (FragmentEntry) this.fragmentEntries.get(position);

			// The fragment class needs an accessible no-argument constructor; otherwise the
			// exception is logged and rethrown with its cause.
			SgBaseFragment baseFragment = (SgBaseFragment) entry.fragmentClass.newInstance();
			ActionBarTabData config = this.config;
			baseFragment.canvasView = config.mainView;
			baseFragment.viewWidth = config.width;
			baseFragment.viewHeight = config.height;
			baseFragment.filterListener = config.stateLive;
			baseFragment.placeholderView = config.downloadView;
			// Labels are set only when the entry has a url array; otherwise the fragment keeps its
			// default labels.
			String[] arguments = entry.url;
			if (arguments != null)
				baseFragment.labels = arguments;
			fragmentCache.put(position, baseFragment);
			return baseFragment;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("Cannot create page fragment at position " + position, e);
		}
	}

	@Override
	public final int getItemCount() {
		// The page count follows items, not fragmentEntries.
		return this.items.size();
	}
}
