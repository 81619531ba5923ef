package com.bramerel.suit.square.widget.sticker_online;

import org.obvivex.sysresource.resource.WBImageRes;

/** One sticker of a square sticker group: its image and its place in the group. */
public class StickerRes extends WBImageRes {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
