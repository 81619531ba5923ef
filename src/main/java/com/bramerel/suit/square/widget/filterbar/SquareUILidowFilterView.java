/*
 * Shows a filter picker made of ten expandable groups, each with an asset icon and a name, above a
 * horizontal list of that group's filters. When a group expands, the code collapses the others,
 * builds a fresh list for that group's mode through SquareUiLidowFilterManager, and scrolls the
 * outer HorizontalScrollView so the group lines up. mFiterManager, mFilterAdapter2, count,
 * filternum and filtergroupmode are shared. They are overwritten on each expansion, so item
 * clicks, the like button and cancel act on the most recently built list. Clicks, close and cancel
 * are passed to the registered listener. The like button edits a comma-separated favourites string
 * kept in preferences.
 */
package com.bramerel.suit.square.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import filterres.FilterTypeRes;

import com.bramerel.suit.square.R;

import display.DisplayUtil;
import prefs.PrefsUtil;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import app.selector.SelectItemAdapter;

import bitmap.BitmapLoader;

public class SquareUILidowFilterView extends FrameLayout {
    private Context mContext;
    /**
     * Receives item clicks, close and cancel; each call site checks it for null, so the view works
     * without one.
     */
    private onSquareUiFilterToolBarViewListener mListener;
    private WBHorizontalListView hrzFilter, groupFilter;
    private View bg_sure;
    protected SelectItemAdapter mFilterAdapter;
    private SquareFilterHrzListViewAdapter mFilterAdapter2;
    /**
     * Index of the last clicked item in the current list; the like button reads the filter at this
     * index from mFiterManager.
     */
    protected int mposition;
    protected SelectItemAdapter mFilterGroupAdapter;
    private ExpandableLayout filtergroup0, filtergroup1, filtergroup2, filtergroup3, filtergroup4,
            filtergroup5, filtergroup6, filtergroup7, filtergroup8, filtergroup9;
    private HorizontalScrollView scrollview;
    private SquareUiLidowFilterManager mFiterManager;
    private int mPos;
    private ImageView filterCancel;
    private ImageView imagegroupicon, imagegroupicon1, imagegroupicon2, imagegroupicon3,
            imagegroupicon4, imagegroupicon5, imagegroupicon6, imagegroupicon7, imagegroupicon8, imagegroupicon9;
    /**
     * Display names by group index, matching txt_name to txt_name9 and the icons loaded in
     * initgroupfilter.
     */
    private String groupName[] = {"Favorite", "Winter", "Classic", "Sweet", "Lomo", "Movie", "Fade",
            "B&W", "Vintage", "Halo"};
    private View btn_filter_like;
    /**
     * List view ids by mode, so initfilter2(mode) picks the list inside the group of the same
     * index.
     */
    private int[] filterid = {R.id.hrzlvFilter0, R.id.hrzlvFilter1, R.id.hrzlvFilter2,
            R.id.hrzlvFilter3, R.id.hrzlvFilter4, R.id.hrzlvFilter5, R.id.hrzlvFilter6,
            R.id.hrzlvFilter7, R.id.hrzlvFilter8, R.id.hrzlvFilter9};
    /**
     * Filled at the end of initgroupfilter and read by onFilterGroupExpanding to count visible
     * groups.
     */
    private ExpandableLayout[] expandablelayout = new ExpandableLayout[10];
    private int[] filtergroupid = {R.id.filtergroup0, R.id.filtergroup1, R.id.filtergroup2,
            R.id.filtergroup3, R.id.filtergroup4, R.id.filtergroup5, R.id.filtergroup6,
            R.id.filtergroup7, R.id.filtergroup8, R.id.filtergroup9};
    /**
     * Number of items in the current list; collapse callbacks reset it to 0, and collapseothers
     * uses it to size its scroll correction.
     */
    private int count = 0;
    /**
     * Index of the previously expanded group; it is set only after initfilter2 returns, so
     * collapseothers still sees the old value.
     */
    private int filternum = 0;
    private ImageView imageFilterBack;
    /**
     * Width of one list item in dp, used both for the list width and for every scroll offset.
     */
    private int filteritemWidthDp = 65;
    private int scrollheader;
    /**
     * Mode of the list now built; set at the start of initfilter2 and read by the item click and
     * expanding handlers.
     */
    private int filtergroupmode = 0;

