/*
 * Keeps a typed item list and one selected position for RecyclerView adapters, while subclasses
 * fill rows in bindData and draw the selection mark in freshSelectStateFor. A row click reaches
 * setSelectedPosition, which rebinds the old and new rows and then tells the item click listener.
 */
package org.obvivex.systext.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 可在多个地方用到
 * 封装共用方法与属性，减少重复代码逻辑
 */
public abstract class MyBaseAdapter<T> extends RecyclerView.Adapter {

    /**
     * -1 means no row is selected.
     */
    private int mSelectedPosition = -1;

    protected List<T> mData;

    private OnItemClickListener<T> mItemClickListener;


    public MyBaseAdapter(List<T> data) {
        mData = data;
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

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions past the list, such as a trailing row a subclass adds to its count, are bound
        // with null, so bindData must accept null.
        if (mData != null && mData.size() > position) {
            bindData(holder, mData.get(position));
        } else {
            bindData(holder, null);
        }
        freshSelectStateFor(holder.itemView, position == mSelectedPosition, position);
    }


    public void setData(List<T> data) {
        // Kept without copying, and the selected index is not reset, so it may now mark a
        // different item.
        mData = data;
        notifyDataSetChanged();
    }



    public abstract void bindData(RecyclerView.ViewHolder viewHolder, T t);


    public abstract void freshSelectStateFor(@NonNull View itemArea, boolean seleted, int position);

    public void setItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        // Positions past the end are ignored and a negative one clears the selection without
        // calling the listener; moving from 0 to 2 rebinds rows 0 and 2 and reports item 2.
        if (position >= mData.size())
            return;


        int oldPos = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(oldPos);
        if (mSelectedPosition > -1) {
            notifyItemChanged(mSelectedPosition);
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(getItem(mSelectedPosition), mSelectedPosition);
            }
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int id);
    }
}
