package org.obvivex.instasticker.util;

import org.obvivex.instasticker.core.Sticker;

/** What a StickerCanvasView tells its owner about touches on its stickers. */
public interface StickerCallback {
    /** A touch went down on a sticker. */
    void onImageDown(Sticker sticker);

    /** A sticker was moved, scaled or rotated. */
    void onStickerChanged();

    void stickerSelected(Sticker sticker);

    /** A touch went down where no sticker is. */
    void noStickerSelected();

    /** The delete button of the selected sticker was tapped. */
    void editButtonClicked();

    void onDoubleClicked();
}
