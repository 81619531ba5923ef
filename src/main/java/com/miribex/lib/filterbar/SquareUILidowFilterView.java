package com.miribex.lib.filterbar;

import android.content.Context;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The older screens' square filter bar: the same bar as
 * com.bramerel.suit.square.widget.filterbar.SquareUILidowFilterView, reporting through the older
 * listener (a pick, including cancel back to the original at index 0, and the bar's close).
 */
public class SquareUILidowFilterView extends com.bramerel.suit.square.widget.filterbar.SquareUILidowFilterView {

    public interface OnSquareUiFilterToolBarViewListener {
        /** index: the item's position in its group; type: the group; customItem: the stored favourites. */
        void onFilterSelected(WBRes res, int index, int type, String customItem);

        default void onClose() {
        }

        default void onHide() {
        }
    }

    public SquareUILidowFilterView(Context context, int index) {
        super(context, index);
    }

    public void setOnSquareUiFilterToolBarViewListener(final OnSquareUiFilterToolBarViewListener l) {
        setOnSquareUiFilterToolBarViewListener(new onSquareUiFilterToolBarViewListener() {
            @Override
            public void onFilterClick(WBRes res, int position, int mode, String likeList) {
                l.onFilterSelected(res, position, mode, likeList);
            }

            @Override
            public void onFilterClose() {
                l.onClose();
                l.onHide();
            }

            @Override
            public void onFilterCancel(WBRes imageRes) {
                l.onFilterSelected(imageRes, 0, 0, null);
            }
        });
    }

    public void release() {
        dispose();
    }
}
