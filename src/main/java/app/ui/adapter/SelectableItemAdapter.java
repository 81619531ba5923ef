/*
 * Base RecyclerView adapter that binds each row's data through the subclass's bindData and then
 * tints the row's crop image white for the selected row and with the unselect colour for the
 * others. It reads the selected position and context from CropAdapter, so concrete subclasses must
 * be CropAdapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sg.lanvivex.R$color;
import com.sg.lanvivex.R$id;

import java.util.ArrayList;

import app.ui.crop.CropAdapter;

public abstract class SelectableItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList items;

    abstract public void bindData(RecyclerView.ViewHolder holder, Object data);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of items, or a null items list, bind null, so bindData must
        // accept a null value.
        if (items != null && items.size() > position) {
            bindData(holder, items.get(position));
        } else {
            bindData(holder, null);
        }

        // 选中项高亮显示
        View itemView = holder.itemView;
        // The cast requires this adapter to be a CropAdapter; any other subclass throws
        // ClassCastException here.
        CropAdapter adapter = (CropAdapter) this;
        ImageView itemImageView = (ImageView) itemView.findViewById(R$id.item_crop_view);
        int selectedPosition = adapter.selectedPosition;
        Context context = adapter.context;
        // Every bind re-applies the tint, so a recycled view never keeps its previous row's tint;
        // after selectedPosition changes, both the old row and the new row must be rebound.
        if (selectedPosition == position) {
            itemImageView.setColorFilter(context.getResources().getColor(R$color.white, context.getTheme()));
        } else {
            itemImageView.setColorFilter(context.getResources().getColor(R$color.square_unselect_color, context.getTheme()));
        }
    }

    @Override
    public final int getItemCount() {
        // items must be set before the RecyclerView asks for the count.
        return items.size();
    }
}
