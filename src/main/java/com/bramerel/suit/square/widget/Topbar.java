/*
 * Inflates the top bar layout directly into this LinearLayout and forwards taps on the share
 * container to a listener as TOP_SHARE. Of the two codes declared, TOP_SHARE is the only one this
 * class sends. Clicks are ignored until a listener is set.
 */
package com.bramerel.suit.square.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bramerel.suit.square.R;

public class Topbar extends LinearLayout {
    public static final int TOP_SAVE = 1;
    public static final int TOP_SHARE = 3;
    private OnTopBarListener listener;
    private FrameLayout ly_share;

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Topbar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true puts the inflated views straight into this bar, so
        // findViewById below can reach them.
        inflater.inflate(R.layout.square_view_top_bar, this, true);
        ly_share = (FrameLayout) findViewById(R.id.ly_share);
        ly_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopItemClick(TOP_SHARE);
                }
            }
        });
    }

    public void setOnTopBarListener(OnTopBarListener listener) {
        this.listener = listener;
    }

    /**
     * Receives TOP_SHARE from this class when share is tapped.
     */
    public interface OnTopBarListener {
        void onTopItemClick(final int id);
    }
}
