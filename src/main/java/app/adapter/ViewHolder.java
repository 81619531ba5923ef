/*
 * Caches one bucket row's image, title and count views for reuse.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public ImageView image;
    public TextView title;
    public TextView info;
}
