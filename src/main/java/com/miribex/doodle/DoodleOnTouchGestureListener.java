/*
 * Keeps one stroke in progress. onScrollBegin creates a DoodlePath at the point converted by the
 * doodle's toX and toY and shows it as the drawing item; onScroll extends it and refreshes;
 * onScrollEnd moves it into the doodle's items. When begin starts no stroke, the other two calls
 * do nothing.
 */
package com.miribex.doodle;

import com.miribex.doodle.core.IDoodle;
import com.miribex.doodle.core.IDoodleSelectableItem;

/** Draws a stroke in the doodle's pen, colour and size while a finger moves. */
public class DoodleOnTouchGestureListener {
    private final DoodleView doodle;
    private final ISelectionListener selectionListener;
    private boolean supportScaleItem;
    private DoodlePath current;

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener selectionListener) {
        this.doodle = doodle;
        this.selectionListener = selectionListener;
    }

    public void setSupportScaleItem(boolean supportScaleItem) {
        this.supportScaleItem = supportScaleItem;
    }

    void onScrollBegin(float x, float y) {
        // In edit mode, or without a pen or a colour, no stroke starts and current stays null.
        if (doodle.isEditMode() || doodle.getPen() == null || doodle.getColor() == null) {
            return;
        }
        current = new DoodlePath(doodle.getPen(), doodle.getColor(), doodle.getSize(), doodle.toX(x), doodle.toY(y));
        doodle.setDrawingItem(current);
    }

    void onScroll(float x, float y) {
        if (current != null) {
            current.lineTo(doodle.toX(x), doodle.toY(y));
            doodle.refresh();
        }
    }

    void onScrollEnd() {
        if (current != null) {
            // The path leaves the in-progress slot and joins the items; resetting current stops
            // later moves from extending it.
            doodle.setDrawingItem(null);
            doodle.addItem(current);
            current = null;
        }
    }
}
