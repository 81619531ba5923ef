/*
 * Feeds a horizontal list of scale-size icons from a list of ScaleSizeBean items, one row per
 * item. Each bind sizes the icon frame from the drawable's bitmap width and tints the icon to show
 * whether its row is the selected one. mLastPos holds the single selection shared by selectedItem
 * calls and row clicks. Both redraw the old and new rows, and clicks also report the chosen item
 * through ScaleSizeChangeListener.
 */
package com.bramerel.suit.collage.widget.scale;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.collage.R;

import display.DisplayUtil;

import java.util.List;

public class CollageScaleAdapter extends RecyclerView.Adapter<CollageScaleAdapter.Holder> {
    private final Context mContext;
    private List<ScaleSizeManager.ScaleSizeBean> mScaleSizeList;
    private ScaleSizeChangeListener listener;
    /**
     * Selected row; -1 means no row gets the theme color tint.
     */
    private int mLastPos = -1;

    // -1 means the bounds are computed on the first bind
    private int maxWidth = -1, minWidth = 0;

    public CollageScaleAdapter(Context context, List<ScaleSizeManager.ScaleSizeBean> scaleSizeList) {
        mContext = context;
        mScaleSizeList = scaleSizeList;
    }

    @Override
    public int getItemCount() {
        return mScaleSizeList.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if(maxWidth==-1){
            maxWidth= DisplayUtil.dip2px(mContext,60);
            minWidth= DisplayUtil.dip2px(mContext,40);
        }
        // The resource must be a bitmap drawable, because its bitmap width decides the frame size.
        BitmapDrawable drawable = (BitmapDrawable) mContext.getResources().getDrawable(mScaleSizeList.get(position).getResId(),null);

        ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
        // A frame without layout params keeps its current size.
        if(layoutParams!=null){
            int bw =drawable.getBitmap().getWidth();
            // Only widths outside the range change the frame. With minWidth 80 and maxWidth 120, a
            // 50 px bitmap gives an 80 px frame and a 200 px one gives 120. A 100 px bitmap leaves
            // the frame at its layout width.
            layoutParams.width = holder.frameWidth;
            if(bw<minWidth)layoutParams.width = minWidth;
            if(bw>maxWidth)layoutParams.width = maxWidth;
        }
        ScaleSizeManager.ScaleSizeBean scaleSizeItem = mScaleSizeList.get(position);
        holder.icon.setImageResource(scaleSizeItem.getResId());

        // The selected row is tinted with the theme color and every other row white, so a recycled
        // holder never keeps a stale tint.
        if (mLastPos == position) {
            holder.icon.setColorFilter(mContext.getResources().getColor(R.color.collage_theme_color));
        } else {
            holder.icon.setColorFilter(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collage_canvas_view_item, parent, false));
    }

    /**
     * Stores pos even when it is out of range, so -1 clears the selection: the old row is redrawn
     * and no row is marked. The old row is refreshed only when it differs from pos and lies in
     * range.
     */
    public void selectedItem(int pos) {
        int lastPos = mLastPos;
        mLastPos = pos;
        if (lastPos != pos && lastPos >= 0 && lastPos < mScaleSizeList.size()) {
            notifyItemChanged(lastPos);
        }
        if (pos < 0 || pos >= mScaleSizeList.size()) {
            return;
        }
        notifyItemChanged(pos);
    }

    public CollageScaleAdapter setListener(ScaleSizeChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ScaleSizeChangeListener {
        void onScaleSizeChanged(int pos, ScaleSizeManager.ScaleSizeBean scaleSizeItem);
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private LinearLayout layout;
        /**
         * Width from the inflated layout, restored on every bind so a recycled holder does not
         * keep a min or max width set for an earlier item.
         */
        private int frameWidth;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_crop_view);
            layout = itemView.findViewById(R.id.ll_icon_frame);
            ViewGroup.LayoutParams frameParams = layout.getLayoutParams();
            frameWidth = frameParams != null ? frameParams.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click while the holder is not bound to an item gives a position outside
                    // the list and is dropped.
                    int position = getAbsoluteAdapterPosition();
                    if (position < 0 || position >= mScaleSizeList.size()) {
                        return;
                    }
                    // Without a listener a click changes nothing, not even the highlight.
                    if (listener != null) {
                        int oldPos = mLastPos;
                        mLastPos = position;
                        notifyItemChanged(position);
                        notifyItemChanged(oldPos);
                        listener.onScaleSizeChanged(position, mScaleSizeList.get(position));
                    }
                }
            });
        }
    }
}
