package org.obvivex.lib.bitmap.output.save;

import android.net.Uri;

/** Hears, on the main thread, how a bitmap save ended: the saved file's path and media store Uri, or the failure. */
public interface OnBitmapSaveListener {
    void onSaveDone(String path, Uri uri);

    void onSaveFailed(Exception e);
}
