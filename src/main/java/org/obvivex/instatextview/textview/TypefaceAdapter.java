/*
 * Lists one sample cell per typeface and applies a clicked one to the edited text. getCount and
 * getItem read InstaTextView.getTfList() on each call, so the list's order defines the indexes
 * that onItemClick stores and getView compares with selectedIndex.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.obvivex.instatextview.edit.TextFixedView3;

/**
 * The font panel: one sample per typeface of InstaTextView.getTfList(); a click sets it on the
 * edited text and keeps its index in the renderer's lineCount, as the font lists of the app do.
 */
public class TypefaceAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    public final Context context;
    public final TextFixedView3 textView;
    /**
     * Starts at 0, so the first typeface is highlighted until a click changes it.
     */
    public int selectedIndex;

    public TypefaceAdapter(Context context, TextFixedView3 textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public int getCount() {
        return InstaTextView.getTfList().size();
    }

    @Override
    public Object getItem(int position) {
        return InstaTextView.getTfList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a TextView; every property is set again below,
        // so none carries over.
        TextView sample = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        sample.setGravity(Gravity.CENTER);
        // 48 dp in pixels, truncated: at density 2.5 that is 120.
        sample.setMinHeight((int) (48 * density));
        sample.setTextSize(18);
        sample.setText("Abc");
        sample.setTypeface((Typeface) getItem(position));
        boolean selected = position == selectedIndex;
        sample.setTextColor(selected ? Color.BLACK : Color.WHITE);
        sample.setBackgroundColor(selected ? Color.parseColor("#FFD54F") : Color.parseColor("#424242"));
        return sample;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while the text has no drawer, and the highlight then stays where it
        // was.
        if (textView.getTextDrawer() == null) {
            return;
        }
        textView.setTextTypeface((Typeface) getItem(position));
        textView.getTextDrawer().lineCount = position;
        selectedIndex = position;
        // Redraws every sample so the highlight moves to the clicked one.
        notifyDataSetChanged();
    }
}
