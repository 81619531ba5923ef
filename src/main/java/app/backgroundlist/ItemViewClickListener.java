/*
 * Handles a tap on a four-icon cell. It asks the adapter's controller to select the tapped
 * position, then moves the adapter's selection there and rebinds the old and new rows so the
 * highlight follows the tap.
 */
package app.backgroundlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewClickListener implements View.OnClickListener {
    public final FourIconViewHolder viewHolder;

    public ItemViewClickListener(FourIconViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        FourIconViewHolder holder = this.viewHolder;
        SquareBgAdapter adapter = holder.adapter;
        if (adapter.controller != null) {
            int adapterPosition = holder.getAdapterPosition();
            // The holder has no adapter position, for example while it is being removed.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // If selectTab throws, selectedPosition stays as it was and the exception is only
                // printed, so a failed tap changes nothing.
                try {
                    adapter.controller.selectTab(adapterPosition);
                    int previousPosition = adapter.selectedPosition;
                    adapter.selectedPosition = adapterPosition;
                    adapter.notifyItemChanged(previousPosition);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
