/*
 * Inflates the view_tools layout into this LinearLayout and turns clicks on its six item views
 * into mode codes for one listener. init looks up each item by id and binds it through
 * setItemOnClickListener, which captures one EDIT_* constant per item. A click passes that
 * constant to mListener.ToolsClicked when a listener is set. Clicks that arrive before
 * setOnToolsClickedListener, or while the listener is null, are dropped.
 */
package com.miribex.stylephotocollage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miribex.styleinstaboxsnap.R;

/**
 * 编辑操作栏
 */
public class ToolsView extends LinearLayout {

    //放大，缩小,向左旋转90度，向右旋转90度，水平镜像，垂直镜像

    public final  static  int EDIT_ZOOM = 1;
    /**
     * These are the mode codes passed to ToolsClicked. Each item gets a distinct value from 1 to
     * 6.
     */
    public final  static  int EDIT_NARROW = 2;
    public final  static  int EDIT_RIGHT90 = 3;
    public final  static  int EDIT_LEFT90 = 4;
    public final  static  int EDIT_MIRRORH = 5;
    public final  static  int EDIT_MIRRORV = 6;

    public ToolsView(Context context) {
        super(context);
        init(context);
    }

    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private View item_zoom;
    private View item_narrow;
    private View item_right90;
    private View item_left90;
    private View item_mirrorH;
    private View item_mirrorV;

    /**
     * Both constructors call this, so the item views exist and are bound before any listener is
     * set.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tools, this, true);

        item_zoom = findViewById(R.id.item_zoom);
        setItemOnClickListener(item_zoom, EDIT_ZOOM);
        item_narrow = findViewById(R.id.item_narrow);
        setItemOnClickListener(item_narrow, EDIT_NARROW);
        item_right90 = findViewById(R.id.item_right90);
        setItemOnClickListener(item_right90, EDIT_RIGHT90);
        item_left90 = findViewById(R.id.item_left90);
        setItemOnClickListener(item_left90, EDIT_LEFT90);
        item_mirrorH = findViewById(R.id.item_mirrorH);
        setItemOnClickListener(item_mirrorH, EDIT_MIRRORH);
        item_mirrorV = findViewById(R.id.item_mirrorV);
        setItemOnClickListener(item_mirrorV, EDIT_MIRRORV);
    }

    /**
     * The mode is fixed when the handler is created, but mListener is read at click time. A
     * listener set after init therefore still receives clicks.
     */
    private void setItemOnClickListener(View itemView, final int mode) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ToolsClicked(mode);
                }
            }
        });
    }

    public interface OnToolsClickedListener {
        public void ToolsClicked(int mode);
    }

    public void setOnToolsClickedListener(OnToolsClickedListener listener) {
        mListener = listener;
    }

    /**
     * Public and read on every click, so replacing it takes effect from the next click.
     */
    public OnToolsClickedListener mListener = null;

}
