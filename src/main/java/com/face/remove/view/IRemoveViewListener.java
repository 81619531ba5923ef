package com.face.remove.view;

import android.net.Uri;

/** Events of the remove tool. */
public interface IRemoveViewListener {
    /** The user closed the tool. */
    void onClosed();

    /** The cleaned photo was saved to saveUri; getImage returns it. */
    void onSaved(Uri saveUri);

    /** The tool is laid out and can take the photo. */
    void onReady();
}
