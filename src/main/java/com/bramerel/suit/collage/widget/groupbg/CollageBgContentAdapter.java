/*
 * Binds a list of WBRes background choices into RecyclerView cells, each drawing a thumbnail in
 * iv_bg_icon with a selection overlay on the chosen one. onBindViewHolder reads each item through
 * getItemRes and draws it according to its runtime type: a gradient, a Glide-loaded image file, or
 * a solid colour. Tapping a cell's icon reports the position to ViewContentBgItemClickListener,
 * then moves selPos and rebinds the old and new rows.
 */
package com.bramerel.suit.collage.widget.groupbg;

import com.bramerel.suit.square.widget.groupbg.SquareGradientRes;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bramerel.suit.collage.R;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.obvivex.sysresource.resource.WBRes;

/**
 * [排版背景/图片等]
 *
 */
public class CollageBgContentAdapter extends RecyclerView.Adapter {
    private List<WBRes> mResList;
    private ViewContentBgItemClickListener mClickListener;
    /**
     * lastPos and selPos use -1 to mean no selection, so no overlay appears until the first tap.
     */
    private int lastPos = -1;
    private int selPos = -1;
    private Context mContext;

    public CollageBgContentAdapter(Context mContext, List<WBRes> data) {
        this.mResList = data;
        this.mContext = mContext;
    }

    /**
     * 获取数量
     */
    @Override
    public int getItemCount() {
        if (mResList != null) {
            return mResList.size();
        }
        return 0;
    }

    public interface ViewContentBgItemClickListener {
        void onItemClick(int pos);
    }

    public WBRes getItemRes(int pos) {
        try {
            // Positions outside 0..count-1 yield null, as does any position when the list is null;
            // binding then leaves that cell's views as they were.
            if (pos >= 0 && pos < getItemCount()) {
                return mResList.get(pos);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 根据item位置绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SquareViewHolder) {
            SquareViewHolder squareHolder = (SquareViewHolder) holder;
            WBRes res = getItemRes(position);
            if (res != null) {
                // Gradient and colour drawables are sized to the icon view's current width and
                // height. A WBRes of any other type leaves the previous image in the view.
                if (res instanceof SquareGradientRes) {
                    Drawable gradientDrawable = ((SquareGradientRes) res).getGradientDrawable();
                    gradientDrawable.setBounds(0, 0, squareHolder.iv_bg_icon.getWidth(), squareHolder.iv_bg_icon.getHeight());
                    squareHolder.iv_bg_icon.setImageDrawable(gradientDrawable);
                } else if (res instanceof CollageBgRes) {
                    // RESOURCE disk caching stores the decoded image rather than the source file.
                    // The default item drawable covers loading, failure and a null file name.
                    Glide.with(mContext)
                            .load(res.getIconFileName())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.collage_bottom_item_default)
                                    .error(R.drawable.collage_bottom_item_default)
                                    .fallback(R.drawable.collage_bottom_item_default))
                            .into(squareHolder.iv_bg_icon);
                } else if (res instanceof org.obvivex.sysresource.resource.ColorRes) {
                    org.obvivex.sysresource.resource.ColorRes colorRes = (org.obvivex.sysresource.resource.ColorRes) res;
                    Drawable colorDrawable = new ColorDrawable(colorRes.color);
                    colorDrawable.setBounds(0, 0, squareHolder.iv_bg_icon.getWidth(), squareHolder.iv_bg_icon.getHeight());
                    squareHolder.iv_bg_icon.setImageDrawable(colorDrawable);
                }

                // GONE rather than INVISIBLE takes the overlay out of layout for unselected cells.
                if (selPos == position) {
                    squareHolder.iv_bg_icon_sel.setVisibility(View.VISIBLE);
                } else {
                    squareHolder.iv_bg_icon_sel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 创建View，如果是RecyclerView，必须要用它
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collage_item_square_bg, parent, false);
        return new SquareViewHolder(view);
    }

    public void setOnViewContentClickListener(ViewContentBgItemClickListener listener) {
        mClickListener = listener;
    }

    public class SquareViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg_icon;
        ImageView iv_bg_icon_sel;

        public SquareViewHolder(View view) {
            super(view);
            iv_bg_icon = (ImageView) view.findViewById(R.id.iv_square_icon);
            iv_bg_icon_sel = (ImageView) view.findViewById(R.id.iv_square_icon_sel);
            // Only the icon view is clickable, not the whole row. Selection moves only when a
            // listener is registered.
            iv_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            // The listener runs first. The previous selection is then kept in
                            // lastPos, so both its row and the new row rebind with the updated
                            // selPos.
                            mClickListener.onItemClick(pos);
                            lastPos = selPos;
                            selPos = pos;
                            notifyItemChanged(lastPos);
                            notifyItemChanged(selPos);
                        }
                    }
                }
            });
        }
    }
}
