/*
 * An ImageView whose only change is to measurement. onMeasure first stores the incoming measure
 * specs as the measured size, then runs ImageView's normal measurement, and any exception thrown
 * while measuring is caught and dropped. The three constructors only forward to ImageView for code
 * and XML creation.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MeasureImageView extends ImageView {

    public MeasureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeasureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the raw measure specs as size before the default measurement
        try {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {

        }
    }
}
