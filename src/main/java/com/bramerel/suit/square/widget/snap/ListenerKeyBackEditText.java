/*
 * EditText that receives key events before the input method sees them.
 */
package com.bramerel.suit.square.widget.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ListenerKeyBackEditText extends AppCompatEditText {
    public static int i;

    public ListenerKeyBackEditText(Context context) {
        super(context);
    }

    public ListenerKeyBackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The back-key check takes no action, so every key, back included, goes on to the default
        // pre-IME handling and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getAction();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
