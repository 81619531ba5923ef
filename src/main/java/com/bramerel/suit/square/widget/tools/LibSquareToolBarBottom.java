/*
 * Builds a dark horizontal bar with two equal-width text buttons, Crop and then Enhance. A tap
 * passes that button's tool id to the one listener set through the setter. Taps before a listener
 * is set are ignored.
 */
package com.bramerel.suit.square.widget.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Second bar of the square editor's tools: crop (33) and enhance (32). */
public class LibSquareToolBarBottom extends LinearLayout {
    /**
     * The ids passed to onItemClick; hosts compare the id they receive against these.
     */
    public static final int TOOL_ENHANCE = 32;
    public static final int TOOL_CROP = 33;

    public interface OnSquareToolsBottomClickListener {
        void onItemClick(int id);
    }

    private OnSquareToolsBottomClickListener listener;

    public LibSquareToolBarBottom(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xff202020);
        addItem(context, "Crop", TOOL_CROP);
        addItem(context, "Enhance", TOOL_ENHANCE);
    }

    private void addItem(Context context, String title, final int id) {
        TextView item = new TextView(context);
        item.setText(title);
        item.setTextColor(Color.WHITE);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(id);
            }
        });
        // Zero width with weight 1 splits the bar evenly between the items.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setOnSquareToolsBottomClickListener(OnSquareToolsBottomClickListener listener) {
        this.listener = listener;
    }
}
