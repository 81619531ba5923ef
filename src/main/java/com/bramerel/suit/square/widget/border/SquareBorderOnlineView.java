/*
 * Shows a border-frame picker with a horizontal strip of group icons over a ViewPager that holds
 * one four-column grid of frames per group. Tapping a title moves the pager, and selecting a page
 * highlights its title and rebinds that page's grid selection. Tapping a grid cell either passes
 * the frame to the listener directly or, for items with fromSdCard set, uses the existing content
 * or downloads and unzips it while showing progress in the cell. The view observes a shared border
 * manager and rebuilds every adapter on the UI thread whenever it is notified, until dispose
 * unregisters it.
 */
package com.bramerel.suit.square.widget.border;

import com.miribex.doodle.view.bottomview.adapters.TabLayoutPagerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bramerel.suit.square.R;
import com.miribex.instaboxsnap.cutout.util.multi.CutMultipleTaskUtil;
import com.miribex.instaboxsnap.cutout.util.multi.CutTaskCallback;
import com.sg.quatevel.widget.square.SquareCircularProgressView;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

import display.DisplayUtil;

import app.frame2.FrameBorderRes2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Layout hosting the picker; the owner must call dispose when done so the shared manager stops
 * holding this view as an observer.
 */
public class SquareBorderOnlineView extends RelativeLayout implements Observer {


    // 顶部的title
    private RecyclerView frame_title;
    /**
     * Replaced on every rebuild, so the page-change listener always reaches the adapter created in
     * the same rebuild.
     */
    ViewTitleNewAdapter titleNewAdapter;
    private ImageView frame_ori;
    private ViewPager vp_frame;
    private TabLayoutPagerAdapter adapterViewpager;
    /**
     * Grid cells are square: a quarter of the screen width after two side margins, e.g. 1080 px
     * wide with a 30 px margin gives (1080 - 60) / 4 = 255 px.
     */
    int itemW = 0;
    int itemH = 0;
    int margin;
    private SquareBorderOnlineManager mManager;
    private Context mContext;

