package org.obvivex.lib.bitmap;

/** The AsyncBitmapLoader listener under the name some callers use. */
public interface BitmapLoadListener extends OnBitmapLoadListener {
}
