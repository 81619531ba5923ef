package com.bramerel.suit.collage.widget.sticker_online;

import org.obvivex.instasticker.core.Sticker;

/** A sticker from an online sticker group; the group name is kept for the usage record. */
public class CollageOnlineSticker extends Sticker {
    public String stickerGroupName;

    public CollageOnlineSticker(int width) {
        super(width);
    }
}
