/*
 * Lists a "none" entry followed by sixteen colour backgrounds for text, and applies the tapped one
 * to a TextFixedView3. Position 0 only clears the current background. Any other position fills a
 * new bitmap with that colour, wraps it in a BoxDecoration and sets it as the text's background
 * image, then redraws.
 */
package app.textbg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.TextFixedView3;

import app.textview.BoxDecoration;
import app.textview.TextRenderer;

public final class TextBackgroundAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	public final int[] colorIds;
	public final Context context;
	public final TextFixedView3 textView;

	public TextBackgroundAdapter(final Context context, final TextFixedView3 textView) {
		// 17 entries. Index 0 is a drawable and the rest are colour resources, running from colour
		// 16 down to colour 1.
		this.colorIds = new int[] { R.drawable.none, R.color.text_bg_color_16, R.color.text_bg_color_15, R.color.text_bg_color_14, R.color.text_bg_color_13, R.color.text_bg_color_12, R.color.text_bg_color_11, R.color.text_bg_color_10,
				R.color.text_bg_color_9, R.color.text_bg_color_8, R.color.text_bg_color_7, R.color.text_bg_color_6, R.color.text_bg_color_5, R.color.text_bg_color_4, R.color.text_bg_color_3, R.color.text_bg_color_2,
				R.color.text_bg_color_1 };
		this.context = context;
		this.textView = textView;
	}

	public final int getCount() {
		return this.colorIds.length;
	}

	public final Object getItem(final int position) {
		return position;
	}

	public final long getItemId(final int position) {
		return position;
	}

	public final View getView(final int position, View view, final ViewGroup viewGroup) {
		ImageView imageView = null;
		if (view == null) {
			// The cast requires the root of text_background_item to be a LinearLayout.
			view = (LinearLayout) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.text_background_item, (ViewGroup) null);
			imageView = (ImageView) view.findViewById(R.id.text_bg_iamge);
			final BgViewHolder bgViewHolder = new BgViewHolder();
			bgViewHolder.imageView = imageView;
			view.setTag(bgViewHolder);
		} else {
			imageView = ((BgViewHolder) view.getTag()).imageView;
		}
		// Given a colour id, setImageResource shows that colour as a plain swatch.
		imageView.setImageResource(this.colorIds[position]);
		return view;
	}

	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		// The "none" entry clears the drawer and sets no new background.
		if (position == 0) {
			TextRenderer textDrawer = this.textView.getTextDrawer();
			if (textDrawer != null) {
				textDrawer.clear();
			}
			this.textView.invalidate();
		} else {

			final TextRenderer textDrawer = this.textView.getTextDrawer();
			if (textDrawer != null) {
				textDrawer.clear();
			}

			final int w = (int) this.context.getResources().getDimension(org.obvivex.instatextview.R.dimen.text_bg_image_w);
			final int h = (int) this.context.getResources().getDimension(org.obvivex.instatextview.R.dimen.text_bg_image_h);
			// RGB_565 has no alpha channel, so any transparency in the colour is lost.
			final Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			final Canvas canvas = new Canvas(image);
			canvas.drawColor(this.context.getResources().getColor(this.colorIds[position]));
			// The drawer is fetched again after clear, and the bitmap is wrapped with the app's
			// Resources.
			BoxDecoration box = new BoxDecoration(textView.getTextDrawer(), new BitmapDrawable(this.context.getResources(), image), new Rect(-15, -10, 15, 10));
			this.textView.setBgImage(box, null, null, null, null);
			this.textView.invalidate();
		}
	}
}
