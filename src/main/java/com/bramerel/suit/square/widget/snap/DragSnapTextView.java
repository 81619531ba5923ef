/*
 * TextView that shows the text color and background color given at construction and keeps both
 * readable through getters.
 */
package com.bramerel.suit.square.widget.snap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class DragSnapTextView extends TextView {
    private int mTextColor;
    private int mBackgroundColor;

    public DragSnapTextView(Context context, int textColor, int backgroundcolor) {
        super(context);
        mTextColor = textColor;
        mBackgroundColor = backgroundcolor;
        this.setTextColor(mTextColor);
        this.setBackgroundColor(mBackgroundColor);
    }

    public int getDragSnapTextViewTextBackgroundColor() {
        return mBackgroundColor;
    }

    public int getDragSnapTextViewTextColor() {
        return mTextColor;
    }

    /**
     * Only the stored value changes here and in the text color setter; what is drawn stays as the
     * constructor set it unless the caller also applies the new color.
     */
    public void setDragSnapTextViewTextBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public void setDragSnapTextViewTextColor(int textColor) {
        this.mTextColor = textColor;
    }
}
