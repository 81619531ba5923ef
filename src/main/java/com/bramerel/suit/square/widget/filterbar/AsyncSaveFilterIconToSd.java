/*
 * Compresses a bitmap into memory on a background executor, writes the bytes to a file path, then
 * posts either the file's Uri or the caught exception to a listener on the main thread. The single
 * shared instance must be created with initLoader before getInstance returns non-null. Callers
 * then set data and listener, and call execute.
 */
package com.bramerel.suit.square.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.miribex.utils.CachedThreadExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;

public class AsyncSaveFilterIconToSd {
    Bitmap mBitmap;
    String mFullName;

    BitmapCropListener onSaveDoneListener;
    Bitmap.CompressFormat format;
    private static AsyncSaveFilterIconToSd loader;
    private Context context;

    /**
     * Bound to the main looper so both listener callbacks run on the UI thread, not on the
     * executor thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns null until initLoader has run; repeated initLoader calls keep the first instance.
     */
    public static AsyncSaveFilterIconToSd getInstance(){
        return loader;
    }
    public static void initLoader(Context context){
        if(loader == null){
            loader = new AsyncSaveFilterIconToSd();
        }
    }
    /**
     * Fields are captured when execute is called, so a later setData call does not
     * change what gets written.
     */
    public void execute() {
        final Bitmap bitmap = mBitmap;
        final String fullName = mFullName;
        final Bitmap.CompressFormat fmt = format;
        final BitmapCropListener listener = onSaveDoneListener;
        CachedThreadExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                Exception exception = null;
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The whole image is encoded into memory before the file is opened, so a
                    // failed or null bitmap throws here and no file is created.
                    bitmap.compress(fmt, 100, out);
                    byte[] buffer = out.toByteArray();
                    int size = buffer.length;
                    // The output file is created or truncated at the given path; a missing parent
                    // directory throws and is reported through onSavingException.
                    fos = new FileOutputStream(fullName);
                    fos.write(buffer, 0, size);
                    fos.close();
                    out.close();
                    final Uri uri = Uri.fromFile(new File(fullName));
                    if(listener != null){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSaveDone(uri);
                            }
                        });
                    }

                    // Returning here skips the failure callback below, so at most one of
                    // onSaveDone or onSavingException is posted per execute.
                    return;
                } catch (Exception e) {
                    exception = e;

                    // release the file stream only when saving failed
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
               // Reached only after the catch block, so the exception passed on is never null.
               if(listener != null){
                   final Exception finalException = exception;
                   handler.post(new Runnable() {
                       @Override
                       public void run() {
                           listener.onSavingException(finalException);
                       }
                   });

               }
            }
        });
    }

    /**
     * Stored values take effect only at the next execute call, which copies them.
     */
    public void setData(Context context, Bitmap bitmap, String mFullName, Bitmap.CompressFormat format) {
        this.mBitmap = bitmap;
        this.context = context;
        this.mFullName = mFullName;
        this.format = format;
    }

    public void setOnSaveDoneListener(BitmapCropListener onSaveDoneListener) {
        this.onSaveDoneListener = onSaveDoneListener;
    }
}