    /**
     * Builds a new NOFILTER resource labelled "ORI" with the mode0 asset as icon and source
     * bitmap; cancel sends it so the listener can reset to no filter.
     */
    private WBRes getDefaultItem() {
        GPUFilterType type = GPUFilterType.NOFILTER;
        String text = "ORI";
        Bitmap bmp = BitmapLoader.loadFromAssets(getContext().getResources(), "filter/image/mode0.png");
        FilterTypeRes adjustLiquefyItem = new FilterTypeRes();
        adjustLiquefyItem.setContext(mContext);
        adjustLiquefyItem.setName(text);
        adjustLiquefyItem.setFilterType(type);
        adjustLiquefyItem.setIconFileName("filter/image/mode0.png");
        adjustLiquefyItem.setIconType(WBRes.LocationType.FILTERED);
        adjustLiquefyItem.setImageType(WBRes.LocationType.ASSERT);
        adjustLiquefyItem.setShowText(text);
        adjustLiquefyItem.setIsShowText(true);
        adjustLiquefyItem.setSRC(bmp);
        return adjustLiquefyItem;
    }

    /**
     * pos is only stored; setup is the same in both constructors.
     */
    public SquareUILidowFilterView(Context context, int pos) {
        super(context);
        mContext = context;
        mPos = pos;
        init(context);
    }

