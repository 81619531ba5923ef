/*
 * A horizontal filter picker with two linked RecyclerViews: a top row of group names and a content
 * row showing every filter entry of every group in one flat list. initView builds a
 * CollageGroupFiltersManager, joins each group's entries into contentList in group order, and
 * attaches both adapters. Tapping a group scrolls the content row to that group's first entry.
 * Tapping an entry marks it, highlights its group in the top row, and reports the entry and its
 * mix to OnFilterChangeListener. The "original" view sends an entry with none of its setters
 * called, hides the seek bar and clears the selection. The confirm view forwards onSureClick.
 */
package com.bramerel.suit.collage.widget.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.collage.R;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

import display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.MaterialUrlPicker;

public class CollageViewFiltersBar extends RelativeLayout {

    /**
     * May be null; every callback site checks it before use.
     */
    private OnFilterChangeListener mChangeListener;
    private Context mContext;
    private CollageGroupFiltersManager mFiltersManager;
    private RecyclerView recyclerview_top;
    private RecyclerView filters_content;
    private View oriFilter;
    private View filter_sure;
    /**
     * Flat index equals the sizes of all earlier groups plus the index within the group. For
     * example, B1 is at 6 + 6 + 0 = 12.
     */
    List<AdjustableFilterRes> contentList = null;
    LinearLayoutManager topManager = null;
    LinearLayoutManager contentManager = null;
    ContentAdapter contentAdapter;
    TopAdapter topAdapter;

