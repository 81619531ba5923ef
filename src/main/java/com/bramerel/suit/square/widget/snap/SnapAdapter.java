/*
 * Fills the emoji grid from a SnapManager and puts the tapped emoji into the snap EditText.
 * getView shows each item's icon in a 40 dp square and keeps each icon it shows in icons, so
 * dispose can recycle them. onItemClick wraps the item's full image in a VerticalImageSpan sized
 * from the text size and inserts it at the cursor. After dispose the EditText is dropped, so later
 * taps do nothing.
 */
package com.bramerel.suit.square.widget.snap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji grid of the snap bar. A tap puts the emoji into the snap text at the cursor, as an
 * image the size of the text.
 */
public class SnapAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private EditText editText;
    private final SnapManager manager;
    /**
     * Icons of the cells in view, recycled together by dispose.
     */
    private final List<Bitmap> icons = new ArrayList<>();

    public SnapAdapter(Context context, EditText editText, SnapManager manager) {
        this.context = context;
        this.editText = editText;
        this.manager = manager;
    }

    @Override
    public int getCount() {
        return manager.getCount();
    }

    @Override
    public Object getItem(int position) {
        return manager.getRes(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A reused cell's old icon leaves the list here, so dispose will not recycle it.
        if (view == convertView && view.getDrawable() instanceof BitmapDrawable) {
            icons.remove(((BitmapDrawable) view.getDrawable()).getBitmap());
        }
        Bitmap icon = manager.getRes(position).getIconBitmap();
        if (icon != null) {
            icons.add(icon);
        }
        view.setImageBitmap(icon);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SnapRes res = manager.getRes(position);
        Bitmap bitmap = res == null ? null : res.getLocalImageBitmap();
        if (bitmap == null || editText == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Square bounds of 1.2 times the text size: with 20 px text the emoji is drawn at 24x24.
        int size = (int) (editText.getTextSize() * 1.2f);
        drawable.setBounds(0, 0, size, size);
        // The span covers the item's name, so the text holds the name while it shows the image.
        SpannableString span = new SpannableString(res.getName());
        span.setSpan(new VerticalImageSpan(drawable), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSelectionStart returns -1 when there is no cursor; in that case the clamp inserts at
        // the start.
        int start = Math.max(0, editText.getSelectionStart());
        editText.getText().insert(start, span);
    }

    /** Frees the icons shown so far. */
    public void dispose() {
        for (Bitmap b : icons) {
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
        icons.clear();
        // With no EditText, onItemClick returns early from now on.
        editText = null;
    }
}
