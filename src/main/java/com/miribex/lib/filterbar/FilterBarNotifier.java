package com.miribex.lib.filterbar;

import android.content.Context;

import com.bramerel.suit.square.widget.filterbar.SquareUiLidowFilterManager;

/**
 * The older screens' name for the square filter bar's group list: built, as the square editor
 * builds its SquareUiLidowFilterManager, with the picked group and the stored favourites.
 */
public class FilterBarNotifier extends SquareUiLidowFilterManager {
    public FilterBarNotifier(Context context, int mode, String likeList) {
        super(context, mode, likeList);
    }
}
