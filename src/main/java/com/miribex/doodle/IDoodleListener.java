package com.miribex.doodle;

import com.miribex.doodle.core.IDoodle;
import com.miribex.doodle.data.DoodleStickerRes;

public interface IDoodleListener {
    /** The view has its size; the doodle can be set up. */
    void onReady(IDoodle doodle);

    /** The strokes, cut to their bounds; callback may be null. */
    void onOutput(IDoodle doodle, DoodleStickerRes doodleStickerRes, Runnable callback);
}
