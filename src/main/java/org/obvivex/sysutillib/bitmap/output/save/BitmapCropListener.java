package org.obvivex.sysutillib.bitmap.output.save;

import android.net.Uri;

/** Hears, on the main thread, how a bitmap save ended. */
public interface BitmapCropListener {
    /** The picture was written; uri is its media store entry. */
    void onSaveDone(Uri uri);

    void onSavingException(Exception e);
}
