/*
 * Shows leak resource icons in a RecyclerView over a list it shares with SquareLeakResManager,
 * loading each icon with Glide. selPos marks the selected row, drawn with a selection overlay and
 * an adjust icon, and lastPos keeps the row selected before it. A tap moves the selection,
 * refreshes both rows and then calls the listener, so the listener can spot a repeat tap by
 * comparing lastPos with the tapped position. restore clears the selection.
 */
package com.bramerel.suit.square.widget.leak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.suit.square.R;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import app.rotate.RotatedStickerRes;

public class SquareViewLeakAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<RotatedStickerRes> mResList;
    /**
     * -1 means no row; lastPos holds the previous selPos after each tap or restore.
     */
    private int lastPos = -1;
    private int selPos = -1;
    private ViewLeakItemClickListener mClickListener;

    public class SquareViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg_icon;
        ImageView iv_bg_icon_sel;
        ImageView iv_adjust;

        public SquareViewHolder(View itemView) {
            super(itemView);
            iv_bg_icon = itemView.findViewById(R.id.iv_square_icon);
            iv_bg_icon_sel = itemView.findViewById(R.id.iv_square_icon_sel);
            iv_adjust = itemView.findViewById(R.id.iv_adjust);
        }

    }

    public interface ViewLeakItemClickListener {
        void onItemClick(int position);
    }

    public SquareViewLeakAdapter(Context mContext, List<RotatedStickerRes> mResList) {
        this.mResList = mResList;
        this.mContext = mContext;
    }

    public int getLastPos() {
        return lastPos;
    }

    public int getSelPos() {
        return selPos;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        if (mResList != null) {
            return mResList.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.square_item_square_leak, parent, false);
        return new SquareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SquareViewHolder) {
            SquareViewHolder madapting = (SquareViewHolder) holder;
            WBRes WBRes = mResList.get(position);
            if (WBRes instanceof RotatedStickerRes) {
                RotatedStickerRes madaptingRes = (RotatedStickerRes) WBRes;

                Glide.with(mContext).load(madaptingRes.getIconFileName()).into(madapting.iv_bg_icon);
            }

            // Both branches are needed because recycled holders keep the visibility of the row
            // they last showed.
            if (selPos == position) {
                madapting.iv_bg_icon_sel.setVisibility(View.VISIBLE);
                madapting.iv_adjust.setVisibility(View.VISIBLE);
            } else {
                madapting.iv_bg_icon_sel.setVisibility(View.GONE);
                madapting.iv_adjust.setVisibility(View.GONE);
            }
            // The handler uses the position captured at bind time.
            madapting.iv_bg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastPos = selPos;
                    selPos = position;
                    // A repeat tap on the selected row skips the refresh but still reaches the
                    // listener.
                    if (lastPos != selPos) {
                        notifyItemChanged(lastPos);
                        notifyItemChanged(selPos);
                    }
                    if (mClickListener != null) {
                        mClickListener.onItemClick(position);
                    }
                }
            });

        }

    }

    /**
     * Clears the selection and refreshes the row that had it. lastPos keeps that row, so the next
     * tap on any row, even the same one, counts as a new selection.
     */
    public void restore() {
        lastPos = selPos;
        selPos = -1;
        if (lastPos != -1) {
            notifyItemChanged(lastPos);
            notifyItemChanged(selPos);
        }
    }

    public void setOnLeakClickListener(ViewLeakItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

}
