/*
 * Lists string items in a RecyclerView, each row inflated from the flourish item layout. Its bind
 * and selection hooks leave the row as inflated, so a tap only runs the base selection logic: it
 * stores the tapped position, rebinds the old and new rows and reports the string to any item
 * click listener.
 */
package org.obvivex.systext.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.systext.R;

public class FlourishAdapter extends MyBaseAdapter<String> {


    public FlourishAdapter(List<String> data) {
        // Copies the caller's list, so later edits to it do not change the rows.
        super(new ArrayList<String>(data));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.systext_recycle_flourish_item, parent, false);
        return new ImageViewHolder(rootView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, String item) {
    }

    @Override
    public void freshSelectStateFor(@NonNull View itemArea, boolean isSelected, int position) {
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.recycle_flourish_item);

            icon.setOnClickListener(v -> setSelectedPosition(getLayoutPosition()));
        }

    }
}
