/*
 * Writes byte arrays or bitmaps into a hidden ".tmp" folder under the app's external files
 * directory and returns each written file's absolute path. A lazily created singleton makes a
 * ".cache" folder when first built, but the write methods resolve their target through cachDir(),
 * which recreates ".tmp" on each call if it is missing.
 */
package com.miribex.lib.file;

import android.graphics.Bitmap;

import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {
	private File cacheDir;
	private static FileCache instance = null;

	private FileCache() {
		cacheDir = new File(StylePhotoCollageApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + "/.cache/");
		if (!cacheDir.exists())
			cacheDir.mkdir();
	}
	public static  String cachDir(){

		File	dirFile = new File(StylePhotoCollageApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + "/.tmp/");
		if (!dirFile.exists())
			dirFile.mkdir();

		return dirFile.getAbsolutePath();
	}
	public static FileCache getInstance() {
		if (instance == null)
			instance = new FileCache();
		return instance;
	}

	public String cacheBytes(String fname,byte[] bits) throws IOException {
		// The name is appended as given, so a same-named file is overwritten.
		String ret=cachDir()+"/"+fname;
		FileOutputStream fos=new FileOutputStream(ret);
		try {
			fos.write(bits);
			fos.flush();
		} finally {
			fos.close();
		}
		return ret;
	}

	public String cacheJPG(String fname,Bitmap bmp) throws IOException {
		String ret=cachDir()+"/"+fname;
		FileOutputStream fos=new FileOutputStream(ret);
		// Quality 100 is the highest JPEG setting.
		bmp.compress(Bitmap.CompressFormat.JPEG,100,fos);
		fos.flush();
		fos.close();
		return ret;
	}
	public String stPutPNG(String fname,Bitmap bmp) throws IOException {
		String ret=cachDir()+"/"+fname;
		FileOutputStream fos=new FileOutputStream(ret);
		// PNG is lossless, so the quality value is ignored.
		bmp.compress(Bitmap.CompressFormat.PNG,100,fos);
		fos.flush();
		fos.close();
		return ret;
	}

}
