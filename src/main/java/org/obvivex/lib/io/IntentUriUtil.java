package org.obvivex.lib.io;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/** Finds a picked picture's Uri in a result intent's extras, for pickers that give no data Uri. */
public class IntentUriUtil {

	private static final String[] KEYS = {Intent.EXTRA_STREAM, MediaStore.EXTRA_OUTPUT, "data"};

	/** The first extra under EXTRA_STREAM, "output" or "data" that is a Uri or a Uri string; else null. */
	public static Uri getUri(Intent intent) {
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras == null) {
			return null;
		}
		for (String key : KEYS) {
			Object value = extras.get(key);
			if (value instanceof Uri) {
				return (Uri) value;
			}
			if (value instanceof String) {
				return Uri.parse((String) value);
			}
		}
		return null;
	}

	public static Uri getUriFromExtras(Intent intent) {
		return getUri(intent);
	}

	public static Uri getImageUri(Intent intent) {
		return getUri(intent);
	}
}
