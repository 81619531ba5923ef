package org.obvivex.lib.bitmap.output.save;

import android.net.Uri;

/** Hears, on the main thread, how a bitmap save ended: the saved file's path and media store Uri, or the failure. */
public interface SaveDoneListener {
    void onSaveDone(String path, Uri uri);

    void onSavingException(Exception e);
}
