/*
 * Shows sticker groups as a ViewPager of sticker grids, with a horizontal RecyclerView of group
 * tabs kept in step with the selected page. The view is its own LifecycleOwner so it can register
 * observers with the SquareStickersManager singleton. Each change they report reloads the
 * manager's bar group list and rebuilds both adapters through initDataOp. Grid clicks, download
 * requests, download progress and the close and more buttons are all forwarded to one
 * onStickerItemClickListener. The constructor requests data, inflates the views and then registers
 * observers, in that order. dispose unregisters, marks the lifecycle DESTROYED and releases the
 * adapters.
 */
package com.bramerel.suit.square.widget.sticker_online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.suit.square.R;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGridViewAdapter;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupViewAdapter;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerPagerAdapter;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class SquareViewStickerBarView extends LinearLayout implements View.OnClickListener, LifecycleOwner {

    private Context mContext;
    private View vSure;
    private ViewPager viewpager_1;
    private RecyclerView recyclerview_1;
    private SquareStickerPagerAdapter mPagerAdapter;
    private SquareStickerGroupViewAdapter mGroupViewAdapter;
    private List<SquareStickerGroupRes> list_groups;
    private FrameLayout more_stickers;
    /**
     * Remembered so initDataOp can detach the previous listener before attaching a new one;
     * without it, each rebuild would add another listener to the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * The lifecycle the manager's observers are bound to; initData moves it to STARTED and dispose
     * to DESTROYED.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public SquareViewStickerBarView(Context context) {
        super(context);

        mContext = context;
        // Data is requested before any observer exists. initView then has to precede initData,
        // because the observer callbacks post through more_stickers and use the pager and tab list
        // that initView looks up.
        SquareStickersManager.getInstance(mContext).getData(mContext);
        initView();
        initData();
    }

    /**
     * Failures while unregistering from the manager or clearing its data are ignored, so the
     * lifecycle and both adapters are still released.
     */
    public void dispose(){
        try {
            SquareStickersManager.getInstance(mContext).removeObserver(this);
            SquareStickersManager.getInstance(mContext).removeObserverBar(this);
            SquareStickersManager.getInstance(mContext).cleanData();
        }catch (Exception e){

        }
        try {
            mLifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        } catch (Throwable e){
            e.printStackTrace();
        }
        if(mPagerAdapter != null){
            mPagerAdapter.dispose();
            mPagerAdapter = null;
        }
        if(mGroupViewAdapter != null){
            mGroupViewAdapter.dispose();
            mGroupViewAdapter = null;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * Registers both manager observers. The bar observer is removed first so a repeat call leaves
     * no duplicate for that stream, and the lifecycle reaches STARTED before observe is called.
     */
    public void initData() {
        try {
            SquareStickersManager.getInstance(mContext).removeObserverBar(this);
        }catch (Exception e){

        }
        try {
            mLifecycleRegistry.markState(Lifecycle.State.STARTED);
        } catch (Throwable e){
            e.printStackTrace();
        }
        SquareStickersManager.getInstance(mContext).observe(this, new Observer<SquareStickersManager.StickerManagerData>() {
            @Override
            public void onChanged(SquareStickersManager.StickerManagerData stickerManagerData) {
                // Posting defers the reload to the UI thread's message queue, where the adapter
                // and view changes in initDataOp must run.
                more_stickers.post(new Runnable() {
                    @Override
                    public void run() {
                        list_groups = SquareStickersManager.getInstance(mContext).getBarResList();
                        initDataOp();
                    }
                });
            }
        });
        SquareStickersManager.getInstance(mContext).observeBar(this, new Observer<SquareStickersManager.StickerManagerDataWithMsg>() {
            @Override
            public void onChanged(SquareStickersManager.StickerManagerDataWithMsg stickerManagerData) {
                // A message with what == -1 carries no group to select and is ignored. useCount is
                // incremented on the message object itself, so only its first delivery acts (a
                // count starting at 0 becomes 1). Later deliveries of the same object do nothing.
                if(stickerManagerData != null && stickerManagerData.what != -1) {
                    int useCount = ++stickerManagerData.useCount;
                    if(useCount <= 1) {
                        more_stickers.post(new Runnable() {
                            @Override
                            public void run() {
                                list_groups = SquareStickersManager.getInstance(mContext).getBarResList();
                                initDataOp();
                                // pos is the group index to select. The selection is posted once
                                // more so it runs after initDataOp has installed the new adapters.
                                int pos = stickerManagerData.what;
                                try {
                                    if (null != viewpager_1) {
                                            viewpager_1.post(new Runnable() {
                                                public void run() {
                                                    try {
                                                        // The tab highlight and scroll run first. The page
                                                        // switch below is limited to pos values inside
                                                        // list_groups, and exceptions at either step are
                                                        // swallowed.
                                                        if (mGroupViewAdapter != null && recyclerview_1 != null) {
                                                            mGroupViewAdapter.setSelectedPos(pos);
                                                            recyclerview_1.scrollToPosition(pos);
                                                        }
                                                        if (null != list_groups && pos < list_groups.size()) {
                                                            if (null != viewpager_1) {
                                                                viewpager_1.setCurrentItem(pos, false);
                                                            }
                                                        }
                                                    } catch (Exception e){

                                                    }
                                                }
                                            });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the pager and tab adapters from list_groups on each data change. With a null or
     * empty list it returns early and leaves whatever adapters are already in place.
     */
    public void initDataOp() {
        if (null == list_groups || list_groups.size() < 1) {
            return;
        }
        mPagerAdapter = new SquareStickerPagerAdapter(mContext,list_groups);
        viewpager_1.setAdapter(mPagerAdapter);
        // Keeps two pages on each side of the current one alive in the pager.
        viewpager_1.setOffscreenPageLimit(2);
        viewpager_1.removeOnPageChangeListener(mPageChangeListener);
        // Replaces the previous rebuild's page listener. The new one tells the pager adapter the
        // position on each page change, attaches the click listener to that page's grid adapter,
        // and highlights and scrolls the matching tab. Any exception, such as a missing adapter
        // for that position, is swallowed.
        viewpager_1.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null != mPagerAdapter && mPagerAdapter.getmAdapters() != null) {
                    try {
                        mPagerAdapter.setAdpter_pos(position);
                        SquareStickerGridViewAdapter adapter = (SquareStickerGridViewAdapter) mPagerAdapter.getmAdapters().get(position);
                        adapter.setOnGridViewItemClikListener(new SquareStickerGridViewAdapter.onGridViewItemClikListener() {
                            @Override
                            public void onClick(int position, WBRes res, String key_string) {
                                if (mListener != null) {
                                    mListener.onStickerItemClicked(res, position, key_string);
                                }
                            }

                            @Override
                            public void onLineDownload(SquareStickerGroupRes res, int pos) {
                                if (mListener != null) {
                                    // The index passed on is the tab adapter's selected group, not
                                    // the pos argument.
                                    mListener.onStickerDownload(res, mGroupViewAdapter.getSelectedPos());
                                }
                            }

                            @Override
                            public void showDownloading() {
                                if (mListener != null) {
                                    mListener.showDownloading();
                                }
                            }

                            @Override
                            public void hideDownloaing() {
                                if (mListener != null) {
                                    mListener.hideDownloading();
                                }
                            }
                        });
                        if(mGroupViewAdapter != null){
                            mGroupViewAdapter.setSelectedPos(position);
                            recyclerview_1.scrollToPosition(position);
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 gets its listener here because setting the adapter does not fire onPageSelected
        // for the first page. This relies on the pager adapter having an adapter for position 0.
        SquareStickerGridViewAdapter adapter = (SquareStickerGridViewAdapter) mPagerAdapter.getmAdapters().get(0);
        adapter.setOnGridViewItemClikListener(new SquareStickerGridViewAdapter.onGridViewItemClikListener() {
            @Override
            public void onClick(int position, WBRes res, String key_string) {
                if (mListener != null) {
                    mListener.onStickerItemClicked(res, position, key_string);
                }
            }

            @Override
            public void onLineDownload(SquareStickerGroupRes res, int pos) {
                if (mListener != null) {
                    mListener.onStickerDownload(res, mGroupViewAdapter.getSelectedPos());
                }
            }
            @Override
            public void showDownloading() {
                if (mListener != null) {
                    mListener.showDownloading();
                }
            }

            @Override
            public void hideDownloaing() {
                if (mListener != null) {
                    mListener.hideDownloading();
                }
            }
        });

        // A new tab adapter is created on each rebuild. A tab tap jumps the pager without
        // animation, and when the page actually changes, onPageSelected above re-syncs the tab
        // highlight and the grid listener.
        mGroupViewAdapter = new SquareStickerGroupViewAdapter(mContext,list_groups);
        recyclerview_1.setAdapter(mGroupViewAdapter);
        recyclerview_1.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mGroupViewAdapter.setOnGroupItemClikListener(new SquareStickerGroupViewAdapter.onGroupItemClikListener() {
            @Override
            public void onClick(int position) {
                // Positions past the end of list_groups are ignored.
                if (position < list_groups.size()) {
                    viewpager_1.setCurrentItem(position, false);
                }
            }
        });
    }

    /**
     * Inflates the bar layout straight into this view (attachToRoot true) and routes clicks on
     * bg_sure and more_stickers to onClick.
     */
    public void initView() {
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.square_view_stickers_bar, this, true);
        vSure = findViewById(R.id.bg_sure);
        vSure.setOnClickListener(this);
        viewpager_1 = (ViewPager) findViewById(R.id.viewpager_1);
        recyclerview_1 = (RecyclerView) findViewById(R.id.recyclerview_1);
        more_stickers = (FrameLayout) findViewById(R.id.more_stickers);
        more_stickers.setOnClickListener(this);
    }

    /**
     * Dispatches by view id to the close or more-stickers callback; nothing happens while no
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bg_sure) {
            if(mListener != null){
                mListener.onStickersClose();
            }
        } else if (id == R.id.more_stickers) {
            if(mListener != null){
                mListener.onStickersMoreClick();
            }
        }
    }

    /**
     * The single receiver for all bar events. Every call site checks it for null, so the bar works
     * without one.
     */
    private onStickerItemClickListener mListener;

    public void setOnStickerItemClickListener(onStickerItemClickListener l) {
        mListener = l;
    }

    /**
     * The callbacks the bar raises. In onStickerItemClicked the index is the grid position; in
     * onStickerDownload it is the selected group position.
     */
    public interface onStickerItemClickListener {
        void onStickerItemClicked(WBRes res, int index, String key_string);
        void onStickerDownload(SquareStickerGroupRes res, int index);
        void onStickersClose();

        void onStickersMoreClick();
        void showDownloading();
        void hideDownloading();
    }
}
