package com.bramerel.suit.collage.widget;

/** A bar that takes the back key while it is shown; the editor drops it when the bars reset. */
public interface OnKeyDownViewAction {
}
