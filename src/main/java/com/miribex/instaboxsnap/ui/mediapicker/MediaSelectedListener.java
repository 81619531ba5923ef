package com.miribex.instaboxsnap.ui.mediapicker;

import java.util.List;

/** Told which media the user picked in a media folder page. */
public interface MediaSelectedListener {
    void onMediaSelected(List<MediaItem> mediaItems);
}
