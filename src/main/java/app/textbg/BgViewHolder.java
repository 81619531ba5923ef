/*
 * Holds a list cell's ImageView so TextBackgroundAdapter can reuse it without another lookup.
 */
package app.textbg;

import android.widget.ImageView;

public final class BgViewHolder {
	public ImageView imageView;

	public BgViewHolder() {
	}
}
