/*
 * Shows each gradient as an oval swatch in a RecyclerView and marks the selected one with a flag.
 * Each item is an int array of colours handed to a GradientDrawable; tapping a swatch passes its
 * position to the base selection logic, which rebinds the old and new rows so freshSelectStateFor
 * can hide or show the flag.
 */
package org.obvivex.systext.adapters;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.systext.R;
import org.obvivex.systext.view.RoundImageView;

public class GradientColorAdapter extends MyBaseAdapter<int[]> {


    public GradientColorAdapter(List<int[]> data) {
        // Copies the list but not the arrays, so changing an array the caller still holds changes
        // the colours drawn.
        super(new ArrayList<int[]>(data));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.systext_recycle_color_item, parent, false);
        return new ImageViewHolder(rootView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int[] color) {
        if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;

            if (color == null || imageViewHolder.itemView == null || imageViewHolder.itemView.getContext() == null)
                return;
            //将ImageView和数据绑定在一起
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    color);
            drawable.setShape(GradientDrawable.OVAL);
            //设置背景
            imageViewHolder.icon.setBackgroundDrawable(drawable);
        }
    }


    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void freshSelectStateFor(@NonNull View itemArea, boolean isSelected, int position) {
        ImageView flag = itemArea.findViewById(R.id.recycle_color_item_select_flag);
        if (isSelected) {
            flag.setVisibility(View.VISIBLE);
        } else {
            flag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the base count, a null list gives zero rows instead of failing.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if it moves in the list.
        return position;
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        RoundImageView icon;
        ImageView flag;

        public ImageViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.recycle_color_item);
            flag = itemView.findViewById(R.id.recycle_color_item_select_flag);
            icon.setOnClickListener(v -> setSelectedPosition(getLayoutPosition()));
        }

    }
}
