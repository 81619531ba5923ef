package com.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture cell that counts how long it is held: while isPressed a counter thread adds one to
 * longPressCount every 200 ms.
 */
public class MaskScrollImageViewTouch extends AppCompatImageView {
    public boolean isPressed;
    public int longPressCount;

    public MaskScrollImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
