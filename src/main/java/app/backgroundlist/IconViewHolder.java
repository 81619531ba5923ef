/*
 * Holds one cell's icon and selection-marker views; the creating adapter assigns both after
 * construction.
 */
package app.backgroundlist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public ImageView selectedIcon;

    public IconViewHolder(View view) {
        super(view);
    }
}
