/*
 * Handles a tap on a square background cell the same way as the four-icon listener: it moves the
 * selection and rebinds both rows. It also starts a download for the tapped item when that item
 * has no resources yet.
 */
package app.backgroundlist;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SquareItemClickListener implements View.OnClickListener {
    public final SquareViewHolder viewHolder;

    public SquareItemClickListener(SquareViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        SquareViewHolder holder = this.viewHolder;
        SquareBgAdapter adapter = holder.adapter;
        if (adapter.controller != null) {
            int adapterPosition = holder.getAdapterPosition();
            // Without an adapter position the click is ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                try {
                    adapter.controller.selectTab(adapterPosition);
                    int previousPosition = adapter.selectedPosition;
                    adapter.selectedPosition = adapterPosition;
                    adapter.notifyItemChanged(previousPosition);
                    // Example: with row 2 selected, tapping row 5 rebinds rows 2 and 5, while
                    // tapping row 2 again rebinds it twice.
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    BgItem item = adapter.getItem(adapterPosition);
                    ArrayList resList = item.resources;
                    // nothing loaded for this item yet, so download it
                    if (resList == null || resList.size() <= 0) {
                        holder.startDownload(item);
                    }
                } catch (Exception e) {
                    // A failing selectTab or download start is logged and swallowed, so the tap
                    // never passes an exception up to the view.
                    Log.e("SquareItemClickListener", "Failed to handle background item click", e);
                }
            }
        }
    }
}
