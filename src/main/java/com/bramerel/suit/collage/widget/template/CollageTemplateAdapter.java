/*
 * Feeds a horizontal RecyclerView with one icon per ScaleSizeBean, each loaded from the bean's
 * drawable resource. The adapter keeps a single selected position in mLastPos. Binding tints that
 * row with the theme color and every other row white. selectedItem moves the selection by
 * rebinding only the old and new rows. Icon frame widths are clamped to a dp range that is turned
 * into pixels on the first bind.
 */
package com.bramerel.suit.collage.widget.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.scale.ScaleSizeManager;

import display.DisplayUtil;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class CollageTemplateAdapter extends RecyclerView.Adapter<CollageTemplateAdapter.Holder> {
    private OnTemplateChangedListener listener;
    private final Context mContext;
    private List<ScaleSizeManager.ScaleSizeBean> mScaleSizeList;
    /**
     * Selected row; -1 means nothing is highlighted, and any value outside the list also
     * highlights nothing.
     */
    private int mLastPos = -1;

    public CollageTemplateAdapter(Context context, List<ScaleSizeManager.ScaleSizeBean> scaleSizeList) {
        mContext = context;
        mScaleSizeList = scaleSizeList;
    }

    @Override
    public int getItemCount() {
        return mScaleSizeList.size();
    }

    /**
     * The limits stay at their -1 and 0 starting values until the first bind converts 60 dp and 40
     * dp using the context's density.
     */
    private int maxWidth = -1;
    private int minWidth = 0;

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Resolve the size limits in pixels on first bind
        if (maxWidth == -1) {
            maxWidth = DisplayUtil.dip2px(mContext, 60);
            minWidth = DisplayUtil.dip2px(mContext, 40);
        }

        int resId = mScaleSizeList.get(position).getResId();
        // The cast requires each resId to resolve to a bitmap drawable; any other drawable type
        // throws here.
        BitmapDrawable drawable = (BitmapDrawable) mContext.getResources().getDrawable(resId, null);

        // Keep the icon frame width between the min and max sizes
        ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
        if (layoutParams != null) {
            int width = drawable.getBitmap().getWidth();
            // Starts from WRAP_CONTENT and overrides it only outside the range: at density 2 the
            // limits are 80 and 120 px, so a 150 px bitmap gets a 120 px frame, a 50 px one gets
            // 80 px, and a 100 px one wraps.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (width < minWidth) {
                layoutParams.width = minWidth;
            }
            if (width > maxWidth) {
                layoutParams.width = maxWidth;
            }
        }

        ScaleSizeManager.ScaleSizeBean scaleSizeBean = mScaleSizeList.get(position);
        holder.icon.setImageResource(scaleSizeBean.getResId());
        // Every bind sets a tint either way, so a recycled view never keeps the previous row's
        // highlight.
        if (mLastPos == position) {
            holder.icon.setColorFilter(mContext.getResources().getColor(R.color.collage_theme_color));
        } else {
            holder.icon.setColorFilter(mContext.getResources().getColor(R.color.white));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.collage_canvas_view_item, viewGroup, false);
        return new Holder(view);
    }

    public void selectedItem(int pos) {
        int lastPos = mLastPos;
        mLastPos = pos;
        // The old row is refreshed only if it differs and was in range; moving from 2 to 5 rebinds
        // rows 2 and 5, while reselecting 5 rebinds only row 5.
        if (lastPos != pos && lastPos >= 0 && lastPos < mScaleSizeList.size()) {
            notifyItemChanged(lastPos);
        }
        if (pos >= 0 && pos < mScaleSizeList.size()) {
            notifyItemChanged(pos);
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private LinearLayout layout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_crop_view);
            layout = itemView.findViewById(R.id.ll_icon_frame);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns NO_POSITION (-1) while the holder is detached or its position is
                    // pending, which the range check below rejects.
                    int position = getAbsoluteAdapterPosition();

                    // The tapped row becomes mLastPos only when a listener is attached and the
                    // position is in range; its tint follows on that row's next bind.
                    if (position >= 0 && position < mScaleSizeList.size() && listener != null) {
                        int lastPos = mLastPos;
                        mLastPos = position;

                    }
                }
            });
        }
    }

    /**
     * Returns this so the call can be chained onto the constructor, as CollageTemplateView does.
     */
    public CollageTemplateAdapter setListener(OnTemplateChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTemplateChangedListener {
        void onTemplateChanged(Bitmap wb_bitmap, WBRes resource);
    }
}
