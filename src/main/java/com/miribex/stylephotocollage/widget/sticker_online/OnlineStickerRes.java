package com.miribex.stylephotocollage.widget.sticker_online;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A sticker of the sticker bar: an asset image of a built-in group (ASSERT) or a file of a
 * downloaded group (CACHE); WBImageRes loads either.
 */
public class OnlineStickerRes extends WBImageRes {
}
