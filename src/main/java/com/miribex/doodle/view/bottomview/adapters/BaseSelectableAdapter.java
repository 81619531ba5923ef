/*
 * Keeps a RecyclerView adapter's list and a single selected row, and leaves drawing each row and
 * its selected look to subclasses. onBindViewHolder hands bindData the row's item, or null when
 * the position is past the list, then calls freshSelectStateFor with whether that row is the
 * selected one. setSelectedPosition and clearSelection change the stored index and ask only the
 * old and new rows to rebind. A selection in range is also reported to the click listener, if one
 * is set.
 */
package com.miribex.doodle.view.bottomview.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseSelectableAdapter<T> extends RecyclerView.Adapter {
    protected List<T> mData;
    /**
     * Starts as NO_POSITION (-1), meaning no row is selected.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;
    private OnRCItemClickListener<T> mItemClickListener;

    public BaseSelectableAdapter(List<T> mData) {
        this.mData = mData;
    }


    /**
     * 清除当前的选中的位置
     */
    public void clearSelection() {
        // The old index is kept so that row can be rebound and lose its selected look.
        int mSelectedPositionBack = mSelectedPosition;
        mSelectedPosition = RecyclerView.NO_POSITION;
        notifyItemChanged(mSelectedPositionBack);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int pos) {
        return mData.get(pos);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A subclass may report more rows than the list holds, and those extra rows bind null, so
        // bindData must accept a null item.
        if (mData != null && mData.size() > position) {
            bindData(holder, mData.get(position));
        } else {
            bindData(holder, null);
        }
        freshSelectStateFor(holder.itemView, position == mSelectedPosition);
    }

    public abstract void bindData(RecyclerView.ViewHolder viewHolder, T data);

    public void setData(List<T> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public abstract void freshSelectStateFor(View view, boolean selected);


    /**
     * 设置选中位置
     *
     * @param pos 待选中位置
     */

    public void setSelectedPosition(int pos) {
        // Out-of-range values, including NO_POSITION, are ignored with no rebind or callback; with
        // 5 items, pos 5 does nothing. Selecting the index already selected still rebinds it and
        // fires the listener again.
        if (pos >= 0 && pos < mData.size()) {
            int mSelectedPositionBack = mSelectedPosition;
            mSelectedPosition = pos;
            if (mSelectedPositionBack != RecyclerView.NO_POSITION) {
                notifyItemChanged(mSelectedPositionBack);
            }
            if (mSelectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(mSelectedPosition);
                // The listener fires on every valid selection, whether it comes from a tap or from
                // a call in code.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(getItem(mSelectedPosition), mSelectedPosition);
                }
            }
        }
    }

    public void setmItemClickListener(OnRCItemClickListener<T> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnRCItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
