/*
 * Serves the palette's colours as round swatches to a grid and, as its own click listener, colours
 * the text view it was built with. Each position maps straight to ColorPalette.getColor(position)
 * for the item, the swatch and the click alike, and the count comes from ColorPalette.count.
 */
package app.textbg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.obvivex.instatextview.edit.TextFixedView3;
import org.obvivex.syslayerselector.color.ColorPalette;

/** The text colour grid: the palette's colours; a click colours the edited text. */
public final class TextColorAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    public final Context context;
    public final TextFixedView3 textView;

    public TextColorAdapter(Context context, TextFixedView3 textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public int getCount() {
        return ColorPalette.count;
    }

    @Override
    public Object getItem(int position) {
        return ColorPalette.getColor(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; any other view is replaced with a new one.
        ImageView swatch = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 36 dp in pixels, e.g. 72 px at density 2.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new AdapterView.LayoutParams(size, size));
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(ColorPalette.getColor(position));
        shape.setStroke(1, 0xFF888888);
        swatch.setImageDrawable(shape);
        return swatch;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no text drawer the click changes nothing.
        if (textView.getTextDrawer() == null) {
            return;
        }
        textView.setTextColor(ColorPalette.getColor(position));
        // Redraws the view so the new colour shows at once.
        textView.invalidate();
    }
}
