/*
 * Backs a list or grid of WBRes items with one ImageView each. getView reuses a recycled ImageView
 * when it gets one, sizes it to itemWidth by itemHeight, shows the resource's icon bitmap and
 * paints a teal background on the item at selectedPos. Changes to itemWidth, itemHeight or
 * scaleType show up in views built after the change.
 */
package g2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Adapter of the border strips: one square icon per resource, the item at the selected position
 * marked with a background.
 */
public final class ToastRunnable extends BaseAdapter {
    public final Context context;
    public final WBRes[] resArray;
    public int itemWidth = 60;
    public int itemHeight = 60;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * -1 matches no position, so no item is highlighted; setPos and reset redraw the items after
     * changing it.
     */
    public int selectedPos = -1;

    public ToastRunnable(Context context, WBRes[] resArray) {
        this.context = context;
        this.resArray = resArray;
    }

    public void setPos(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    /** Clears the icons that the items show, so their bitmaps can be freed. */
    public void reset() {
        selectedPos = -1;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return resArray.length;
    }

    @Override
    public Object getItem(int position) {
        return resArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        view.setScaleType(scaleType);
        view.setImageBitmap(resArray[position].getIconBitmap());
        // The background is set on every call because a recycled view may still carry the
        // highlight of another position.
        view.setBackgroundColor(position == selectedPos ? Color.rgb(87, 215, 194) : Color.TRANSPARENT);
        return view;
    }
}
