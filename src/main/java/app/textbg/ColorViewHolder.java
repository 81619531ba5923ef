/*
 * Holds a swatch cell's ImageView, tagged on that view by BasicColorAdapter.
 */
package app.textbg;

import android.widget.ImageView;

public final class ColorViewHolder {
    public ImageView imageView;
    public ColorViewHolder() {
    }
}
