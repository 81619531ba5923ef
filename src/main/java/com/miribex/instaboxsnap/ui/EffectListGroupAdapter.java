/*
 * Shows the names of a caller-supplied list of CutGroupRes as a row of text tabs and highlights
 * one selected position. The list is kept by reference, so later changes the caller makes to it
 * appear the next time rows are bound. A tap moves the highlight from the old index to the tapped
 * one and reports the position to the listener with a null group. Unlike the observing tab
 * adapter, it has no data-change subscription, and dispose does nothing.
 */
package com.miribex.instaboxsnap.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instaboxsnap.cutout.CutGroupRes;
import com.miribex.styleinstaboxsnap.R;

import java.util.List;

public class EffectListGroupAdapter extends RecyclerView.Adapter {
    /**
     * Holder last bound or tapped as the selected tab.
     */
    ViewHolder curSelView;
    List<CutGroupRes> effectGroupResForGallery;
    CutRecyclerAdapterListener mListener;
    Context mContext;

    /**
     * Selected position; 0 by default, so the first tab is highlighted before any tap.
     */
    private int curSelIndex = 0;

    public int getCurSelIndex() {
        return this.curSelIndex;
    }

    public interface CutRecyclerAdapterListener {
        void onRecyclerItemClicked(CutGroupRes cutGroupRes, int position);
    }

    public void dispose() {
    }

    /**
     * Stores the list reference without copying it; getItemCount accepts a null list.
     */
    public EffectListGroupAdapter(Context context, List<CutGroupRes> effectGroupResForGallery) {
        this.mContext= context;
        this.effectGroupResForGallery = effectGroupResForGallery;
    }

    public void setSpiralRecyclerAdapterListener(CutRecyclerAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * The old index is redrawn before the change and the new one after it, so exactly those two
     * rows restyle.
     */
    public void setCurSelIndex(int index) {
        try {
            notifyItemChanged(this.curSelIndex);
            this.curSelIndex = index;
            notifyItemChanged(index);
        } catch (Exception unused) {
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_main;

        final EffectListGroupAdapter getOuterAdapter() {
            return EffectListGroupAdapter.this;
        }

        public ViewHolder(View view) {
            super(view);
            this.txt_main = (TextView) view.findViewById(R.id.txt_main);
            this.txt_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Position of this holder at the time of the tap, used both as the new
                        // selection and as the value passed to the listener.
                        int index = getAdapterPosition();
                        ViewHolder vh = ViewHolder.this;
                        EffectListGroupAdapter outerAdapter = vh.getOuterAdapter();
                        outerAdapter.curSelView = vh;
                        // Redraws the previous selection before curSelIndex is overwritten.
                        outerAdapter.notifyItemChanged(outerAdapter.getCurSelIndex());
                        EffectListGroupAdapter.this.curSelIndex = index;
                        EffectListGroupAdapter.this.notifyItemChanged(EffectListGroupAdapter.this.getCurSelIndex());
                        if (EffectListGroupAdapter.this.mListener != null) {
                            // Passes null as the group; the receiver looks the group up by
                            // position.
                            EffectListGroupAdapter.this.mListener.onRecyclerItemClicked(null, index);
                        }
                    } catch (Exception unused) {
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_cuttop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderb, int position) {
        ViewHolder holder = (ViewHolder) holderb;
        // Positions past the end of the list and null entries are skipped, leaving whatever the
        // recycled view showed before.
        if (position < this.effectGroupResForGallery.size() && this.effectGroupResForGallery.get(position) != null) {
            try {
                holder.txt_main.setText(this.effectGroupResForGallery.get(position).getName());
                // Records this holder as the current selection when it binds the selected
                // position.
                if (this.curSelIndex == position) {
                    this.curSelView = holder;
                }
                // The selected row gets white text and the selected background; every other row
                // gets the plain colour and background.
                if (this.curSelIndex == position) {
                    holder.txt_main.setTextColor(Color.WHITE);

                    holder.txt_main.setBackgroundResource(R.drawable.item_effect_tab_bg);
                } else {
                    holder.txt_main.setTextColor(Color.parseColor("#BCBDC2"));
                    holder.txt_main.setBackgroundResource(R.drawable.item_effect_tab_bg0);
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public int getItemCount() {
        List<CutGroupRes> list = this.effectGroupResForGallery;
        // A null or empty list gives 0 rows; otherwise the list size is returned.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.effectGroupResForGallery.size();
    }
}
