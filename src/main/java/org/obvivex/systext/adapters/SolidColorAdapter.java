/*
 * Shows single colours as swatches in a RecyclerView with a check flag on the selected one. A tap
 * sends the row position to the base selection logic, whose rebinds call freshSelectStateFor;
 * position 1 gets a second flag view, and every other position the normal one.
 */
package org.obvivex.systext.adapters;

import android.annotation.SuppressLint;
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

public class SolidColorAdapter extends MyBaseAdapter<Integer> {


    public SolidColorAdapter(List<Integer> data) {
        // Copies the caller's list, so later changes to it do not alter the rows.
        super(new ArrayList<Integer>(data));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.systext_recycle_color_item, parent, false);
        return new ImageViewHolder(rootView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, Integer color) {
        if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;

            // A null entry, which the base binder passes for positions past the list, leaves
            // whatever colour a reused row already had.
            if (color == null) return;

            //将ImageView和数据绑定在一起
            imageViewHolder.icon.setBackgroundColor(color);
        }
    }


    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void freshSelectStateFor(@NonNull View itemArea, boolean isSelected, int position) {
        ImageView flag = itemArea.findViewById(R.id.recycle_color_item_select_flag);
        ImageView whiteflag = itemArea.findViewById(R.id.recycle_color_item_select_flag_white);
        // Both flags are set on every call because rows are reused; selecting row 1 shows only the
        // white flag, selecting row 3 only the normal flag, and unselected rows show neither.
        if (isSelected) {
            if (position == 1) {//如果是white的位置
                flag.setVisibility(View.GONE);
                whiteflag.setVisibility(View.VISIBLE);
            } else {
                flag.setVisibility(View.VISIBLE);
                whiteflag.setVisibility(View.GONE);
            }
        } else {
            flag.setVisibility(View.GONE);
            whiteflag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than failing.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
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
