/*
 * Shows a bar of five tool items (reset, scale, blur, random and shadow) inflated from a layout.
 * Each tap reports a fixed integer code to the OnCommonClickedListener, if one is set.
 */
package com.miribex.stylephotocollage.widget.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.styleinstaboxsnap.R;

public class ViewFreeCommonBar extends RelativeLayout {

    private View resetItem;
    private View scaleItem;
    private View blurItem;
    private View randomItem;
    private View shadowItem;


    public ViewFreeCommonBar(Context context) {
        super(context);
        initViews(context);
    }

    public ViewFreeCommonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context c) {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_free_common, this, true);

        resetItem = findViewById(R.id.item_reset);
        // The codes sent are 0 for reset, 1 for scale, 2 for blur, 5 for random and 4 for shadow,
        // and the listener gets them unchanged.
        setItemClickAction(resetItem, 0);
        scaleItem = findViewById(R.id.item_scale);
        setItemClickAction(scaleItem, 1);
        blurItem = findViewById(R.id.item_blur);
        setItemClickAction(blurItem, 2);
        randomItem = findViewById(R.id.item_random);
        setItemClickAction(randomItem, 5);
        shadowItem = findViewById(R.id.item_shadow);
        setItemClickAction(shadowItem, 4);

    }

    /**
     * The code is captured per view when the click handler is attached. The listener field is only
     * read when a click happens, so a listener set after construction still gets every later tap.
     */
    private void setItemClickAction(View itemView, final int position) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCommonItemClick(position);
                }
            }
        });
    }

    /**
     * This field is public, so it can also be assigned directly; a null value makes taps do
     * nothing.
     */
    public OnCommonClickedListener clickListener;

    public void setOnCommonClickedListener(OnCommonClickedListener listener) {
        clickListener = listener;
    }

    public interface OnCommonClickedListener {
        void onCommonItemClick(int position);
    }
}
