/*
 * An ImageView whose measuring swallows any exception instead of letting it propagate.
 */
package com.miribex.stylephotocollage.widget.sticker_online.online;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MeasureImageView extends ImageView {
    public MeasureImageView(Context context) {
        super(context);
    }

    public MeasureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The raw measure specs are stored first, so a measured size exists even if
            // super.onMeasure throws. When super.onMeasure succeeds, it replaces them with its own
            // result.
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {

        }
    }
}
