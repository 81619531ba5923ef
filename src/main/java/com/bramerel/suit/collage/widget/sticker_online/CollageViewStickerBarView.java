/*
 * Sticker picker bar pairing a ViewPager of sticker grids, one page per group, with a horizontal
 * RecyclerView of group tabs, plus a close area and a "more" button. The view is its own
 * LifecycleOwner, so it can register observers with CollageStickersManager. The constructor asks
 * the manager for data, inflates the views, then initData sets the lifecycle to STARTED and
 * registers two observers. Each observer, on change, posts a rebuild of both adapters through
 * initDataOp. Grid, tab and button events are forwarded to one onStickerItemClickListener. dispose
 * unregisters, marks the lifecycle DESTROYED and releases the adapters.
 */
package com.bramerel.suit.collage.widget.sticker_online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.suit.collage.R;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;
import com.bramerel.suit.collage.widget.sticker_online.scrollviewPager.CollageStickerGridViewAdapter;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupViewAdapter;
import com.bramerel.suit.collage.widget.sticker_online.scrollviewPager.CollageStickerPagerAdapter;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class CollageViewStickerBarView extends LinearLayout implements View.OnClickListener, LifecycleOwner {
    /**
     * May be null; every forwarding call checks it first.
     */
    private onStickerItemClickListener mListener;

    private Context mContext;
    private View vSure;
    private ViewPager viewpager_1;
    private RecyclerView recyclerview_1;
    private FrameLayout more_stickers;

    private CollageStickerPagerAdapter mPagerAdapter;
    private SquareStickerGroupViewAdapter mGroupViewAdapter;

    /**
     * Replaced on each observer callback with the manager's current bar list; both adapters are
     * built from it.
     */
    private List<SquareStickerGroupRes> list_groups;

    /**
     * The state set on this registry is what observers registered with this view as owner see.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public CollageViewStickerBarView(Context context) {
        super(context);
        mContext = context;

        CollageStickersManager.getInstance(mContext).getData(mContext);

        // initView must come before initData, because the observer callbacks post through
        // more_stickers, which initView assigns.
        this.initView();
        this.initData();
    }

    /**
     * After this the lifecycle is DESTROYED and both adapters are null, so page selection does
     * nothing until initDataOp runs again.
     */
    public void dispose() {
        try {
            CollageStickersManager.getInstance(mContext).removeObserver(this);
            CollageStickersManager.getInstance(mContext).removeObserverBar(this);
            CollageStickersManager.getInstance(mContext).cleanData();
        } catch (Exception e) {

        }
        try {
            LifecycleRegistry lifecycle = mLifecycleRegistry;
                lifecycle.markState(Lifecycle.State.DESTROYED);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.dispose();
            mPagerAdapter = null;
        }
        if (mGroupViewAdapter != null) {
            mGroupViewAdapter.dispose();
            mGroupViewAdapter = null;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    //================== Init ==================

    public void initData() {
        try {
            // Removing the bar observer first keeps a repeated initData call from leaving an
            // earlier bar observer registered alongside the new one.
            CollageStickersManager.getInstance(mContext).removeObserverBar(this);
        } catch (Exception e) {
            //ignore
        }

        try {
            LifecycleRegistry lifecycle = mLifecycleRegistry;
                // Set to STARTED before observing, so the observers are registered against an
                // active owner.
                lifecycle.markState(Lifecycle.State.STARTED);

        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        CollageStickersManager.getInstance(mContext).observe(this,new Observer<CollageStickersManager.StickerManagerData>() {
            @Override
            public void onChanged(CollageStickersManager.StickerManagerData stickerManagerData) {
                // Posting runs the rebuild on the UI thread after the current work, and every
                // change rebuilds both adapters from scratch.
                more_stickers.post(new Runnable() {
                    @Override
                    public void run() {
                        list_groups = CollageStickersManager.getInstance(mContext).getBarResList();
                        initDataOp();
                    }
                });
            }
        });

        CollageStickersManager.getInstance(mContext).observeBar(this,new Observer<CollageStickersManager.StickerManagerDataWithMsg>() {
            @Override
            public void onChanged(final CollageStickersManager.StickerManagerDataWithMsg stickerManagerDataWithMsg) {
                // A what of -1 means no target group and is ignored.
                if(stickerManagerDataWithMsg == null || stickerManagerDataWithMsg.what == -1)return;
                // useCount lives on the shared message object, so only its first delivery acts:
                // the first delivery takes it from 0 to 1 and proceeds, while a redelivery takes
                // it to 2 and returns.
                stickerManagerDataWithMsg.useCount++;
                if (stickerManagerDataWithMsg.useCount > 1) return;
                more_stickers.post(new Runnable() {
                    @Override
                    public void run() {
                        list_groups = CollageStickersManager.getInstance(mContext).getBarResList();
                        initDataOp();
                        // what is the group index to jump to after the rebuild.
                        final int pos = stickerManagerDataWithMsg.what;
                        try {
                            if (viewpager_1 != null) {
                                // Deferred by another post so the selection runs after the
                                // ViewPager has taken its new adapter.
                                viewpager_1.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try{
                                        if (mGroupViewAdapter != null && recyclerview_1 != null) {
                                            mGroupViewAdapter.setSelectedPos(pos);
                                            recyclerview_1.scrollToPosition(pos);
                                        }
                                        // The pager is only moved when pos is inside the current
                                        // group list.
                                        if (list_groups != null && pos < list_groups.size()) {
                                            if (viewpager_1 != null) {
                                                viewpager_1.setCurrentItem(pos, false);
                                            }
                                        }
                                        }catch (Exception e){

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
        });
    }

    /**
     * Returns early on an empty list, leaving any earlier adapters in place; otherwise it replaces
     * the pager adapter, the page listener and the tab adapter.
     */
    public void initDataOp() {
        if (list_groups == null || list_groups.size() < 1) {
            return;
        }
        mPagerAdapter = new CollageStickerPagerAdapter(mContext, list_groups);
        viewpager_1.setAdapter(mPagerAdapter);
        // Keeps two pages on each side of the current one alive.
        viewpager_1.setOffscreenPageLimit(2);
        // Clearing first keeps repeated rebuilds from stacking page listeners.
        viewpager_1.clearOnPageChangeListeners();
        viewpager_1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                if (mPagerAdapter != null && mPagerAdapter.getmAdapters() != null) {
                    try {
                        mPagerAdapter.setAdpter_pos(position);

                        // Each page's adapter is expected to be a CollageStickerGridViewAdapter; a
                        // failing cast is swallowed by the empty catch below, which also skips
                        // syncing the tabs.
                        CollageStickerGridViewAdapter adapter = (CollageStickerGridViewAdapter) mPagerAdapter.getmAdapters().get(position);
                        adapter.setOnGridViewItemClikListener(new CollageStickerGridViewAdapter.onGridViewItemClikListener() {
                            @Override
                            public void hideDownloaing() {
                                if (mListener != null)
                                    mListener.hideDownloading();
                            }

                            @Override
                            public void onClick(int position, WBRes res, String CategoryStr) {
                                if (mListener != null)
                                    mListener.onStickerItemClicked(res, position, CategoryStr);
                            }

                            @Override
                            public void onLineDownload(SquareStickerGroupRes res, int position) {
                                // The second argument is the selected tab index, not the grid
                                // position this callback receives.
                                if (mListener != null)
                                    mListener.onStickerDownload(res, mGroupViewAdapter.getSelectedPos());
                            }

                            @Override
                            public void showDownloading() {
                                if (mListener != null)
                                    mListener.showDownloading();
                            }
                        });

                        // Keeps the tab strip highlighting and showing the group whose page is now
                        // visible.
                        mGroupViewAdapter.setSelectedPos(position);
                        recyclerview_1.scrollToPosition(position);

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Page 0 is wired here because the ViewPager does not call onPageSelected for the item
        // shown when an adapter is first set.
        CollageStickerGridViewAdapter adapter = (CollageStickerGridViewAdapter) mPagerAdapter.getmAdapters().get(0);
        adapter.setOnGridViewItemClikListener(new CollageStickerGridViewAdapter.onGridViewItemClikListener() {
            @Override
            public void hideDownloaing() {
                if (mListener != null)
                    mListener.hideDownloading();
            }

            @Override
            public void onClick(int position, WBRes res, String CategoryStr) {
                if (mListener != null)
                    mListener.onStickerItemClicked(res, position, CategoryStr);
            }

            @Override
            public void onLineDownload(SquareStickerGroupRes res, int position) {
                if (mListener != null)
                    mListener.onStickerDownload(res, mGroupViewAdapter.getSelectedPos());
            }

            @Override
            public void showDownloading() {
                if (mListener != null)
                    mListener.showDownloading();
            }
        });

        // Created after the page listener, which only reads mGroupViewAdapter later, when a page
        // is selected.
        mGroupViewAdapter = new SquareStickerGroupViewAdapter(mContext, list_groups);
        recyclerview_1.setAdapter(mGroupViewAdapter);
        recyclerview_1.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        mGroupViewAdapter.setOnGroupItemClikListener(new SquareStickerGroupViewAdapter.onGroupItemClikListener() {
            @Override
            public void onClick(int position) {
                // A tap jumps the pager without animation; the resulting onPageSelected then
                // updates the tab highlight and scroll.
                if (position < list_groups.size()) {
                    viewpager_1.setCurrentItem(position, false);
                }
            }
        });
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children become children of this LinearLayout.
        inflater.inflate(R.layout.collage_stickers_bar, this, true);

        vSure = findViewById(R.id.bg_sure);
        vSure.setOnClickListener(this);

        viewpager_1 = (ViewPager)findViewById(R.id.viewpager_1);
        recyclerview_1 = (RecyclerView)findViewById(R.id.recyclerview_1);

        more_stickers = (FrameLayout)findViewById(R.id.more_stickers);
        more_stickers.setOnClickListener(this);

    }

    //================== Override ==================

    @Override
    public void onClick(View v) {
        // bg_sure asks the listener to close the bar and more_stickers asks for more stickers; any
        // other id is ignored.
        int id = v.getId();
        if (id == R.id.bg_sure) {
            if (mListener != null)
                mListener.onStickersClose();
        } else if (id == R.id.more_stickers) {
            if (mListener != null)
                mListener.onStickersMoreClick();
        }
    }

    public void setOnStickerItemClickListener(onStickerItemClickListener l) {
        mListener = l;
    }

    /**
     * Callbacks from the bar. showDownloading and hideDownloading come from a grid adapter around
     * its download work. onStickerDownload receives the selected tab index as its second argument.
     */
    public interface onStickerItemClickListener {

        void hideDownloading();

        void onStickerItemClicked(WBRes res, int position, String CategoryStr);

        void onStickersClose();

        void onStickersMoreClick();

        void onStickerDownload(SquareStickerGroupRes res, int type);

        void showDownloading();
    }
}
