package org.obvivex.instasticker.drawonview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.obvivex.instasticker.core.StickerItem;

/** The stickers of a canvas, bottom first, and which one is selected. */
public class StickerManager {
    final List<StickerItem> items = new ArrayList<>();
    StickerItem selected;

    public void cancelSelected() {
        selected = null;
    }

    public void clearStickers() {
        items.clear();
        selected = null;
    }

    /** Removes the photos added to a free collage and keeps the ordinary stickers. */
    public void clearStickersOnlyFreePuzzle() {
        for (Iterator<StickerItem> it = items.iterator(); it.hasNext(); ) {
            StickerItem item = it.next();
            if (item.sticker.getIsFreePuzzleBitmap()) {
                it.remove();
                if (item == selected) {
                    selected = null;
                }
            }
        }
    }

    /** The topmost sticker under the point, or null. */
    StickerItem find(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).contains(x, y)) {
                return items.get(i);
            }
        }
        return null;
    }

    /** Selects the item and brings it to the top. */
    void select(StickerItem item) {
        items.remove(item);
        items.add(item);
        selected = item;
    }

    void removeSelected() {
        if (selected != null) {
            items.remove(selected);
            selected = null;
        }
    }
}
