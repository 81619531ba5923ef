/*
 * Inflates a row of tool items and turns a tap on an item into ToolsClicked with that item's EDIT_
 * code, sent to a single OnToolsClickedListener. init binds item_orignial, item_zoom, item_narrow,
 * item_right90, item_mirrorH and item_mirrorV to their codes through setItemOnClickListener. The
 * listener is looked up when a tap happens, so it can be set or replaced at any time after
 * construction.
 */
package com.bramerel.suit.square.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bramerel.suit.square.R;

public class SquareToolsView extends LinearLayout {
    public static final int EDIT_ZOOM = 1;
    public static final int EDIT_NARROW = 2;
    public static final int EDIT_RIGHT90 = 3;
    public static final int EDIT_LEFT90 = 4;
    public static final int EDIT_MIRRORH = 5;
    public static final int EDIT_MIRRORV = 6;
    public static final int EDIT_ORIGNIAL = 7;
    public static final int EDIT_CROP = 8;
    private View item_zoom;
    private View item_narrow;
    private View item_right90;
    private View item_left90;
    private View item_mirrorH;
    private View item_mirrorV;
    private View item_orignial;
    private View item_crop;

    /**
     * Public and read on each click, so assigning it directly has the same effect as the setter;
     * while it is null, taps are dropped.
     */
    public OnToolsClickedListener mListener;

    public SquareToolsView(Context context) {
        super(context);
        init(context);
    }

    public SquareToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Each looked-up id must exist in square_view_tools, because setItemOnClickListener calls
     * setOnClickListener on the found view and a missing view throws NullPointerException.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_tools, this, true);

        item_orignial = findViewById(R.id.item_orignial);
        setItemOnClickListener(item_orignial, EDIT_ORIGNIAL);
        item_zoom = findViewById(R.id.item_zoom);
        setItemOnClickListener(item_zoom, EDIT_ZOOM);
        item_narrow = findViewById(R.id.item_narrow);
        setItemOnClickListener(item_narrow, EDIT_NARROW);
        item_right90 = findViewById(R.id.item_right90);
        setItemOnClickListener(item_right90, EDIT_RIGHT90);
        item_mirrorH = findViewById(R.id.item_mirrorH);
        setItemOnClickListener(item_mirrorH, EDIT_MIRRORH);
        item_mirrorV = findViewById(R.id.item_mirrorV);
        setItemOnClickListener(item_mirrorV, EDIT_MIRRORV);
    }

    /**
     * The mode is final so the anonymous listener captures it; each item gets its own listener
     * carrying its code, and mListener is read at tap time rather than bind time.
     */
    private void setItemOnClickListener(View item, final int mode) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ToolsClicked(mode);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns off all tool callbacks.
     */
    public void setOnToolsClickedListener(OnToolsClickedListener mListener) {
        this.mListener = mListener;
    }

    public interface OnToolsClickedListener {
        public void ToolsClicked(int tool);
    }
}
