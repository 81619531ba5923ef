/*
 * Shows grouped online frames and lets the user pick one and tune its size, hue and opacity with
 * three seek bars. initView inflates the layout and wires the buttons and seek bars. It then
 * registers the view as an Observer of SquareOnlineFrameManager and requests data; each
 * notification posts initData, which rebuilds a horizontal group strip (ry_group) and a snapping
 * content pager (ry_content) over the same list and restores the saved selection from
 * SquareFramePrefs. The two lists are kept in step through showPosition, and every user choice is
 * reported through OnSquareFrameOnlineListener; dispose unregisters the observer.
 */
package com.bramerel.suit.square.widget.online_frame.view;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.bramerel.suit.square.R;
import com.bramerel.suit.square.util.FlurryPoint;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;
import com.bramerel.suit.square.widget.online_frame.SquareFramePrefs;
import com.bramerel.suit.square.widget.online_frame.SquareOnlineFrameManager;
import com.bramerel.suit.square.widget.online_frame.SquareOnlineGroupFrameRes;

import display.DisplayUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SquareOnlineFrameView extends ConstraintLayout implements Observer {

    /**
     * Values that adjust_reset restores. The size callback adds 40 to progress, so the default 48
     * is reported as 88, and its label would read 100 * 48 / 60 = 80.
     */
    public static int DEFAULT_SIZE_PROGRESS = 4 * 12;
    public static int DEFAULT_HUE_PROGRESS = 50;
    public static int DEFAULT_ALPHA_PROGRESS = 100;
    private Context mContext;
    private ImageView iv_none;
    private ImageView iv_sure;
    private RecyclerView ry_group, ry_content;
    /**
     * Recreated on every initData and null until the first notification arrives, which is why
     * dispose and the none-button click check it for null.
     */
    SquareOnlineFrameContentAdapter contentAdapter;
    private WrapContentLinearLayoutManager groupLayoutManager, contentLayoutManager;
    private LinearSnapHelper snapHelper;
    /**
     * The list returned by the manager, shared by both adapters so that group index i and content
     * page i refer to the same entry.
     */
    List<SquareOnlineGroupFrameRes> groupList;
    private ViewGroup adjust_parent;
    private View adjust_reset;
    private View iv_adjust_sure;
    private View iv_adjust_cancel;
    private SeekBar seek_size;
    private SeekBar seek_hue;
    private SeekBar seek_alpha;
    private OnSquareFrameOnlineListener mOnFrameOnlineListener;
    private TextView size_progress_show;
    private TextView hue_progress_show;
    private TextView alpha_progress_show;
    private SharedPreferences frameSharedPrefs;
    /**
     * Snapshot of the three seek bars taken when the adjust panel opens; cancel restores these
     * values, and confirm compares against them to decide which analytics events to send.
     */
    private int tempSizeProgress = DEFAULT_SIZE_PROGRESS;
    private int tempHueProgress = DEFAULT_HUE_PROGRESS;
    private int tempAlphaProgress = DEFAULT_ALPHA_PROGRESS;
    /**
     * Uniqid of the selected group, persisted through SquareFramePrefs only when it changes; set
     * to LOCALGROUPID when nothing has been saved yet.
     */
    private String selectUniqID;
    /**
     * Index of the content page last synced with the group strip; the scroll listener acts only
     * when the snapped page differs from it.
     */
    private int showPosition = 0;
    /**
     * Kept so the next initData can remove it before adding a fresh one, otherwise each rebuild
     * would stack another listener on ry_content.
     */
    private RecyclerView.OnScrollListener contentScrollListener;


    public SquareOnlineFrameView(Context context) {
        super(context);
        initView(context);
    }

    public SquareOnlineFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SquareOnlineFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Detaches the adapter callback and stops manager notifications, so no further initData runs
     * are posted. Dropping the snapHelper reference means a later initData call would create and
     * attach a new one.
     */
    public void dispose() {
        if (contentAdapter != null) {
            contentAdapter.setOnFrameContentClickListener(null);
        }
        SquareOnlineFrameManager.getInstance(mContext).deleteObserver(this);
        if (snapHelper != null) {
            snapHelper = null;
        }
    }

    /**
     * Linear search for the first group whose uniqid equals uniqId. Returns 0 when nothing
     * matches, when the list is null or empty, or when uniqId is null (the exception is caught).
     * Example: uniqids [a, b, c] give 2 for "c" and 0 for "z".
     */
    public int getPosFromUniqId(String uniqId) {
        int pos = 0;
        try {
            if (groupList != null && groupList.size() > 0) {
                for (int i = 0; i < groupList.size(); i++) {
                    String temp = groupList.get(i).getUniqid();
                    if (uniqId.equals(temp)) {
                        pos = i;
                        break;
                    }
                }
            }
        } catch (Exception ep) {

        }
        return pos;
    }

    /**
     * Builds both lists from the manager's current data and restores the selection. The outer
     * catch swallows any failure, which can leave adapters and listeners half set up.
     */
    public void initData() {
        try {
            List<SquareOnlineGroupFrameRes> responseResGroupFrame = SquareOnlineFrameManager.getInstance(mContext).getResList();

            groupList = responseResGroupFrame;
            // A single group is padded with three empty entries (sort_num 0), giving four items.
            // The padding is added to the very list object getResList returned.
            if (groupList != null && groupList.size() == 1) {
                int count = 3;
                for (int i = 0; i < count; i++) {
                    SquareOnlineGroupFrameRes temp = new SquareOnlineGroupFrameRes();
                    temp.setSort_num(0);
                    groupList.add(temp);
                }
            }

            SquareOnlineFrameGroupAdapter groupAdapter = new SquareOnlineFrameGroupAdapter(mContext, groupList);
            groupLayoutManager = new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL
                    , false);
            ry_group.setLayoutManager(groupLayoutManager);
            ry_group.setAdapter(groupAdapter);


            contentLayoutManager = new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            ry_content.setLayoutManager(contentLayoutManager);
            // Given the same groupList as the group adapter, so positions map one to one between
            // strip and pager.
            contentAdapter = new SquareOnlineFrameContentAdapter(mContext, groupList);
            ry_content.setAdapter(contentAdapter);

            // Preferences are fetched once and reused by the restore step and by the click
            // handler.
            if (frameSharedPrefs == null) {
                frameSharedPrefs = SquareFramePrefs.getPref(mContext);
            }
            selectUniqID = SquareFramePrefs.getSelectedFrame(frameSharedPrefs);
            // With no saved selection the first page is shown, and selectUniqID gets a non-null
            // value so the click handler's equals call has something to compare.
            if (TextUtils.isEmpty(selectUniqID)) {
                contentAdapter.setCurShowItem(0);
                selectUniqID = SquareOnlineFrameManager.LOCALGROUPID;
            } else {
                try {
                    // A saved id no longer in the list resolves to 0.
                    int selectPos = getPosFromUniqId(selectUniqID);
                    // Estimated width of one group cell: (screen width minus 50dp) / 5.5. On a
                    // 1080 px screen where 50dp is 150 px this gives about 169 px, so the offset
                    // ite * 2 of about 338 px leaves the selected group two cells from the left
                    // edge.
                    float ite = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 50)) / 5.5f;
                    groupAdapter.setSelectedPos(selectPos);
                    groupLayoutManager.scrollToPositionWithOffset(selectPos,
                            (int) (ite * 2));
                    ry_content.scrollToPosition(selectPos);
                    contentAdapter.setCurShowItem(selectPos);
                    // Recorded so the scroll listener does not treat the restored page as a change
                    // and re-scroll the strip.
                    showPosition = selectPos;
                } catch (Exception ep) {

                }
            }


            // Only one helper is attached; a second helper on the same RecyclerView would fail
            // because its fling listener is already taken.
            if (snapHelper == null) {
                snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(ry_content);
            }

            // Must be set again each time because the adapter is new.
            contentAdapter.setOnFrameContentClickListener(new SquareOnlineFrameContentAdapter.OnFrameContentClickListener() {
                @Override
                public void onItemCLick(SquareOnlineGroupFrameRes item, int position) {
                    // Nothing in this handler runs until a listener has been set, including saving
                    // the selection.
                    if (mOnFrameOnlineListener != null) {
                        // performClick runs the reset handler even while adjust_reset is not
                        // clickable, so a newly picked frame always starts from the default size,
                        // hue and alpha, and a "frame_reset" event is logged.
                        adjust_reset.performClick();
                        mOnFrameOnlineListener.onFrameItemSelect(item, position);
                        // Enables the no-frame button now that a frame is applied.
                        if (!iv_none.isSelected()) {
                            iv_none.setSelected(true);
                        }
                        iv_none.setClickable(true);
                        try {
                            // Writes to preferences only when a different group was chosen.
                            if (!selectUniqID.equals(item.getUniqid())) {
                                selectUniqID = item.getUniqid();
                                if (frameSharedPrefs == null) {
                                    frameSharedPrefs = SquareFramePrefs.getPref(mContext);
                                }
                                SquareFramePrefs.setSelectedFrame(frameSharedPrefs, selectUniqID);
                            }
                        } catch (Exception ep) {

                        }
                    }
                }

                @Override
                public void downloadProgress(int progress) {

                }

                @Override
                public void startDownloading() {
                    if (mOnFrameOnlineListener != null) {
                        mOnFrameOnlineListener.showDownloading();
                    }
                }

                @Override
                public void endDownloading() {
                    if (mOnFrameOnlineListener != null) {
                        mOnFrameOnlineListener.hideDownloading();
                    }
                }

                @Override
                public void failDownloading() {
                    if (mOnFrameOnlineListener != null) {
                        mOnFrameOnlineListener.failDownloading();
                    }
                }

                @Override
                public void onLoadFailClick() {
                    // Reloaded data comes back through update, which rebuilds the lists.
                    SquareOnlineFrameManager.getInstance(mContext).reLoadData(mContext);
                }

                @Override
                public void onAdjustShow() {
                    try {
                        FlurryPoint.flurryFrameViewBtn("frame_adjust_click");
                        // Snapshot is taken before the panel is shown, so cancel can undo any
                        // change made while it is open.
                        tempSizeProgress = seek_size.getProgress();
                        tempAlphaProgress = seek_alpha.getProgress();
                        tempHueProgress = seek_hue.getProgress();
                        adjust_parent.setVisibility(VISIBLE);
                    } catch (Exception ep) {

                    }
                }
            });


            // Replacing rather than adding keeps exactly one listener after repeated rebuilds.
            if (contentScrollListener != null) {
                ry_content.removeOnScrollListener(contentScrollListener);
            }
            contentScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Only the idle state is handled, after the snap helper has settled a
                        // page.
                        View snap = snapHelper.findSnapView(contentLayoutManager);
                        int afterPos = recyclerView.getChildAdapterPosition(snap);
                        // Sync only when the page actually changed. If the group item is not laid
                        // out, findViewByPosition returns null and the strip jumps to that item.
                        if (afterPos != RecyclerView.NO_POSITION && showPosition != afterPos) {
                            try {
                                float ite = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 50)) / 5.5f;
                                View curSnapView = groupLayoutManager.findViewByPosition(afterPos);
                                if (curSnapView != null) {
                                    // Example: with the group item's left edge at 500 px and ite
                                    // about 169, offset = 500 - 338 = 162, so the strip scrolls
                                    // 162 px and the item ends two cells from the left.
                                    float offset = curSnapView.getLeft() - ite * 2;
                                    ry_group.smoothScrollBy((int) offset, 0);
                                } else {
                                    groupLayoutManager.scrollToPositionWithOffset(afterPos, (int) (ite * 2));
                                }
                                // All three updates follow the strip scroll so page and group
                                // highlights match the new page.
                                showPosition = afterPos;
                                groupAdapter.setSelectedPos(afterPos);
                                contentAdapter.setCurShowItemWithNotify(afterPos);
                            } catch (Exception ep) {

                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            ry_content.addOnScrollListener(contentScrollListener);


            // Tapping a group jumps the pager to the same index without animation.
            groupAdapter.setOnGroupItemClickListener(new SquareOnlineFrameGroupAdapter.onFrameGroupItemClickListener() {
                @Override
                public void onClick(int position) {
                    try {
                        if (ry_content != null) {
                            ry_content.scrollToPosition(position);
                            contentAdapter.setCurShowItemWithNotify(position);
                            // Updated before the strip moves, so the pager's next idle state sees
                            // no change and does not scroll the strip again.
                            showPosition = position;
                            float ite = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 50)) / 5.5f;
                            // Groups at index 0 and 1 are left in place; from index 2 the tapped
                            // group is scrolled to about two cells from the left, as in the scroll
                            // listener.
                            if (position >= 2) {
                                View curSnapView = groupLayoutManager.findViewByPosition(position);
                                float offset = curSnapView.getLeft() - ite * 2;
                                ry_group.smoothScrollBy((int) offset, 0);
                            }
                        }
                    } catch (Exception ep) {

                    }
                }
            });
        } catch (Exception ep) {

        }
    }

    /**
     * Called by every constructor. Inflates the layout into this view, wires every control, and
     * starts loading data.
     */
    public void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_online_frame, this, true);
        iv_none = findViewById(R.id.iv_none);
        // Starts disabled and unselected; a frame click enables it and its own click disables it
        // again.
        iv_none.setClickable(false);
        iv_none.setSelected(false);
        iv_none.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the frame in the host and in the adapter, then disables itself until
                // another frame is picked.
                try {
                    if (mOnFrameOnlineListener != null) {
                        mOnFrameOnlineListener.onNoFrameClick();
                    }
                    if (contentAdapter != null) {
                        contentAdapter.onNoneFrameSel();
                    }
                    iv_none.setClickable(false);
                    iv_none.setSelected(false);
                } catch (Exception ep) {

                }
            }
        });
        iv_sure = findViewById(R.id.iv_sure);
        iv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnFrameOnlineListener != null) {
                    mOnFrameOnlineListener.onSureClick();
                }
            }
        });
        ry_group = findViewById(R.id.ry_group);
        ry_content = findViewById(R.id.ry_content);

        // Registering before getData means a notification sent during getData still reaches this
        // view.
        SquareOnlineFrameManager.getInstance(mContext).addObserver(this);
        SquareOnlineFrameManager.getInstance(mContext).getData();
        adjust_parent = findViewById(R.id.adjust_parent);
        adjust_reset = findViewById(R.id.adjust_reset);
        // Disabled until a seek bar moves; every progress change makes it clickable and selected.
        adjust_reset.setClickable(false);
        iv_adjust_sure = findViewById(R.id.iv_adjust_sure);
        iv_adjust_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps the current values, hides the panel and logs one event for each
                // bar that differs from the snapshot.
                try {
                    adjust_reset.setClickable(false);
                    if (adjust_reset.isSelected()) {
                        adjust_reset.setSelected(false);
                    }
                    adjust_parent.setVisibility(GONE);
                    if (seek_size.getProgress() != tempSizeProgress) {
                        FlurryPoint.flurryFrameViewBtn("frame_adjust_size_use");
                    }
                    if (seek_hue.getProgress() != tempHueProgress) {
                        FlurryPoint.flurryFrameViewBtn("frame_adjust_hue_use");
                    }
                    if (seek_alpha.getProgress() != tempAlphaProgress) {
                        FlurryPoint.flurryFrameViewBtn("frame_adjust_opacity_use");
                    }
                } catch (Exception ep) {

                }
            }
        });
        iv_adjust_cancel = findViewById(R.id.iv_adjust_cancel);
        iv_adjust_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setProgress fires onProgressChanged, which reports the restored values to the
                // host and marks adjust_reset selected; the reset state is cleared afterwards for
                // that reason.
                try {
                    seek_size.setProgress(tempSizeProgress);
                    seek_hue.setProgress(tempHueProgress);
                    seek_alpha.setProgress(tempAlphaProgress);
                } catch (Exception ep) {

                }
                adjust_reset.setClickable(false);
                if (adjust_reset.isSelected()) {
                    adjust_reset.setSelected(false);
                }
                adjust_parent.setVisibility(GONE);
            }
        });
        seek_size = findViewById(R.id.seek_size);
        size_progress_show = findViewById(R.id.size_progress_show);
        size_progress_show.setVisibility(GONE);
        // Each of the three seek bars reports to the host, moves a floating label while dragged,
        // and arms adjust_reset.
        seek_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                try {
                    if (mOnFrameOnlineListener != null) {
                        // Reported size is offset by 40: progress 0 sends 40, progress 48 sends
                        // 88.
                        mOnFrameOnlineListener.onFrameSizeChanged(progress + 40);
                    }
                    if (size_progress_show.getVisibility() == VISIBLE) {
                        // Label shows progress as a share of 60 in integer math, and its left
                        // margin is progress * 184 / 60 dp. Example: progress 30 gives "50" and a
                        // 92dp margin.
                        size_progress_show.setText(100 * progress / 60 + "");
                        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) size_progress_show.getLayoutParams();
                        layoutParams.leftMargin = DisplayUtil.dip2px(mContext, progress * (168 + 32 - 16) / 60);
                        size_progress_show.setLayoutParams(layoutParams);
                    }
                    adjust_reset.setClickable(true);
                    if (!adjust_reset.isSelected()) {
                        adjust_reset.setSelected(true);
                    }
                } catch (Exception ep) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The label is visible only during a drag, so changes made by setProgress from
                // reset or cancel do not move it.
                if (size_progress_show.getVisibility() == GONE) {
                    size_progress_show.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                size_progress_show.setVisibility(GONE);
            }
        });
        seek_hue = findViewById(R.id.seek_hue);
        hue_progress_show = findViewById(R.id.hue_progress_show);
        hue_progress_show.setVisibility(GONE);
        seek_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                try {
                    if (mOnFrameOnlineListener != null) {
                        // Hue is passed on unchanged.
                        mOnFrameOnlineListener.onFrameHueChanged(progress);
                    }
                    if (hue_progress_show.getVisibility() == VISIBLE) {
                        // Label shows the raw value; margin is progress * 184 / 100 dp, so 50
                        // gives 92dp.
                        hue_progress_show.setText(progress + "");
                        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) hue_progress_show.getLayoutParams();
                        layoutParams.leftMargin = DisplayUtil.dip2px(mContext, progress * (168 + 32 - 16) / 100);
                        hue_progress_show.setLayoutParams(layoutParams);
                    }
                    adjust_reset.setClickable(true);
                    if (!adjust_reset.isSelected()) {
                        adjust_reset.setSelected(true);
                    }
                } catch (Exception ep) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (hue_progress_show.getVisibility() == GONE) {
                    hue_progress_show.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hue_progress_show.setVisibility(GONE);
            }
        });
        seek_alpha = findViewById(R.id.seek_alpha);
        alpha_progress_show = findViewById(R.id.alpha_progress_show);
        alpha_progress_show.setVisibility(GONE);
        seek_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                try {
                    if (mOnFrameOnlineListener != null) {
                        // Alpha is passed on unchanged.
                        mOnFrameOnlineListener.onFrameAlphaChanged(progress);
                    }
                    if (alpha_progress_show.getVisibility() == VISIBLE) {
                        // Same placement as hue: progress 100 puts the label at 184dp.
                        alpha_progress_show.setText(progress + "");
                        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) alpha_progress_show.getLayoutParams();
                        layoutParams.leftMargin = DisplayUtil.dip2px(mContext, progress *
                                (168 + 32 - 16) / 100);
                        alpha_progress_show.setLayoutParams(layoutParams);
                    }
                    adjust_reset.setClickable(true);
                    if (!adjust_reset.isSelected()) {
                        adjust_reset.setSelected(true);
                    }
                } catch (Exception ep) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (alpha_progress_show.getVisibility() == GONE) {
                    alpha_progress_show.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                alpha_progress_show.setVisibility(GONE);
            }
        });
        // Restores the defaults; selected and clickable are cleared after setProgress because each
        // onProgressChanged turns them back on.
        adjust_reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryPoint.flurryFrameViewBtn("frame_reset");
                try {
                    seek_size.setProgress(DEFAULT_SIZE_PROGRESS);
                    seek_hue.setProgress(DEFAULT_HUE_PROGRESS);
                    seek_alpha.setProgress(DEFAULT_ALPHA_PROGRESS);
                    adjust_reset.setSelected(false);
                    adjust_reset.setClickable(false);
                } catch (Exception ep) {

                }
            }
        });
        // Hidden until onAdjustShow opens it.
        adjust_parent.setVisibility(GONE);
    }


    /**
     * Until this is set, frame clicks, download events and seek bar changes are not reported, and
     * a frame click does not reset or save the selection.
     */
    public void setOnFrameOnlineListener(OnSquareFrameOnlineListener mOnFrameOnlineListener) {
        this.mOnFrameOnlineListener = mOnFrameOnlineListener;
    }

    /**
     * Each notification rebuilds both adapters and layout managers and replaces the scroll
     * listener on ry_content.
     */
    @Override
    public void update(Observable observable, Object data) {
        // View.post queues initData on the UI thread, so the manager may notify from any thread.
        iv_none.post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });

    }

}