    public SquareUILidowFilterView(Context context, AttributeSet attrs, int pos) {
        super(context, attrs);
        mContext = context;
        mPos = pos;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view, so the findViewById calls below and in initgroupfilter
        // depend on this running first.
        inflater.inflate(R.layout.square_ui_filter_view, this, true);
        initgroupfilter();
        bg_sure = findViewById(R.id.bg_sure);
        // The background area closes the panel through the listener.
        bg_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFilterClose();
                }
            }
        });
        filterCancel = (ImageView) findViewById(R.id.filter_cancel);
        // Cancel resets to the unfiltered item and clears the selection
        filterCancel.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onFilterCancel(getDefaultItem());
            }
            if (mFilterAdapter2 != null) {
                mFilterAdapter2.setSelectPosition(-1);
            }
        });

    }

    /**
     * Rebuilds the horizontal list for one group. The manager is created with the current
     * favourites string, the list width is item count times the item width, and the item array is
     * filled from the manager. The previous adapter is disposed before the new one is set, so only
     * one list adapter stays live.
     */
    private void initfilter2(final int mode) {
        filtergroupmode = mode;
        // The favourites string is read once per build and passed both to the manager and, on each
        // click, to the listener.
        final String isShowFilterLikeIcon = PrefsUtil.get(mContext,
                "FilterLike", "IsFilterLike");
        hrzFilter = (WBHorizontalListView) findViewById(filterid[mode]);
        mFiterManager = new SquareUiLidowFilterManager(getContext(), mode, isShowFilterLikeIcon);
        count = mFiterManager.getCount();
        int filteritemWidthPx = DisplayUtil.dip2px(mContext, filteritemWidthDp);
        ViewGroup.LayoutParams layoutParams = hrzFilter.getLayoutParams();
        // Example: 12 items give 12 × dip2px(65), the px width of 780dp, so the list is wide
        // enough to hold every item side by side.
        layoutParams.width = filteritemWidthPx * count;
        FilterTypeRes[] data = new FilterTypeRes[count];
        BitmapLoader.loadFromAssets(getResources(), "filter/image/mode" + mode + ".png");
        for (int i = 0; i < count; i++) {
            if (i < count) {
                data[i] = (FilterTypeRes) mFiterManager.getRes(i);
            }
        }
        if (mFilterAdapter2 != null) {
            mFilterAdapter2.dispose();
            mFilterAdapter2 = null;
        }
        mFilterAdapter2 = new SquareFilterHrzListViewAdapter(mContext, data);
        hrzFilter.setAdapter(mFilterAdapter2);
        // The click handler captures mode and the favourites string as they were when this list
        // was built.
        hrzFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before notifying so a later tap on the like button acts on this item.
                mposition = position;
                WBImageRes res = (FilterTypeRes) mFiterManager.getRes(position);
                if (mListener != null) {
                    mListener.onFilterClick(res, position, mode, isShowFilterLikeIcon);
                    mFilterAdapter2.setSelectPosition(position);
                    // The original item of the first group cannot be liked
                    if (0 == filtergroupmode && position == 0) {
                        btn_filter_like.setVisibility(INVISIBLE);
                    } else {
                        btn_filter_like.setVisibility(VISIBLE);
                        // The like button's selected state mirrors the item's like flag.
                        btn_filter_like.setSelected(res.getIsShowLikeIcon());
                    }
                }
            }
        });
    }

    /**
     * Loads ten group icons from assets and sets them with their names, then registers one
     * expandable listener per group. Each listener collapses the rest, builds that group's list
     * and records its index. It also wires the like button, hides the last group on one device
     * model and fills expandablelayout.
     */
    private void initgroupfilter() {
        Bitmap likeicon = BitmapLoader.loadFromAssets(getResources(), "filter/group/like.jpg");
        Bitmap colbyicon = BitmapLoader.loadFromAssets(getResources(), "filter/group/season.jpg");
        Bitmap originalicon = BitmapLoader.loadFromAssets(getResources(), "filter/group/classic.jpg");
        Bitmap ohhicon = BitmapLoader.loadFromAssets(getResources(), "filter/group/sweet.png");
        Bitmap smallactionicon = BitmapLoader.loadFromAssets(getResources(), "filter/group/lomo.jpg");
        Bitmap antiiniicon = BitmapLoader.loadFromAssets(getResources(), "filter/group/film.jpg");
        Bitmap awesomeicon = BitmapLoader.loadFromAssets(getResources(), "filter/group/fade.png");
        Bitmap bwicon = BitmapLoader.loadFromAssets(getResources(), "filter/group/bw.jpg");
        Bitmap iconojiicon = BitmapLoader.loadFromAssets(getResources(), "filter/group/vintage.jpg");
        Bitmap sweetielouicon = BitmapLoader.loadFromAssets(getResources(), "filter/group/halo.jpg");
        imagegroupicon = (ImageView) findViewById(R.id.img_FilterGroup_icon);
        imagegroupicon.setImageBitmap(likeicon);
        ((TextView) findViewById(R.id.txt_name)).setText(groupName[0]);
        imagegroupicon1 = (ImageView) findViewById(R.id.img_FilterGroup_icon1);
        imagegroupicon1.setImageBitmap(colbyicon);
        ((TextView) findViewById(R.id.txt_name1)).setText(groupName[1]);
        imagegroupicon2 = (ImageView) findViewById(R.id.img_FilterGroup_icon2);
        imagegroupicon2.setImageBitmap(originalicon);
        ((TextView) findViewById(R.id.txt_name2)).setText(groupName[2]);
        imagegroupicon3 = (ImageView) findViewById(R.id.img_FilterGroup_icon3);
        imagegroupicon3.setImageBitmap(ohhicon);
        ((TextView) findViewById(R.id.txt_name3)).setText(groupName[3]);
        imagegroupicon4 = (ImageView) findViewById(R.id.img_FilterGroup_icon4);
        imagegroupicon4.setImageBitmap(smallactionicon);
        ((TextView) findViewById(R.id.txt_name4)).setText(groupName[4]);
        imagegroupicon5 = (ImageView) findViewById(R.id.img_FilterGroup_icon5);
        imagegroupicon5.setImageBitmap(antiiniicon);
        ((TextView) findViewById(R.id.txt_name5)).setText(groupName[5]);
        imagegroupicon6 = (ImageView) findViewById(R.id.img_FilterGroup_icon6);
        imagegroupicon6.setImageBitmap(awesomeicon);
        ((TextView) findViewById(R.id.txt_name6)).setText(groupName[6]);
        imagegroupicon7 = (ImageView) findViewById(R.id.img_FilterGroup_icon7);
        imagegroupicon7.setImageBitmap(bwicon);
        ((TextView) findViewById(R.id.txt_name7)).setText(groupName[7]);
        imagegroupicon8 = (ImageView) findViewById(R.id.img_FilterGroup_icon8);
        imagegroupicon8.setImageBitmap(iconojiicon);
        ((TextView) findViewById(R.id.txt_name8)).setText(groupName[8]);
        imagegroupicon9 = (ImageView) findViewById(R.id.img_FilterGroup_icon9);
        imagegroupicon9.setImageBitmap(sweetielouicon);
        ((TextView) findViewById(R.id.txt_name9)).setText(groupName[9]);

        filtergroup0 = (ExpandableLayout) findViewById(R.id.filtergroup0);
        // Every group uses the same four callbacks: collapse hides the like button and clears
        // count; expand collapses others, builds this group's list and records its index; the
        // other two delegate to the scroll and adapter helpers.
        filtergroup0.setonExpandableLayoutListener(new ExpandableLayout.onExpandableLayoutListener() {

            @Override
            public void oncollapse() {
                btn_filter_like.setVisibility(INVISIBLE);
                count = 0;

            }

            @Override
            public void onexpand() {
                // collapseothers runs before initfilter2 so it still sees the previous group's
                // count and index when working out the scroll correction.
                collapseothers(0);
                initfilter2(0);
                filternum = 0;
            }

            @Override
            public void onexpandall() {
                onFilterGroupExpanding();
            }

            @Override
            public void onexpanded() {
                onFilterGroupExpanded();
            }

        });

        filtergroup1 = (ExpandableLayout) findViewById(R.id.filtergroup1);
        filtergroup1.setonExpandableLayoutListener(new ExpandableLayout.onExpandableLayoutListener() {

            @Override
            public void oncollapse() {
                btn_filter_like.setVisibility(INVISIBLE);
                count = 0;

            }

            @Override
            public void onexpand() {
                collapseothers(1);
                initfilter2(1);
                filternum = 1;

            }

            @Override
            public void onexpandall() {
                onFilterGroupExpanding();
            }

            @Override
            public void onexpanded() {
                onFilterGroupExpanded();
            }

        });
        filtergroup2 = (ExpandableLayout) findViewById(R.id.filtergroup2);
        filtergroup2.setonExpandableLayoutListener(new ExpandableLayout.onExpandableLayoutListener() {

            @Override
            public void oncollapse() {
                btn_filter_like.setVisibility(INVISIBLE);
                count = 0;

            }

            @Override
            public void onexpand() {
                collapseothers(2);
                initfilter2(2);
                filternum = 2;
            }

            @Override
            public void onexpandall() {
                onFilterGroupExpanding();
            }

            @Override
            public void onexpanded() {
                onFilterGroupExpanded();
            }

        });
        filtergroup3 = (ExpandableLayout) findViewById(R.id.filtergroup3);
        filtergroup3.setonExpandableLayoutListener(new ExpandableLayout.onExpandableLayoutListener() {

            @Override
            public void oncollapse() {
                btn_filter_like.setVisibility(INVISIBLE);
                count = 0;

            }

            @Override
            public void onexpand() {
                collapseothers(3);
                // Only group 3 calls show() between collapsing the others and building its list.
                filtergroup3.show();
                initfilter2(3);
                filternum = 3;

            }

            @Override
            public void onexpandall() {
                onFilterGroupExpanding();
            }

            @Override
            public void onexpanded() {
                onFilterGroupExpanded();
            }

        });
        filtergroup4 = (ExpandableLayout) findViewById(R.id.filtergroup4);
        filtergroup4.setonExpandableLayoutListener(new ExpandableLayout.onExpandableLayoutListener() {

            @Override
            public void oncollapse() {
                btn_filter_like.setVisibility(INVISIBLE);
                count = 0;

            }

            @Override
            public void onexpand() {
                collapseothers(4);
                initfilter2(4);
                filternum = 4;

            }

            @Override
            public void onexpandall() {
                onFilterGroupExpanding();
            }

            @Override
            public void onexpanded() {
                onFilterGroupExpanded();
            }

        });
        filtergroup5 = (ExpandableLayout) findViewById(R.id.filtergroup5);
        filtergroup5.setonExpandableLayoutListener(new ExpandableLayout.onExpandableLayoutListener() {

            @Override
            public void oncollapse() {
                btn_filter_like.setVisibility(INVISIBLE);
                count = 0;

            }

            @Override
            public void onexpand() {
                collapseothers(5);
                initfilter2(5);
                filternum = 5;

            }

            @Override
            public void onexpandall() {
                onFilterGroupExpanding();
            }

            @Override
            public void onexpanded() {
                onFilterGroupExpanded();
            }

        });
        filtergroup6 = (ExpandableLayout) findViewById(R.id.filtergroup6);
        filtergroup6.setonExpandableLayoutListener(new ExpandableLayout.onExpandableLayoutListener() {

            @Override
            public void oncollapse() {
                btn_filter_like.setVisibility(INVISIBLE);
                count = 0;

            }

            @Override
            public void onexpand() {
                collapseothers(6);
                initfilter2(6);
                filternum = 6;

            }

            @Override
            public void onexpandall() {
                onFilterGroupExpanding();
            }

            @Override
            public void onexpanded() {
                onFilterGroupExpanded();
            }

        });
        filtergroup7 = (ExpandableLayout) findViewById(R.id.filtergroup7);
        filtergroup7.setonExpandableLayoutListener(new ExpandableLayout.onExpandableLayoutListener() {

            @Override
            public void oncollapse() {
                btn_filter_like.setVisibility(INVISIBLE);
                count = 0;

            }

            @Override
            public void onexpand() {
                collapseothers(7);
                initfilter2(7);
                filternum = 7;

            }

            @Override
            public void onexpandall() {
                onFilterGroupExpanding();
            }

            @Override
            public void onexpanded() {
                onFilterGroupExpanded();
            }

        });
        filtergroup8 = (ExpandableLayout) findViewById(R.id.filtergroup8);
        filtergroup8.setonExpandableLayoutListener(new ExpandableLayout.onExpandableLayoutListener() {

            @Override
            public void oncollapse() {
                btn_filter_like.setVisibility(INVISIBLE);
                count = 0;

            }

            @Override
            public void onexpand() {
                collapseothers(8);
                initfilter2(8);
                filternum = 8;

            }

            @Override
            public void onexpandall() {
                onFilterGroupExpanding();
            }

            @Override
            public void onexpanded() {
                onFilterGroupExpanded();
            }

        });
        filtergroup9 = (ExpandableLayout) findViewById(R.id.filtergroup9);
        filtergroup9.setonExpandableLayoutListener(new ExpandableLayout.onExpandableLayoutListener() {

            @Override
            public void oncollapse() {
                btn_filter_like.setVisibility(INVISIBLE);
                count = 0;
            }

            @Override
            public void onexpand() {
                collapseothers(9);
                initfilter2(9);
                filternum = 9;
            }

            @Override
            public void onexpandall() {
                onFilterGroupExpanding();
            }

            @Override
            public void onexpanded() {
                onFilterGroupExpanded();
            }

        });
        scrollview = (HorizontalScrollView) findViewById(R.id.hrzScrollView);
        // Looked up after the group listeners are registered; they only touch it when their
        // callbacks fire later.
        btn_filter_like = findViewById(R.id.btn_filter_like);
        // Toggles the selected filter in the comma-separated favourites list stored in preferences
        btn_filter_like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button becomes visible only through an item click, which also sets
                // mposition, so it reads the clicked filter of the current list.
                FilterTypeRes res = (FilterTypeRes) mFiterManager.getRes(mposition);
                String title = res.getName();
                String filterName = res.getFilterType().toString();
                String icon = res.getIconFileName();
                String isFilterLike = PrefsUtil.get(mContext, "FilterLike", "IsFilterLike");
                if (title != null && filterName != null) {
                    if (isFilterLike == null || "".equals(isFilterLike)) {
                        PrefsUtil.save(mContext, "FilterLike", "IsFilterLike", title + "," + filterName + "," + icon);
                        res.setIsShowLikeIcon(true);
                        view.setSelected(true);
                        mFilterAdapter2.notifyDataSetChanged();
                    } else {
                        // Each entry is three fields, name, filter type and icon file, joined by
                        // commas; contains is a plain substring test on that triple.
                        if (isFilterLike.contains(title + "," + filterName + "," + icon)) {
                            // The three replaces cover an entry followed by a comma, preceded by a
                            // comma, or standing alone. Example: removing "B,y,j" from
                            // "A,x,i,B,y,j" finds no "B,y,j," and then strips ",B,y,j", leaving
                            // "A,x,i".
                            isFilterLike = isFilterLike.replace(title + "," + filterName + "," + icon + ",", "").replace("," + title + "," + filterName + "," + icon, "").replace(title + "," + filterName + "," + icon, "");
                            PrefsUtil.save(mContext, "FilterLike", "IsFilterLike", isFilterLike);
                            res.setIsShowLikeIcon(false);
                            view.setSelected(false);
                            mFilterAdapter2.notifyDataSetChanged();
                        } else {
                            PrefsUtil.save(mContext, "FilterLike", "IsFilterLike", isFilterLike + "," + title + "," + filterName + "," + icon);
                            res.setIsShowLikeIcon(true);
                            view.setSelected(true);
                            mFilterAdapter2.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // The last filter group is hidden on this device model
        if (Build.MODEL.equals("GT-I9300")) {
            filtergroup9.setVisibility(View.GONE);
        }

        // The array gives onFilterGroupExpanding indexed access to the same ten groups.
        expandablelayout[0] = filtergroup0;
        expandablelayout[1] = filtergroup1;
        expandablelayout[2] = filtergroup2;
        expandablelayout[3] = filtergroup3;
        expandablelayout[4] = filtergroup4;
        expandablelayout[5] = filtergroup5;
        expandablelayout[6] = filtergroup6;
        expandablelayout[7] = filtergroup7;
        expandablelayout[8] = filtergroup8;
        expandablelayout[9] = filtergroup9;

    }

    /**
     * Hides the like button and calls hideNow on all ten groups, including the one at num, then
     * adjusts the scroll when moving to a group further right.
     */
    public void collapseothers(int num) {
        btn_filter_like.setVisibility(INVISIBLE);
        filtergroup0.hideNow();
        filtergroup1.hideNow();
        filtergroup2.hideNow();
        filtergroup3.hideNow();
        filtergroup4.hideNow();
        filtergroup5.hideNow();
        filtergroup6.hideNow();
        filtergroup7.hideNow();
        filtergroup8.hideNow();
        filtergroup9.hideNow();
        // Compensate for the width of the collapsed group's items left of the new one
        if (num > filternum) {
            // Example: going from group 2 with 12 items to group 5 scrolls left by the px width of
            // 780dp, the width of group 2's list that sat to the left of group 5. If a collapse
            // callback already cleared count, the offset is 0.
            scrollview.scrollBy(DisplayUtil.dip2px(mContext, (-filteritemWidthDp) * count), 0);

        }
    }

    /**
     * Detaches the list adapter and recycles bitmaps held by the group adapter. Calling it twice
     * is harmless because every field is null-checked.
     */
    public void dispose() {
        if (hrzFilter != null) {
            hrzFilter.setAdapter(null);
            hrzFilter = null;
        }

        if (mFilterAdapter != null) {
            mFilterAdapter.recycleBitmaps();
        }
        mFilterAdapter = null;
        if (mFilterAdapter2 != null) {
            mFilterAdapter2.dispose();
        }
    }

    /**
     * Replaces any previous listener; passing null stops all notifications.
     */
    public void setOnSquareUiFilterToolBarViewListener(onSquareUiFilterToolBarViewListener l) {
        mListener = l;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the title
     * container.
     */
    public void setTitleVisiblie(int visibility) {
        findViewById(R.id.fl_title).setVisibility(visibility);
    }

    /**
     * onFilterClick receives the favourites string read when the list was built; onFilterCancel
     * receives a fresh default item from getDefaultItem.
     */
    public interface onSquareUiFilterToolBarViewListener {
        public void onFilterClick(WBRes res, int position, int mode, String likeList);

        public void onFilterClose();

        public void onFilterCancel(WBRes imageRes);
    }

    /**
     * Assumes initfilter2 has already built mFilterAdapter2; it marks the adapter expanded and
     * redraws the items.
     */
    public void onFilterGroupExpanded() {
        mFilterAdapter2.setExpanded(true);
        mFilterAdapter2.notifyDataSetChanged();
    }

    /**
     * Scrolls so the expanding group starts at the left edge. Each visible group before
     * filtergroupmode adds one item width. Example: for mode 4 with groups 0 to 3 visible, number
     * is 4, so the view scrolls to 4 × dip2px(65). Groups set to GONE are skipped, so hidden
     * groups add no offset.
     */
    public void onFilterGroupExpanding() {
        int number = 0;
        for (int i = 0; i < filtergroupmode; i++) {
            if (expandablelayout[i].getVisibility() == View.VISIBLE) {
                number = number + 1;
            }
        }
        scrollheader = DisplayUtil.dip2px(mContext, filteritemWidthDp) * number;
        scrollview.smoothScrollTo(scrollheader, 0);
    }
}
