/*
 * A Sticker subclass that only adds a public group_name field; both constructors pass their
 * arguments straight to the matching Sticker constructor.
 */
package com.bramerel.suit.square.widget.sticker_online;

import org.obvivex.instasticker.core.Sticker;

public class SquareOnlineSticker extends Sticker {
    public String group_name;
    public SquareOnlineSticker( int flipH) {
        super(flipH);
    }
    public SquareOnlineSticker(int w, int h, boolean isCanbeAdjust, int align) {
        super(w, h, isCanbeAdjust, align);
    }
}
