package org.obvivex.instafilter.filter;

import android.graphics.Bitmap;

/** Receives the bitmap a filter produced. */
public interface OnPostFilteredListener {
    void postFiltered(Bitmap bitmap);
}
