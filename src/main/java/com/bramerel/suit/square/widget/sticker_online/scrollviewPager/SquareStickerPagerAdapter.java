/*
 * Pages the sticker groups, one page per group. The constructor builds a RecyclerView and a grid
 * adapter for every group up front and keeps them in two lists indexed by page. The pager re-adds
 * these prebuilt views: instantiateItem refreshes the page's adapter, and destroyItem detaches the
 * view and disposes its adapter. setPrimaryItem records the adapter of the page in front.
 */
package com.bramerel.suit.square.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bramerel.suit.square.widget.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 将相应的 pager item 与 内部的 GridView 相关联，并进行子项的绑定
 */
public class SquareStickerPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<SquareStickerGroupRes> list_groups;
    /**
     * mItemViewList and mAdapters run in parallel, so the same index always means the same group.
     */
    private List<RecyclerView> mItemViewList = new ArrayList<>();

    private List<SquareStickerGridViewAdapter> mAdapters = new ArrayList<>();

    private int adpter_pos = 0;
    private SquareStickerGridViewAdapter currentAdapter;

    //初始化时传入 Context、里面的 sticker 数据
    public SquareStickerPagerAdapter(Context context, List<SquareStickerGroupRes> groupRes) {
        mContext = context;
        //所有贴纸分组，每组对应一页
        list_groups = groupRes;
        // The page count is fixed here; groups added to the list later get no page.
        for (int i = 0; i < list_groups.size(); i++) {
            RecyclerView recyclerView = new RecyclerView(mContext);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // Four columns per page grid, with the wrap-content layout manager sizing the height
            // to its rows.
            recyclerView.setLayoutManager(new WrapContentGridLayoutManager(mContext, 4));
            SquareStickerGridViewAdapter gridViewAdapter = new SquareStickerGridViewAdapter(mContext, list_groups.get(i));
            recyclerView.setAdapter(gridViewAdapter);
            mAdapters.add(gridViewAdapter);
            mItemViewList.add(recyclerView);
        }
    }

    public List<SquareStickerGridViewAdapter> getmAdapters() {
        return mAdapters;
    }

    @Override
    public int getCount() {
        //数量
        return mItemViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // The page's RecyclerView itself is used as the pager's key object.
        return view == object;
    }

    /**
     * 子视图的创建及绑定
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //添加到容器并返回
        container.addView(mItemViewList.get(position));
        //刷新 List 中的资源
        //将相应的 sticker 与 对应位置联系起来
        if (mAdapters.get(position) != null) {
            // The whole range is re-bound so a page disposed by destroyItem redraws its content
            // when it returns.
            mAdapters.get(position).notifyItemRangeChanged(0, mAdapters.get(position).getItemCount());
        }
        return mItemViewList.get(position);
    }

    /**
     * 销毁页面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This bounds check covers the pager destroying a position past the prebuilt pages.
        if (position < mItemViewList.size()) {
            container.removeView(mItemViewList.get(position));
            if (mAdapters.get(position) != null) {
                // The adapter's resources are released whenever its page leaves the pager;
                // instantiateItem rebinds it when the page comes back.
                mAdapters.get(position).dispose();
            }
        }
    }

    /**
     * Disposes the adapter of every page, including pages currently attached.
     */
    public void dispose() {
        if (mAdapters != null) {
            for (SquareStickerGridViewAdapter adapter : mAdapters) {
                if (adapter != null) {
                    adapter.dispose();
                }
            }
        }
    }

    public int getAdpter_pos() {
        return adpter_pos;
    }

    public void setAdpter_pos(int adpter_pos) {
        // Stored only; nothing in this class reads adpter_pos.
        this.adpter_pos = adpter_pos;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // currentAdapter stays null until the pager first reports a primary item.
        currentAdapter = mAdapters.get(position);
    }

    public SquareStickerGridViewAdapter getCurrentAdapter() {
        return currentAdapter;
    }
}
