/*
 * Top bar inflated from view_top_bar. Its share frame, the only item wired here, reports TOP_SHARE
 * to a single registered listener. Taps made before a listener is set, or after it is set to null,
 * are ignored.
 */
package com.miribex.instaboxsnap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.miribex.styleinstaboxsnap.R;

public class Topbar extends LinearLayout {


    /**
     * Index passed to onTopItemClick for the share item.
     */
    public static final int TOP_SHARE = 3;
    private FrameLayout ly_share;
    private OnTopBarListener listener;


    public Topbar(Context context) {
        super(context);
        init(context);
    }

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_top_bar, this, true);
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

    public interface OnTopBarListener {
        void onTopItemClick(int index);
    }

    public void setOnTopBarListener(OnTopBarListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor for the bar's current listener, which may be null.
     */
    public static OnTopBarListener getListener(Topbar topBar) {
        return topBar.listener;
    }


}