    public void setOnFilterChangeListener(OnFilterChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public CollageViewFiltersBar(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * selPos is the highlighted group index and starts at 0, so Classic is highlighted first.
     * lastPos keeps the previous index so that both old and new rows get rebound.
     */
    public class TopAdapter extends RecyclerView.Adapter {
        private int lastPos = 0;
        private int selPos = 0;

        public TopAdapter() {

        }

        @Override
        public int getItemCount() {
            return mFiltersManager.getCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.collage_groupfilter_item_top, parent, false);
            return new TopViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TopViewHolder) {
                if (position < getItemCount()) {
                    TopViewHolder viewHolder = (TopViewHolder) holder;
                    try {
                        viewHolder.mTextView.setText(mFiltersManager.getRes(position).getName());
                        // Both branches set a background because recycled holders keep whatever
                        // color their last binding gave them.
                        if (selPos == position) {
                            viewHolder.mTextView.setBackgroundColor(0xff1B1B1B);
                        } else {
                            viewHolder.mTextView.setBackgroundColor(0);
                        }
                    } catch (Exception e) {

                    }

                }
            }
        }

        public class TopViewHolder extends RecyclerView.ViewHolder {
            TextView mTextView;

            public TopViewHolder(View item) {
                super(item);
                mTextView = item.findViewById(R.id.tv_top_title);
                mTextView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // NO_POSITION is returned while the holder has no current adapter
                        // position, and using it as an index would fail.
                        final int curPos = TopViewHolder.this.getAdapterPosition();
                        if (curPos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (selPos != curPos) {
                            lastPos = selPos;
                            selPos = curPos;
                            notifyItemChanged(lastPos);
                            notifyItemChanged(selPos);
                            // count becomes the first flat index of the tapped group. For Food, at
                            // index 3, it is 6 + 6 + 8 = 20, so offset 0 puts F1 at the left edge
                            // of the content row.
                            int count = 0;
                            if (curPos > 0) {
                                try {

                                    for (int i = 0; i < curPos; i++) {
                                        count += mFiltersManager.getRes(i).getContentList().size();

                                    }
                                } catch (Exception e) {
                                    // keep the count summed so far
                                }
                            }
                            try {
                                if (contentManager != null) {
                                    contentManager.scrollToPositionWithOffset(count, 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }
                });
            }
        }

        /**
         * Called by the content row to move the highlight without scrolling the content. It does
         * nothing if the group is already selected.
         */
        public void setSelectPos(int pos) {
            if (selPos != pos) {
                lastPos = selPos;
                selPos = pos;
                notifyItemChanged(lastPos);
                notifyItemChanged(selPos);
            }
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come first, because every findViewById below looks inside the inflated
        // layout.
        inflater.inflate(R.layout.collage_filters_bar, this, true);
        mFiltersManager = new CollageGroupFiltersManager(mContext);
        contentList = new ArrayList<>();
        // contentList is filled before the content adapter is attached, so its first item count
        // already covers all entries.
        for (int i = 0; i < mFiltersManager.getCount(); i++) {
            contentList.addAll(mFiltersManager.getRes(i).getContentList());
        }
        filter_sure = findViewById(R.id.filter_sure);
        filter_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChangeListener != null) {
                    mChangeListener.onSureClick();
                }
            }
        });
        recyclerview_top = findViewById(R.id.recyclerview_1);
        filters_content = findViewById(R.id.filters_content);
        oriFilter = findViewById(R.id.filter_ori);
        topManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerview_top.setLayoutManager(topManager);
        topAdapter = new TopAdapter();
        recyclerview_top.setAdapter(topAdapter);
        //filter_content
        contentManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        filters_content.setLayoutManager(contentManager);
        // With no item animator, the notifyItemChanged calls made on selection rebind immediately
        // without a change animation.
        filters_content.setItemAnimator(null);
        contentAdapter = new ContentAdapter();
        filters_content.setAdapter(contentAdapter);
        filters_content.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets 2dp on both sides, so neighbours are 4dp apart. The first item's
                // left and the last item's right are doubled to 4dp, so the row ends match the
                // inner gaps.
                int space = DisplayUtil.dip2px(mContext, 2.0f);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = lp.getViewLayoutPosition();
                outRect.left = space;
                outRect.right = space;
                if (position == 0) {    //the first item gets double spacing on the left
                    outRect.left = space * 2;
                }
                if (position == contentAdapter.getItemCount() - 1) {
                    outRect.right = 2 * space;
                }
            }
        });
        oriFilter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mChangeListener != null) {
                    // A new AdjustableFilterRes with no setters called is sent, not an entry from
                    // contentList. The top row highlight is left unchanged.
                    AdjustableFilterRes adjustableFilterRes = new AdjustableFilterRes();
                    mChangeListener.onChanged(adjustableFilterRes);
                    //设置seekbar 消失
                    mChangeListener.onSeekBarVisible(false, 0);
                    if (contentAdapter != null) {
                        contentAdapter.setNoneSelect();
                    }

                }
            }
        });
    }

    /**
     * currentPos is the selected flat index into contentList, and -1 means no entry is selected.
     */
    public class ContentAdapter extends RecyclerView.Adapter {
        private int currentPos = -1;
        private int lastPos = -1;

        public ContentAdapter() {

        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null or empty.
            if (contentList != null && contentList.size() > 0) {
                return contentList.size();
            } else {
                return 0;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.collage_groupfilter_item_content, parent, false);
            return new ContentViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ContentViewHolder) {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.setData(position);
            }

        }

        /**
         * Rebinding the previous position hides its overlay, because setData compares against
         * currentPos, which is now -1.
         */
        public void setNoneSelect() {
            lastPos = currentPos;
            currentPos = -1;
            notifyItemChanged(lastPos);
        }

        public class ContentViewHolder extends RecyclerView.ViewHolder {
            ImageView content_img;
            TextView itemtitle;
            View content_img_sel;
            /**
             * Holds the entry this holder last bound, so an icon callback for an entry the holder
             * no longer shows can be dropped.
             */
            private AdjustableFilterRes boundSticker;

            public ContentViewHolder(View item) {
                super(item);
                content_img = item.findViewById(R.id.content_img);
                itemtitle = item.findViewById(R.id.itemtitle);
                content_img_sel = item.findViewById(R.id.content_img_sel);
                content_img_sel.setVisibility(View.GONE);
                content_img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final int curPos = ContentViewHolder.this.getAdapterPosition();
                        if (curPos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (currentPos != curPos) {
                            AdjustableFilterRes sticker = contentList.get(curPos);

                            // These notifications only schedule rebinds. By the time setData runs,
                            // currentPos holds the new index, so the old item hides its overlay
                            // and the new one shows it.
                            lastPos = currentPos;
                            notifyItemChanged(lastPos);
                            currentPos = curPos;
                            notifyItemChanged(currentPos);
                            if (curPos >= 0) {
                                try {

                                    // count is the start index of group i. For curPos 15: Classic
                                    // covers 0 to 5, then count is 6; Story covers 6 to 11, then
                                    // count is 12; B&W covers 12 to 19 and matches, so group 2 is
                                    // scrolled to and highlighted.
                                    int count = 0;
                                    for (int i = 0; i < mFiltersManager.getCount(); i++) {
                                        if (curPos >= count && curPos < count + mFiltersManager.getRes(i).getContentList().size()) {
                                            if (topManager != null) {
                                                topManager.scrollToPosition(i);
                                                topAdapter.setSelectPos(i);
                                                break;
                                            }

                                        } else {
                                            count = count + mFiltersManager.getRes(i).getContentList().size();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                if (mChangeListener != null) {
                                    // The entry is reported first, then the seek bar is shown with
                                    // the entry's mix, for example 40 for L1 or 100 for C1.
                                    mChangeListener.onChanged(sticker);
                                    mChangeListener.onSeekBarVisible(true, sticker.getMix());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }

            /**
             * Shows the preloaded source bitmap at once, then requests the icon asynchronously.
             * The callback replaces the image only if this holder is still bound to the same
             * entry.
             */
            public void setData(int position) {
                final AdjustableFilterRes sticker = contentList.get(position);
                boundSticker = sticker;
                if (sticker != null) {
                    try {
                        content_img.setImageBitmap(sticker.getSRC());
                        sticker.getAsyncIconBitmap(new MaterialUrlPicker() {
                            @Override
                            public void postIcon(Bitmap image) {
                                if (boundSticker != sticker) {
                                    return;
                                }
                                content_img.setImageBitmap(image);
                            }
                        });
                        itemtitle.setText(sticker.getName());
                        // Title and overlay share the group's label color, and the overlay is
                        // drawn at 70% opacity. The overlay is visible only on the selected
                        // position.
                        itemtitle.setBackgroundColor(sticker.getTxt_back_color());
                        content_img_sel.setBackgroundColor(sticker.getTxt_back_color());
                        content_img_sel.setAlpha(0.7f);
                        if (currentPos == position) {
                            content_img_sel.setVisibility(View.VISIBLE);
                        } else {
                            content_img_sel.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Used when the view is inflated from XML; it runs the same setup, with mContext set before
     * initView.
     */
    public CollageViewFiltersBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CollageViewFiltersBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * onChanged receives either the tapped entry or the no-setter entry from the original view.
     * onSeekBarVisible carries visibility and the starting mix. onSureClick fires on the confirm
     * view.
     */
    public interface OnFilterChangeListener {
        void onChanged(AdjustableFilterRes filterRes);

        void onSeekBarVisible(boolean visible, int mix);

        void onCurrentMixChange(int mix);

        void onSureClick();
    }
}
