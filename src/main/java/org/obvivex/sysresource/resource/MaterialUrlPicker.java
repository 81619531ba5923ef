package org.obvivex.sysresource.resource;

import android.graphics.Bitmap;

/** Receives a resource's icon once it is loaded (WBRes.getAsyncIconBitmap). */
public interface MaterialUrlPicker {
	void postIcon(Bitmap icon);
}
