/*
 * Inflates the top bar layout and turns taps on its back and share views into onTopItemClick calls
 * carrying TOP_BACK or TOP_SHARE, for one listener at a time.
 */
package com.bramerel.suit.collage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bramerel.suit.collage.R;

/** The collage editor's top bar: back on the left, save and share on the right. */
public class LibCollageTopBar extends FrameLayout {

    /**
     * Only two values: a tap on the share view reports TOP_SHARE, and no other view reports
     * anything.
     */
    public enum TemplateTopBarType {
        TOP_BACK, TOP_SHARE
    }

    public interface OnTemplateTopBarListener {
        void onTopItemClick(TemplateTopBarType type);
    }

    private OnTemplateTopBarListener listener;

    public LibCollageTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.collage_view_top_bar, this, true);
        findViewById(R.id.top_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set, or after it is set to null, are ignored.
                if (listener != null) {
                    listener.onTopItemClick(TemplateTopBarType.TOP_BACK);
                }
            }
        });
        findViewById(R.id.top_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopItemClick(TemplateTopBarType.TOP_SHARE);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void setOnTemplateTopBarListener(OnTemplateTopBarListener listener) {
        this.listener = listener;
    }
}
