/*
 * Opens a file path as a stream and decodes it into a Bitmap, either full size or downsampled. If
 * the file can't be opened, or the decoder returns nothing, the result is null.
 */
package com.bramerel.suit.collage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	/**
	 * Returns null, after printing the stack trace, when the file can't be opened, such as when it
	 * is missing.
	 */
	public static InputStream getFileDirInputStream(Context context,
			String path) {
		File file = new File(path);
		FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(file);
		} catch (IOException e) {
			e.printStackTrace();
			inputStream = null;
		}

		return inputStream;
	}

	public static Bitmap getImageFromSDFile(Context context, String path) {
		Bitmap bitmap = null;

		// try-with-resources closes the stream after decoding; a null resource is skipped and not
		// closed.
		try (InputStream inputStream = getFileDirInputStream(context, path)) {
			if (inputStream != null) {
				bitmap = BitmapFactory.decodeStream(inputStream);
			} else {
				bitmap = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public static Bitmap getImageFromSDFile(Context context, String path, int sInSampleSize) {
		Bitmap bitmap = null;

		try (InputStream inputStream = getFileDirInputStream(context, path)) {
			if (inputStream != null) {

				BitmapFactory.Options opt = new BitmapFactory.Options();
				// A value of 4, for example, decodes at a quarter of the width and height, so one
				// sixteenth of the pixels.
				opt.inSampleSize = sInSampleSize;
				opt.inPurgeable = true;
				opt.inInputShareable = true;

				bitmap = BitmapFactory.decodeStream(inputStream, null, opt);

			} else {
				bitmap = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
}
