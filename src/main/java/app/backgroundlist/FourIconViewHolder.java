/*
 * Holds one four-icon background cell. It finds the plain icon and its selected-state overlay by
 * id, and routes clicks on the plain icon to an ItemViewClickListener, which reaches the shared
 * SquareBgAdapter through this holder.
 */
package app.backgroundlist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sg.jalbelio.R;

public final class FourIconViewHolder extends RecyclerView.ViewHolder {
    public final SquareBgAdapter adapter;
    public final ImageView iconView;
    public final ImageView selectedIconView;

    public FourIconViewHolder(SquareBgAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.iconView = (ImageView) itemView.findViewById(R.id.iv_four_icon);
        this.selectedIconView = (ImageView) itemView.findViewById(R.id.iv_four_icon_sel);
        this.iconView.setOnClickListener(new ItemViewClickListener(this));
    }
}
