/*
 * Acts as a `ViewPager` adapter with one `GridView` page per sticker group, built once up front.
 * Each page gets its own sticker adapter set to one mode and is tagged with that mode. Pages stay
 * in the list when they leave the pager, so a page can be added back later. `destroyItem` and
 * `dispose` free the bitmaps held by the page adapters.
 */
package com.miribex.instaboxsnap.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.miribex.styleinstaboxsnap.R;

import java.util.ArrayList;
import java.util.List;

public class BestStickerPagerAdapter extends PagerAdapter {

    /**
     * One page per mode, in enum declaration order, so the page index follows the order of the
     * modes with `STICKERALL` skipped.
     */
    private List<GridView> gridViewArrayList;
    private Context mContext;


    public BestStickerPagerAdapter(Context context) {

        mContext = context;
        gridViewArrayList = new ArrayList<GridView>();

        for (BestStickerModeManager.StickerMode stickerMode : BestStickerModeManager.StickerMode.values()) {

            // The combined mode gets no page of its own, since every group it contains already has
            // one.
            if (stickerMode == BestStickerModeManager.StickerMode.STICKERALL) continue;
            GridView gridView = (GridView) LayoutInflater.from(mContext).inflate(R.layout.sticker_pager_gridview, null, false);
            // The tag lets a shared click listener find out from the parent view which group was
            // tapped.
            gridView.setTag(stickerMode);
            BestStikcerAdapter adapter = new BestStikcerAdapter(context);
            adapter.setStickerMode(stickerMode);
            gridView.setAdapter(adapter);

            gridViewArrayList.add(gridView);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The grid is taken from the list by position rather than from `object`, and it stays in
        // the list. Only its bitmaps are recycled here, and `getView` loads them again when the
        // page is instantiated a second time.
        GridView gridView = gridViewArrayList.get(position);
        if (gridView != null) {

            BestStikcerAdapter adapter = (BestStikcerAdapter) gridView.getAdapter();
            if (adapter != null) {
                adapter.dispose();
            }
        }
        container.removeView(gridView);

    }

    /**
     * Empties the list, so `getCount` drops to 0 afterwards; the pager must not keep asking this
     * adapter for pages after this call.
     */
    public void dispose() {

        if (gridViewArrayList != null && gridViewArrayList.size() > 0) {

            for (int i = 0; i < gridViewArrayList.size(); i++) {

                GridView gridView = gridViewArrayList.get(i);
                if (gridView != null) {
                    BestStikcerAdapter adapter = (BestStikcerAdapter) gridView.getAdapter();
                    if (adapter != null) {
                        adapter.dispose();
                    }
                }
            }
            gridViewArrayList.clear();
        }
    }

    @Override
    public int getCount() {

        if (null == gridViewArrayList || gridViewArrayList.size() < 0) return 0;

        return gridViewArrayList.size();
    }

    @Override
    public int getItemPosition(Object object) {

        // Reports every item as sitting at position 0 whenever the pager asks after a data change.
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Adds the same stored grid that `destroyItem` removed, so `isViewFromObject` can simply
        // compare identities.
        container.addView(gridViewArrayList.get(position));
        return gridViewArrayList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }


    /**
     * Sets one listener on every page. Only grids that already exist get it, so it has to be
     * called again if the list is rebuilt.
     */
    public void setStickerOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {

        if (gridViewArrayList != null && gridViewArrayList.size() > 0) {

            for (int i = 0; i < gridViewArrayList.size(); i++) {
                GridView gridView = gridViewArrayList.get(i);

                if (gridView != null) {
                    gridView.setOnItemClickListener(onItemClickListener);
                }
            }
        }
    }


}
