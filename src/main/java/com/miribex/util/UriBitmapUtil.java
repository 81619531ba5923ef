/*
 * Turns bitmaps into file URIs and back. bitmap2Uri saves a bitmap as a PNG in the app cache and
 * returns a file URI, while uri2Bitmap resolves a file or content URI to a path and has toBitmap
 * decode it. Each method returns null instead of throwing when it cannot produce a result.
 */
package com.miribex.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class UriBitmapUtil {

    public static Uri bitmap2Uri(Context context, Bitmap bitmap) {
        File f = new File(context.getCacheDir(), String.format(Locale.ENGLISH,
                "temp_%d.png", System.currentTimeMillis()));
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            // A failed open or write yields null, so callers must check the result before using
            // the URI.
            return null;
        }
        return Uri.fromFile(f);
    }


    public static Bitmap toBitmap(String absFilePath) {
        if (TextUtils.isEmpty(absFilePath)) {
            return null;
        }
        return BitmapFactory.decodeFile(absFilePath);
    }

    public static Bitmap uri2Bitmap(Context context, Uri uri){
        String filePath = null;
        if (uri != null) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                filePath = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                String[] projection = {MediaStore.Images.ImageColumns.DATA};
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                String imagePath = null;
                if (cursor!=null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        if (columnIndex >= 0) {
                            imagePath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
                filePath = imagePath;
            }
        }
        // A null URI or a scheme other than file or content leaves filePath null, so the method
        // returns null.
        if (!TextUtils.isEmpty(filePath)) {
            return toBitmap(filePath);
        }
        return null;
    }
}
