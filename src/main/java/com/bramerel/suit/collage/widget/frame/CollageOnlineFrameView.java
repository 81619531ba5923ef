/*
 * Hosts the frame picker: a horizontal strip of frame groups over a horizontal, snapping list of
 * frame contents, plus an adjust panel with sliders for size, hue and opacity. On construction it
 * inflates the layout, wires the buttons and sliders, registers with CollageOnlineFrameManager and
 * asks it for data. Each manager notification posts initData, which rebuilds both adapters from
 * one shared group list, restores the saved selection and keeps the two lists scrolled in step.
 * User actions go out through OnFrameOnlineListener. The chosen frame's uniqid is stored in
 * SquareFramePrefs.
 */
package com.bramerel.suit.collage.widget.frame;

import com.bramerel.suit.square.widget.online_frame.SquareFramePrefs;

import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.frame.view.CollageOnlineFrameContentAdapter;
import com.bramerel.suit.collage.widget.frame.view.CollageOnlineFrameGroupAdapter;
import com.bramerel.suit.collage.widget.frame.view.OnFrameOnlineListener;

import display.DisplayUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CollageOnlineFrameView extends ConstraintLayout implements Observer {
    private Context mContext;
    /**
     * One list instance is handed to both adapters, so the padding added in initData shows up in
     * the group strip and in the content list alike.
     */
    List<CollageOnlineGroupFrameRes> groupList;
    CollageOnlineFrameGroupAdapter groupAdapter;
    private RecyclerView ry_group, ry_content;
    CollageOnlineFrameContentAdapter contentAdapter;

    private ImageView iv_sure, iv_none;


    private OnFrameOnlineListener mOnFrameOnlineListener;


    /**
     * Every constructor ends in initView, so building this view also subscribes it to the manager
     * and starts a data load.
     */
    public CollageOnlineFrameView(@NonNull Context context) {
        super(context);
        initView(context);

    }



    public CollageOnlineFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CollageOnlineFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private ViewGroup adjust_parent;
    private SeekBar seek_size, seek_alpha, seek_hue;
    private View iv_adjust_sure, iv_adjust_cancel;
    private View adjust_reset;
    private TextView size_progress_show, alpha_progress_show, hue_progress_show;


    /**
     * Starting slider values. The reset button restores them, and each default is what the
     * matching slider reports to the listener before the size offset of 40 is added.
     */
    public static int DEFAULT_SIZE_PROGRESS = 48;
    public static int DEFAULT_HUE_PROGRESS = 50;
    public static int DEFAULT_ALPHA_PROGRESS = 100;
    /**
     * Snapshot of the sliders taken when the adjust panel opens. Cancel restores it and confirm
     * compares against it.
     */
    private int tempSizeProgress = DEFAULT_SIZE_PROGRESS;
    private int tempHueProgress = DEFAULT_HUE_PROGRESS;
    private int tempAlphaProgress = DEFAULT_ALPHA_PROGRESS;

    /**
     * Undoes what initView and initData hooked up: the content adapter loses its click callback
     * and the manager stops notifying this view. Call it before the view is thrown away.
     */
    public void dispose() {

        if (contentAdapter != null) {
            contentAdapter.setOnFrameContentClickListener(null);
        }
        CollageOnlineFrameManager.getInstance(mContext).deleteObserver(this);
        if (snapHelper != null) {
            snapHelper = null;
        }
    }

    public void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout to this ConstraintLayout, so every findViewById below looks
        // inside it.
        inflater.inflate(R.layout.collage_view_online_frame, this, true);


        this.iv_none = findViewById(R.id.iv_none);
        // The "no frame" button starts disabled and unselected. onItemCLick turns it on once a
        // frame is picked.
        iv_none.setClickable(false);
        iv_none.setSelected(false);
        iv_none.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the frame tells the listener first, then the content adapter. The
                // button then disables itself again until the next frame is picked.
                try {
                    if (mOnFrameOnlineListener != null) {
                        mOnFrameOnlineListener.onNoFrameClick();
                    }
                    if (contentAdapter != null) {
                        contentAdapter.onNoneFrameSel();
                    }
                    iv_none.setClickable(false);
                    iv_none.setSelected(false);
                } catch (Exception e) {
                }
            }
        });

        iv_sure = findViewById(R.id.iv_sure);
        iv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFrameOnlineListener != null) {
                    mOnFrameOnlineListener.onFrameSureClick();
                }
            }
        });


        this.ry_group = findViewById(R.id.ry_group);
        this.ry_content = findViewById(R.id.ry_content);

        CollageOnlineFrameManager.getInstance(mContext).addObserver(this);
        // Data is not ready here. The results come back through update, which is what builds the
        // adapters.
        CollageOnlineFrameManager.getInstance(mContext).getData(mContext);

        this.adjust_parent = findViewById(R.id.adjust_parent);
        adjust_reset = findViewById(R.id.adjust_reset);
        // Reset stays unclickable until a slider moves, because every onProgressChanged turns it
        // back on.
        adjust_reset.setClickable(false);
        iv_adjust_sure = findViewById(R.id.iv_adjust_sure);
        iv_adjust_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    adjust_reset.setClickable(false);
                    if (adjust_reset.isSelected()) {
                        adjust_reset.setSelected(false);
                    }
                    adjust_parent.setVisibility(GONE);
                    // Confirm keeps the slider values as they are and only logs an event for each
                    // slider that differs from the snapshot taken when the panel opened.
                    if (seek_size.getProgress() != tempSizeProgress) {
                        CollageFramePoint.flurryFrameViewBtn("frame_adjust_size_use");
                    }
                    if (seek_hue.getProgress() != tempHueProgress) {
                        CollageFramePoint.flurryFrameViewBtn("frame_adjust_hue_use");
                    }
                    if (seek_alpha.getProgress() != tempAlphaProgress) {
                        CollageFramePoint.flurryFrameViewBtn("frame_adjust_opacity_use");
                    }
                } catch (Exception e) {
                }
            }
        });

        iv_adjust_cancel = findViewById(R.id.iv_adjust_cancel);
        iv_adjust_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Restoring the snapshot makes onProgressChanged run for each slider whose
                    // value changes, which tells the listener again and enables reset. The lines
                    // after the try undo that reset state.
                    seek_size.setProgress(tempSizeProgress);
                    seek_hue.setProgress(tempHueProgress);
                    seek_alpha.setProgress(tempAlphaProgress);
                } catch (Exception e) {

                }
                adjust_reset.setClickable(false);
                if (adjust_reset.isSelected()) {
                    adjust_reset.setSelected(false);
                }

                adjust_parent.setVisibility(GONE);
            }
        });



        this.seek_size = findViewById(R.id.seek_size);
        this.size_progress_show = findViewById(R.id.size_progress_show);
        // The value label appears only while the thumb is being dragged (onStartTrackingTouch to
        // onStopTrackingTouch), so its text and margin are updated only then.
        size_progress_show.setVisibility(GONE);
        seek_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mOnFrameOnlineListener != null) {
                        // Size is reported with a base of 40, and the label shows
                        // progress * 100 / 60 using integer division. At the default of 48 the
                        // listener gets 88, the label reads 80, and the margin is
                        // 48 * 184 / 60 = 147 dp. At 60 the label reads 100 and the margin is
                        // 184 dp.
                        mOnFrameOnlineListener.onFrameSizeChanged(progress + 40);
                    }

                    // Size has a range of 60, unlike the 100 used for hue and opacity, which is
                    // why the text and margin divide by 60 here.
                    if (size_progress_show.getVisibility() == View.VISIBLE) {
                        size_progress_show.setText("" + (progress * 100) / 60);
                        LayoutParams lp = (LayoutParams) size_progress_show.getLayoutParams();
                        lp.leftMargin = DisplayUtil.dip2px(mContext, (progress * 184) / 60);
                        size_progress_show.setLayoutParams(lp);
                    }

                    // Any change, whether it comes from the user or from setProgress, enables the
                    // reset button.
                    adjust_reset.setClickable(true);
                    if (!adjust_reset.isSelected()) {
                        adjust_reset.setSelected(true);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (size_progress_show.getVisibility() == View.GONE) {
                    size_progress_show.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                size_progress_show.setVisibility(View.GONE);
            }
        });
        this.seek_hue = findViewById(R.id.seek_hue);
        this.hue_progress_show = findViewById(R.id.hue_progress_show);
        hue_progress_show.setVisibility(GONE);
        seek_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mOnFrameOnlineListener != null) {
                        // Hue goes to the listener as the raw progress, with no offset.
                        mOnFrameOnlineListener.onFrameHueChanged(progress);
                    }

                    if (hue_progress_show.getVisibility() == View.VISIBLE) {
                        hue_progress_show.setText("" + progress);
                        LayoutParams lp = (LayoutParams) hue_progress_show.getLayoutParams();
                        // The label follows the thumb across 184 dp. For example, progress 50
                        // gives 50 * 184 / 100 = 92 dp.
                        lp.leftMargin = DisplayUtil.dip2px(mContext, (progress * 184) / 100);
                        hue_progress_show.setLayoutParams(lp);
                    }

                    adjust_reset.setClickable(true);
                    if (!adjust_reset.isSelected()) {
                        adjust_reset.setSelected(true);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (hue_progress_show.getVisibility() == View.GONE) {
                    hue_progress_show.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hue_progress_show.setVisibility(View.GONE);
            }
        });
        this.seek_alpha = findViewById(R.id.seek_alpha);
        this.alpha_progress_show = findViewById(R.id.alpha_progress_show);
        alpha_progress_show.setVisibility(GONE);
        seek_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mOnFrameOnlineListener != null) {
                        // Opacity goes to the listener as the raw progress. At the default of 100
                        // the label sits at 184 dp.
                        mOnFrameOnlineListener.onFrameAlphaChanged(progress);
                    }
                    if (alpha_progress_show.getVisibility() == View.VISIBLE) {
                        alpha_progress_show.setText("" + progress);
                        LayoutParams lp = (LayoutParams) alpha_progress_show.getLayoutParams();
                        lp.leftMargin = DisplayUtil.dip2px(mContext, (progress * 184) / 100);
                        alpha_progress_show.setLayoutParams(lp);
                    }
                    adjust_reset.setClickable(true);
                    if (!adjust_reset.isSelected()) {
                        adjust_reset.setSelected(true);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (alpha_progress_show.getVisibility() == View.GONE) {
                    alpha_progress_show.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                alpha_progress_show.setVisibility(View.GONE);
            }
        });
        adjust_reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset event is logged on every click, including the programmatic
                // performClick made by onItemCLick.
                CollageFramePoint.flurryFrameViewBtn("frame_reset");
                try {
                    // Each setProgress that changes a value runs its slider's onProgressChanged,
                    // which selects reset again. That is why selection and clickability are
                    // cleared only after all three calls.
                    seek_size.setProgress(DEFAULT_SIZE_PROGRESS);
                    seek_hue.setProgress(DEFAULT_HUE_PROGRESS);
                    seek_alpha.setProgress(DEFAULT_ALPHA_PROGRESS);

                    adjust_reset.setSelected(false);
                    adjust_reset.setClickable(false);

                } catch (Exception e) {
                }
            }

        });

        // The adjust panel starts hidden. Only onAdjustShow opens it, and confirm or cancel hide
        // it.
        adjust_parent.setVisibility(View.GONE);

    }


    private WrapContentLinearLayoutManager groupLayoutManager;
    private WrapContentLinearLayoutManager contentLayoutManager;
    private LinearSnapHelper snapHelper;
    private RecyclerView.OnScrollListener contentScrollListener;


    /**
     * Linear scan of the group list for the first entry whose uniqid matches. The result is 0 when
     * nothing matches, when the list is null or empty, or when uniqid is null (the equals call
     * throws and the catch falls through). A stale saved id therefore lands on the first group.
     */
    public int getPosFromUniqId(String uniqid) {
        try {
            if (groupList != null && groupList.size() > 0) {
                for (int i = 0; i < groupList.size(); i++) {
                    if (uniqid.equals(groupList.get(i).getUniqid())) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Runs after every manager notification, so it must cope with running more than once. The snap
     * helper is created only once, and the old scroll listener is removed before a new one is
     * added.
     */
    public void initData() {
        try {
            groupList = CollageOnlineFrameManager.getInstance(mContext).getResList();
            // A list with exactly one group is padded with three blank entries that have sort_num
            // 0, giving four items. Lists of any other size are left as they are.
            if (groupList != null && groupList.size() == 1) {
                for (int i = 0; i < 3; i++) {
                    CollageOnlineGroupFrameRes collageOnlineGroupFrameRes = new CollageOnlineGroupFrameRes();
                    collageOnlineGroupFrameRes.setSort_num(0);
                    groupList.add(collageOnlineGroupFrameRes);
                }
            }

            groupAdapter = new CollageOnlineFrameGroupAdapter(mContext, groupList);
            groupLayoutManager = new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            ry_group.setLayoutManager(groupLayoutManager);
            ry_group.setAdapter(groupAdapter);


            contentLayoutManager = new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            ry_content.setLayoutManager(contentLayoutManager);
            contentAdapter = new CollageOnlineFrameContentAdapter(mContext, groupList);
            ry_content.setAdapter(contentAdapter);

            if (frameSharedPrefs == null) {
                frameSharedPrefs = SquareFramePrefs.getPref(mContext);
            }

            selectUniqID = SquareFramePrefs.getSelectedFrame(frameSharedPrefs);
            // With no saved frame, the view shows the first item and treats the local group id as
            // the current selection. That way the equals check in onItemCLick never sees null on
            // this path.
            if (TextUtils.isEmpty(selectUniqID)) {
                contentAdapter.setCurShowItem(0);
                selectUniqID = CollageOnlineFrameManager.LOCALGROUPID;
            } else {
                try {
                    int pos = getPosFromUniqId(selectUniqID);
                    // Scroll offset tied to screen width. For a 1080 px screen at density 3, (1080
                    // - 150) / 5.5 ≈ 169, so the selected group chip is placed about 338 px from
                    // the strip's start.
                    float offset = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 50)) / 5.5f;
                    groupAdapter.setSelectedPos(pos);
                    groupLayoutManager.scrollToPositionWithOffset(pos, (int) (2 * offset));
                    ry_content.scrollToPosition(pos);
                    contentAdapter.setCurShowItem(pos);
                    // Recording the restored position stops the scroll listener from treating it
                    // as a new item when the list first settles.
                    showPosition = pos;
                } catch (Exception e) {
                }
            }

            // Only one snap helper is attached to the content list. The null check stops later
            // initData calls from attaching another.
            if (snapHelper == null) {
                snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(ry_content);
            }
            contentAdapter.setOnFrameContentClickListener(new CollageOnlineFrameContentAdapter.OnFrameContentClickListener() {
                @Override
                public void onAdjustShow() {
                    // Opening the panel snapshots the current slider values, which cancel and
                    // confirm use later.
                    try {
                        CollageFramePoint.flurryFrameViewBtn("frame_adjust_click");
                        tempSizeProgress = seek_size.getProgress();
                        tempAlphaProgress = seek_alpha.getProgress();
                        tempHueProgress = seek_hue.getProgress();

                        adjust_parent.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onItemCLick(CollageOnlineGroupFrameRes model, int itemPos) {
                    // All of this runs only when a listener is set. Without one, picking an item
                    // does not reset the sliders, does not enable "no frame" and saves nothing.
                    if (mOnFrameOnlineListener != null) {
                        // The sliders go back to their defaults before the listener hears about
                        // the new frame, so it never gets a frame together with slider values left
                        // over from the previous one.
                        adjust_reset.performClick();
                        mOnFrameOnlineListener.onFrameItemSelect(model, itemPos);
                        if (!iv_none.isSelected()) {
                            iv_none.setSelected(true);
                        }
                        iv_none.setClickable(true);
                        try {
                            // The preferences are written only when the chosen uniqid differs from
                            // the one held in selectUniqID, so picking the same frame again does
                            // no write.
                            if (!selectUniqID.equals(model.getUniqid())) {
                                selectUniqID = model.getUniqid();
                                if (frameSharedPrefs == null) {
                                    frameSharedPrefs = SquareFramePrefs.getPref(mContext);
                                }
                                SquareFramePrefs.setSelectedFrame(frameSharedPrefs, selectUniqID);
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onLoadFailClick() {
                    // Reloading goes through the manager, so fresh data comes back through update
                    // and a new initData.
                    CollageOnlineFrameManager.getInstance(mContext).reLoadData(mContext);
                }

                @Override
                public void downloadProgress(int progress) {

                }

                @Override
                public void startDownloading() {
                    if (mOnFrameOnlineListener != null) {
                        mOnFrameOnlineListener.showFrameDownloading();
                    }
                }

                @Override
                public void endDownloading() {
                    if (mOnFrameOnlineListener != null) {
                        mOnFrameOnlineListener.hideFrameDownloading();
                    }
                }

                @Override
                public void failDownloading() {
                    if (mOnFrameOnlineListener != null) {
                        mOnFrameOnlineListener.failFrameDownloading();
                    }
                }
            });
            if (contentScrollListener != null) {
                ry_content.removeOnScrollListener(contentScrollListener);
            }
            contentScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // The group strip follows the content list only after scrolling stops, and
                    // showPosition keeps an unchanged item from being handled twice.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View centerview = snapHelper.findSnapView(contentLayoutManager);
                        int cureentPostion = recyclerView.getChildAdapterPosition(centerview);
                        // -1 is RecyclerView.NO_POSITION, the value returned when the snapped view
                        // has no adapter position. Comparing with showPosition skips items that
                        // have already been handled, including ones set by a group click.
                        if (cureentPostion != -1 && showPosition != cureentPostion) {
                            try {
                                float offset = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 50)) / 5.5f;
                                // findViewByPosition returns null for a group chip that is not
                                // laid out. The strip then jumps to that chip with the same offset.
                                View view = groupLayoutManager.findViewByPosition(cureentPostion);

                                if (view != null) {
                                    // Scrolling by the chip's left edge minus twice the offset
                                    // places the chip at the same spot that
                                    // scrollToPositionWithOffset uses in the other branch.
                                    float movex = view.getLeft() - 2 * offset;

                                    ry_group.smoothScrollBy((int) movex, 0);
                                } else {
                                    groupLayoutManager.scrollToPositionWithOffset(cureentPostion, (int) (2 * offset));
                                }
                                showPosition = cureentPostion;
                                groupAdapter.setSelectedPos(cureentPostion);
                                // The content adapter is notified here, unlike the restore path in
                                // initData, because the visible item changed after the adapter was
                                // bound.
                                contentAdapter.setCurShowItemWithNotify(cureentPostion);
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            ry_content.addOnScrollListener(contentScrollListener);
            groupAdapter.setOnGroupItemClickListener(new CollageOnlineFrameGroupAdapter.onFrameGroupItemClickListener() {
                @Override
                public void onClick(int pos) {
                    try {
                        if (ry_content != null) {
                            ry_content.scrollToPosition(pos);
                            contentAdapter.setCurShowItemWithNotify(pos);
                            showPosition = pos;
                            float offset = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 50)) / 5.5f;
                            // Chips at positions 0 and 1 are left where they are. Later chips are
                            // scrolled to sit at twice the offset from the strip's start, as in
                            // the scroll listener.
                            if (pos >= 2) {
                                float movex = groupLayoutManager.findViewByPosition(pos).getLeft();
                                movex = movex - 2 * offset;
                                ry_group.smoothScrollBy((int) movex, 0);
                            }
                        }

                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Index of the content item most recently shown. It is shared by the restore path, the scroll
     * listener and the group click handler.
     */
    private int showPosition = 0;
    private SharedPreferences frameSharedPrefs;
    /**
     * Uniqid of the current frame, set in initData and updated in onItemCLick.
     */
    private String selectUniqID;



    /**
     * Repeats the restore steps from initData for a given position but leaves showPosition
     * unchanged. It needs initData to have run first. Otherwise the adapters are null, the
     * exception is caught, and nothing moves.
     */
    public void setInitFramePos(int pos) {
        try {

            float offset = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 50)) / 5.5f;
            groupAdapter.setSelectedPos(pos);
            groupLayoutManager.scrollToPositionWithOffset(pos, (int) (2 * offset));
            ry_content.scrollToPosition(pos);
            contentAdapter.setCurShowItem(pos);

        } catch (Exception e) {
        }
    }

    public void setOnFrameOnlineListener(OnFrameOnlineListener listener) {
        this.mOnFrameOnlineListener = listener;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Posting to a child view moves the rebuild onto the UI thread's queue, so the adapters
        // and RecyclerViews are touched only there, whichever thread the notification arrives on.
        iv_none.post(new Runnable() {
            @Override
            public void run() {
                initData();
                if (mOnFrameOnlineListener != null) {
                    // The listener is told only after initData has rebuilt the lists, so anything
                    // it reads from this view is already current.
                    mOnFrameOnlineListener.onFrameUpdated();
                }

            }
        });

    }
}
