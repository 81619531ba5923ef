/*
 * Lists background resources in a RecyclerView and draws each item's preview according to its
 * type: a gradient drawable, a Glide-loaded image from the icon file name, or a flat colour. The
 * selected item is tracked in selPos, and the selection marker is shown or hidden on every bind. A
 * click reports the position to the listener, then moves selPos and rebinds both the old and the
 * new rows. With no listener set, clicks change nothing.
 */
package com.bramerel.suit.square.widget.groupbg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.suit.square.R;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.ColorRes;

public class SquareBgContentAdapter extends RecyclerView.Adapter {
    List<WBRes> mResList;
    /**
     * Both positions start at -1, meaning no item is selected, so no row shows the marker until
     * the first click.
     */
    private int lastPos = -1;
    private int selPos = -1;

    public SquareBgContentAdapter(Context context, List<WBRes> resList) {
        mResList = resList;
        mContext = context;
    }

    Context mContext;

    @Override
    public int getItemCount() {
        if (mResList != null) {
            return mResList.size();
        } else {
            return 0;
        }
    }

    public WBRes getItemRes(int pos) {
        try {
            // Out-of-range positions and any exception from the list give null, and
            // onBindViewHolder then leaves the row untouched.
            return (pos >= 0 && pos < getItemCount()) ? mResList.get(pos) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SquareViewHolder) {
            SquareViewHolder sholder = (SquareViewHolder) holder;
            WBRes bMixRes = getItemRes(position);
            if (bMixRes != null) {
                if (bMixRes instanceof SquareGradientRes) {
                    //渐变色
                    SquareGradientRes gradientColorMixRes = (SquareGradientRes) bMixRes;
                    Drawable drawable = gradientColorMixRes.getGradientDrawable();
                    // The drawable is sized to the image view's current width and height.
                    drawable.setBounds(0, 0, sholder.iv_bg_icon.getWidth(), sholder.iv_bg_icon.getHeight());
                    sholder.iv_bg_icon.setImageDrawable(drawable);
                } else if (bMixRes instanceof SquareBgRes) {
                    Glide.with(mContext).load(bMixRes.getIconFileName()).into(sholder.iv_bg_icon);
                } else if (bMixRes instanceof ColorRes) {
                    ColorRes colorMixRes = (ColorRes) bMixRes;
                    Drawable drawable = new ColorDrawable(colorMixRes.color);
                    drawable.setBounds(0, 0, sholder.iv_bg_icon.getWidth(), sholder.iv_bg_icon.getHeight());
                    sholder.iv_bg_icon.setImageDrawable(drawable);
                }
                // Holders are recycled, so visibility is set both ways on every bind; otherwise a
                // reused row could keep a stale marker.
                if (selPos == position) {
                    sholder.iv_bg_icon_sel.setVisibility(View.VISIBLE);
                } else {
                    sholder.iv_bg_icon_sel.setVisibility(View.GONE);
                }
                // A new listener replaces the old one on each bind and captures the position being
                // bound.
                sholder.iv_bg_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onItemClick(position);
                            // The listener hears of the click before the selection moves. For
                            // example, with selPos 2 and a click on 5, lastPos becomes 2 and
                            // selPos 5, and rows 2 and 5 rebind.
                            lastPos = selPos;
                            selPos = position;
                            notifyItemChanged(lastPos);
                            notifyItemChanged(selPos);
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.square_item_square_bg, parent, false);
        return new SquareViewHolder(itemView);
    }

    public class SquareViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg_icon;
        ImageView iv_bg_icon_sel;

        public SquareViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_bg_icon = (ImageView) itemView.findViewById(R.id.iv_square_icon);
            iv_bg_icon_sel = (ImageView) itemView.findViewById(R.id.iv_square_icon_sel);
        }
    }

    private ViewContentBgItemClickListener mClickListener;

    public void setOnViewContentClickListener(ViewContentBgItemClickListener l) {
        mClickListener = l;
    }

    public interface ViewContentBgItemClickListener {
        public void onItemClick(int pos);
    }
}
