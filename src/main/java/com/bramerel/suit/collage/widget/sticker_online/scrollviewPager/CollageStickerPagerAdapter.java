/*
 * Builds one RecyclerView with a four-column grid per sticker group in the constructor and keeps
 * each grid's adapter at the same index as its view. After that the pager only adds and removes
 * these prebuilt views. instantiateItem refreshes the page's items, destroyItem disposes that
 * page's adapter, and dispose releases all of them.
 */
package com.bramerel.suit.collage.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bramerel.suit.collage.widget.frame.WrapContentGridLayoutManager;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import java.util.ArrayList;
import java.util.List;

/** The pages of the collage sticker bar: one grid of stickers (4 columns) per sticker group. */
public class CollageStickerPagerAdapter extends PagerAdapter {
    private final List<RecyclerView> mItemViewList = new ArrayList<>();
    private final List<CollageStickerGridViewAdapter> mAdapters = new ArrayList<>();
    private int adpter_pos = 0;

    public CollageStickerPagerAdapter(Context context, List<SquareStickerGroupRes> groups) {
        for (SquareStickerGroupRes group : groups) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setNestedScrollingEnabled(false);
            // A wrap-content height and nested scrolling turned off let each grid take the height
            // of its rows inside the pager.
            recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 4));
            CollageStickerGridViewAdapter adapter = new CollageStickerGridViewAdapter(context, group);
            recyclerView.setAdapter(adapter);
            mAdapters.add(adapter);
            mItemViewList.add(recyclerView);
        }
    }

    public List<CollageStickerGridViewAdapter> getmAdapters() {
        return mAdapters;
    }

    @Override
    public int getCount() {
        return mItemViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the RecyclerViews themselves, so a view matches only its own key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mItemViewList.get(position));
        // Rebinds every item of the page, because the same view and adapter are reused after
        // destroyItem disposed the adapter when the page last left.
        mAdapters.get(position).notifyItemRangeChanged(0, mAdapters.get(position).getItemCount());
        return mItemViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A position at or past the page count is ignored.
        if (position < mItemViewList.size()) {
            container.removeView(mItemViewList.get(position));
            mAdapters.get(position).dispose();
        }
    }

    /**
     * Disposes every adapter, including those of pages already destroyed.
     */
    public void dispose() {
        for (CollageStickerGridViewAdapter adapter : mAdapters) {
            adapter.dispose();
        }
    }

    public void setAdpter_pos(int adpter_pos) {
        this.adpter_pos = adpter_pos;
    }
}