    public SquareBorderOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        margin = DisplayUtil.dip2px(mContext, 10);
        itemW = (DisplayUtil.getScreenWidth(mContext) - 2 * margin) / 4;
        itemH = itemW;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_online_view_border, this, true);

        frame_ori = (ImageView) findViewById(R.id.frame_ori);

        // The "original" button stays disabled and unselected until a grid frame is picked, and it
        // disables itself again after use.
        frame_ori.setClickable(false);
        frame_ori.setSelected(false);

        // Registering before requesting data means any notification raised by getData reaches
        // update, which rebuilds the pages.
        SquareOnlineBorderManager.getInstance().addObserver(this);
        SquareOnlineBorderManager.getInstance().getData(mContext);

        frame_title = (RecyclerView) findViewById(R.id.frame_title);
        vp_frame = (ViewPager) findViewById(R.id.vp_frame);

        // Sends a plain asset resource named "ori" to clear the frame, then disables the button
        // until another frame is chosen.
        frame_ori.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    FrameBorderRes2 frameRes = new FrameBorderRes2();
                    frameRes.setContext(mContext);
                    frameRes.folderName = "ori";
                    frameRes.setName("ori");
                    frameRes.setIconType(WBRes.LocationType.ASSERT);
                    mListener.onFrameChange(frameRes);
                    frame_ori.setClickable(false);
                    frame_ori.setSelected(false);
                }

            }
        });
        // The first build uses whatever the local manager returns right now; update rebuilds it
        // later when new data arrives.
        setFrameGroupAdapter();
        findViewById(R.id.frame_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onFrameCancel();
                }
            }
        });
    }

    /**
     * Holds the cornorPath of the last tapped frame and is shared by every page's adapter, so
     * selection marks are matched against it on all pages.
     */
    public String curGroupName;

    /**
     * Builds everything from a new manager. Every index below getCount must exist in getResList,
     * because each one yields a page from datas.get(i).
     */
    private void setFrameGroupAdapter() {
        mManager = new SquareBorderOnlineManager(getContext());
        List<SquareOnlineBorderGroupRes> datas = new ArrayList<SquareOnlineBorderGroupRes>();
        int count = mManager.getCount();
        datas.addAll(mManager.getResList());
        titleNewAdapter = new ViewTitleNewAdapter(mContext, datas);

        frame_title.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        frame_title.setAdapter(titleNewAdapter);
        // With no item animator, the notifyItemChanged calls used for selection rebind rows in
        // place instead of cross-fading them.
        frame_title.setItemAnimator(null);
        titleNewAdapter.setFrameTitleAdapterListener(new SquareBorderTitleAdapterListener() {
            @Override
            public void onRecyclerItemClicked(int pos) {
                if (adapterViewpager != null) {
                    int pageCount = adapterViewpager.getCount();
                    // Clicks on titles that have no matching page are ignored, and any exception
                    // from moving the pager is swallowed.
                    if (pageCount > 0 && pos < pageCount) {
                        try {
                            vp_frame.setCurrentItem(pos);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });


        List<View> views = new ArrayList<View>();

        // Indexed like the pages, so onPageSelected can find the grid adapter of the page that was
        // just shown.
        final List<ViewContentNewAdapter> adapteList = new ArrayList<ViewContentNewAdapter>();
        for (int i = 0; i < count; i++) {
            View view = View.inflate(mContext, R.layout.square_border_recyclerview, null);
            RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

            List<FrameBorderRes2> list = datas.get(i).getResList();
            ViewContentNewAdapter adapter = new ViewContentNewAdapter(mContext, list);

            recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerview.setAdapter(adapter);
            views.add(view);
            adapteList.add(adapter);
        }
        adapterViewpager = new TabLayoutPagerAdapter(views);
        vp_frame.setAdapter(adapterViewpager);
        // Keeps up to three pages on each side alive, so their grids are not rebuilt while swiping
        // nearby.
        vp_frame.setOffscreenPageLimit(3);
        // Rebuilds would otherwise stack listeners, each still pointing at the adapters from an
        // older build.
        vp_frame.clearOnPageChangeListeners();
        vp_frame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    titleNewAdapter.setCurSelIndex(position);
                    frame_title.scrollToPosition(position);
                } catch (Exception e) {

                }
                try {
                    // Rebinds the old and new selected cells of the shown grid so its mark
                    // reflects curGroupName, which may have been changed from another page.
                    ViewContentNewAdapter adapter = adapteList.get(position);
                    adapter.notifySelItemChange();
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * After this, update is no longer called, though a rebuild already posted by update can still
     * run.
     */
    public void dispose() {
        if (mManager != null) {
            mManager = null;
        }
        SquareOnlineBorderManager.getInstance().deleteObserver(this);
    }

    /**
     * onFrameChange receives the chosen frame, onFrameCancel fires from the confirm button, and
     * showProgress and hideProgress bracket a download.
     */
    public interface OnSquareBorderSeletorListener {

        void onFrameChange(FrameBorderRes2 frameRes);

        void onFrameCancel();

        void showProgress();

        void hideProgress();
    }

    private OnSquareBorderSeletorListener mListener;

    public void setOnSquareFrameSeletorListener(OnSquareBorderSeletorListener mListener) {
        this.mListener = mListener;

    }

    /**
     * Observable may notify on any thread; posting through a view runs the rebuild on the UI
     * thread.
     */
    @Override
    public void update(Observable o, Object arg) {
        frame_ori.post(new Runnable() {
            @Override
            public void run() {
                setFrameGroupAdapter();
            }
        });


    }

    public interface SquareBorderTitleAdapterListener {
        void onRecyclerItemClicked(int pos);
    }

    /**
     * Title strip adapter; selPos marks the highlighted group and lastPos the one to un-highlight.
     */
    public class ViewTitleNewAdapter extends RecyclerView.Adapter {
        List<SquareOnlineBorderGroupRes> mResList;
        Context mContext;

        public ViewTitleNewAdapter(Context contx, List<SquareOnlineBorderGroupRes> list) {
            mResList = list;
            mContext = contx;
        }

        @Override
        public int getItemCount() {
            if (mResList != null) {
                return mResList.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SquareGroupTitleHolder) {
                SquareOnlineBorderGroupRes res = getItemRes(position);
                ((SquareGroupTitleHolder) holder).setData(res, position);
            }
        }

        /**
         * Returns null outside the range, and onBindViewHolder's setData then leaves that row
         * unbound.
         */
        public SquareOnlineBorderGroupRes getItemRes(int pos) {
            try {
                if (pos >= 0 && pos < getItemCount()) {
                    return mResList.get(pos);
                }
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.square_view_border_item, parent, false);
            return new SquareGroupTitleHolder(view);
        }

        private int lastPos = -1;
        private int selPos = -1;

        /**
         * Rebinds both the previous and the new index so that only one title shows the selected
         * background.
         */
        public void setCurSelIndex(int index) {
            try {
                lastPos = selPos;
                selPos = index;
                notifyItemChanged(lastPos);
                notifyItemChanged(selPos);
            } catch (Exception e) {
            }
        }

        public class SquareGroupTitleHolder extends RecyclerView.ViewHolder {
            ImageView img_main;
            FrameLayout ly_root_container;
            ImageView view_tag_select_bottom;

            public SquareGroupTitleHolder(View itemView) {

                super(itemView);
                img_main = (ImageView) itemView.findViewById(R.id.img_main);
                ly_root_container = (FrameLayout) itemView.findViewById(R.id.ly_root_container);
                view_tag_select_bottom = (ImageView) itemView.findViewById(R.id.view_tag_select_bottom);
                // About 5.5 titles fit across the screen, e.g. (1080 - 150) / 5.5 ≈ 169 px with 50
                // dp at 150 px.
                ly_root_container.getLayoutParams().width = (int) (((float) (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 50f))) / 5.5f);
            }

            public void setData(final SquareOnlineBorderGroupRes res, final int position) {
                if (res == null) {
                    return;
                }
                // The group named "Local" uses a bundled drawable; every other group loads its own
                // icon.
                if (res.getName().equals("Local")) {
                    Glide.with(mContext).load(R.drawable.square_icon_border_local).into(img_main);
                } else {
                    Glide.with(mContext).load(res.getIcon()).into(img_main);
                }
                // Only the background colour differs between selected and unselected titles; the
                // bottom tag is made invisible in both cases.
                if (selPos == position) {
                    ly_root_container.setBackgroundColor(Color.parseColor("#1B1B1B"));
                    view_tag_select_bottom.setVisibility(View.INVISIBLE);
                } else {
                    ly_root_container.setBackgroundColor(Color.parseColor("#222222"));
                    view_tag_select_bottom.setVisibility(View.INVISIBLE);
                }
                try {
                    // The click captures the position at bind time. It first asks the listener to
                    // move the pager, then highlights the title itself.
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onRecyclerItemClicked(position);
                                setCurSelIndex(position);
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        }

        SquareBorderTitleAdapterListener mListener;

        public void setFrameTitleAdapterListener(SquareBorderTitleAdapterListener mListener) {
            this.mListener = mListener;
        }
    }

    /**
     * One adapter per group page. Each keeps its own lastPos and selPos, while curGroupName is
     * shared across all of them.
     */
    public class ViewContentNewAdapter extends RecyclerView.Adapter {
        List<FrameBorderRes2> mResList;
        Context mContext;
        private int lastPos = -1;
        private int selPos = -1;

        public ViewContentNewAdapter(Context contx, List<FrameBorderRes2> list) {
            mResList = list;
            mContext = contx;
        }

        @Override
        public int getItemCount() {
            if (mResList != null) {
                return mResList.size();
            }
            return 0;
        }

        public FrameBorderRes2 getItemRes(int pos) {
            try {
                if (pos >= 0 && pos < getItemCount()) {
                    return mResList.get(pos);
                }
            } catch (Exception e) {

            }
            return null;
        }

        /**
         * Used on page change to refresh the previous and current selection cells without
         * rebinding the whole grid.
         */
        public void notifySelItemChange() {
            notifyItemChanged(lastPos);
            notifyItemChanged(selPos);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SquareViewHolder) {
                FrameBorderRes2 res = getItemRes(position);
                ((SquareViewHolder) holder).setData(res, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.square_item_border_bg, parent, false);
            return new SquareViewHolder(view);
        }

        public class SquareViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_bg_icon;
            ImageView iv_bg_icon_sel;

            private View progressContainer;
            private SquareCircularProgressView progressView;
            private FrameBorderRes2 mRes;

            public SquareViewHolder(View itemView) {

                super(itemView);
                iv_bg_icon = (ImageView) itemView.findViewById(R.id.iv_square_icon);
                iv_bg_icon_sel = (ImageView) itemView.findViewById(R.id.iv_square_icon_sel);
                progressContainer = itemView.findViewById(R.id.bi_progressContainer);
                progressView = (SquareCircularProgressView) itemView.findViewById(R.id.bi_progress);
                try {
                    // Forces the fixed square cell size computed in the constructor, once it is
                    // positive.
                    if (itemW > 0) {
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemW, itemH));
                    }
                } catch (Exception e) {

                }

                // Uses getAdapterPosition so a click on a recycled or removed cell, which reports
                // NO_POSITION, is ignored.
                iv_bg_icon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                try {
                                    FrameBorderRes2 res = getItemRes(position);
                                    // Picking any frame enables the "original" button so the user
                                    // can undo the choice.
                                    if (!frame_ori.isSelected()) {
                                        frame_ori.setSelected(true);
                                    }
                                    frame_ori.setClickable(true);
                                    // Frames without fromSdCard go straight to the listener.
                                    // Stored frames are used if their content exists and are
                                    // downloaded otherwise, with onFrameChange deferred until the
                                    // download finishes.
                                    if (!res.fromSdCard) {
                                        mListener.onFrameChange(res);
                                    } else {
                                        if (res.isContentExits(mContext)) {
                                            mRes.itemReady(mContext);
                                            mListener.onFrameChange(getItemRes(position));
                                        } else {
                                            downloadRes(res);
                                        }
                                    }
                                    // The selection mark moves right away, even before a download
                                    // finishes. Exceptions in this block, such as a null res, are
                                    // swallowed.
                                    lastPos = selPos;
                                    curGroupName = res.cornorPath;
                                    selPos = position;
                                    notifyItemChanged(lastPos);
                                    notifyItemChanged(selPos);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                });
            }

            /**
             * Downloads fres.previewPath and unpacks it under the app's external files dir. For
             * folderName "abc" it uses frame/abc.tmp, frame/abc.zip and the folder
             * frame/abc_data/.
             */
            public void downloadRes(final FrameBorderRes2 fres) {
                String dir = mContext.getExternalFilesDir(null).getAbsolutePath() + "/frame/";
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Three paths share the same "frame" directory prefix: the temporary file, the zip
                // file and the data folder.
                final String path = mContext.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + fres.folderName;
                final String dataPath = mContext.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + fres.folderName + "_data" + "/";
                CutMultipleTaskUtil.getInstance().startZipTask(fres.fromSdCard, mContext, fres.previewPath, path + ".tmp", path + ".zip", dataPath, new CutTaskCallback() {
                    @Override
                    public void down() {
                        // Rebinding the selected cell runs setData, which hides this cell's
                        // progress ring again.
                        notifyItemChanged(selPos);
                        if (fres != null) {
                            fres.itemReady(mContext);
                        }
                        if (mListener != null) {
                            mListener.hideProgress();
                        }
                        if (mListener != null) {
                            mListener.onFrameChange(fres);
                        }
                    }

                    @Override
                    public void start() {
                        // Reveals the progress ring in this holder's cell; rebinding selPos then
                        // refreshes the selection mark.
                        if (progressContainer.getVisibility() == GONE) {
                            progressContainer.setVisibility(View.VISIBLE);
                        }
                        notifyItemChanged(selPos);
                    }

                    @Override
                    public void progress(int alreadyProgress, int maxProgress) {
                        if (progressContainer.getVisibility() == GONE) {
                            progressContainer.setVisibility(View.VISIBLE);
                        }
                        // Passes a fraction to the progress view, e.g. 30 of 120 gives 0.25.
                        progressView.setProgress(((float) alreadyProgress) / maxProgress);
                    }

                    @Override
                    public void failed() {
                        if (mListener != null) {
                            mListener.hideProgress();
                        }
                        notifyItemChanged(selPos);
                    }
                });
                // The shared progress indicator is requested after the task is started, and down
                // or failed hides it again.
                if (mListener != null) {
                    mListener.showProgress();
                }
            }

            /**
             * Stored frames show their thumbPath and other frames show their icon file. The
             * progress ring is reset on every bind, so a recycled cell does not keep another
             * item's download state.
             */
            public void setData(FrameBorderRes2 res, int position) {
                if (res == null) {
                    return;
                }
                mRes = res;
                if (res.fromSdCard) {
                    Glide.with(mContext).load(res.thumbPath).into(iv_bg_icon);
                } else {
                    Glide.with(mContext).load(res.getIconFileName()).into(iv_bg_icon);
                }
                progressContainer.setVisibility(GONE);
                // selPos alone is not enough, because every page's adapter keeps its own selPos.
                // Also requiring the last tapped cornorPath limits the mark to items that share
                // that value.
                if (!TextUtils.isEmpty(curGroupName) && (curGroupName.equals(res.cornorPath)) && selPos == position) {
                    iv_bg_icon_sel.setVisibility(View.VISIBLE);
                } else {
                    iv_bg_icon_sel.setVisibility(View.GONE);
                }
            }
        }
    }
}
