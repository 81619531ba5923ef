/*
 * Loads one image Uri on a new thread, center-crops it to a square of maxSize by maxSize, and
 * passes the result to a listener. execute calls the start callback on the caller's thread before
 * it starts the worker. The success and failure callbacks are both posted through a Handler bound
 * to the Looper of the thread that built the instance.
 */
package com.bramerel.suit.collage.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;

import org.obvivex.lib.bitmap.BitmapUtil;

public class CollageAsyncSquareBitmapCrop {
    /**
     * The Handler binds to the constructing thread's Looper, so the instance must be built on a
     * thread that has one.
     */
    private final Handler handler = new Handler();
    private Context context;
    private Uri uri;
    private int maxSize;

    private OnCollageSquareBitmapCropListener listener;

    public interface OnCollageSquareBitmapCropListener {
        public void onBitmapCropStart();
        public void onBitmapCropSuccess(Bitmap bitmap);
        public void onBitmapCriopFaile();
    }

    public static void AsyncBitmapCropExecute(Context context, Uri uri, int maxSize, OnCollageSquareBitmapCropListener listener) {
        CollageAsyncSquareBitmapCrop asyncBitmapsCrop = new CollageAsyncSquareBitmapCrop(context, uri, maxSize);
        asyncBitmapsCrop.setOnBitmapCropListener(listener);
        asyncBitmapsCrop.execute();
    }

    public CollageAsyncSquareBitmapCrop(Context context, Uri uris, int max) {
        this.context = context;
        uri = uris;
        maxSize = max;
    }


    public void execute() {
        if(listener != null) {
            // Because this callback runs before the thread starts and on the caller's thread, a
            // listener can show UI here.
            listener.onBitmapCropStart();
        }
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    String external = uri.toString();
                    if (!TextUtils.isEmpty(external) && external.startsWith("/storage/")) {
                        // This overwrites the uri field, so a /storage/ path becomes a file Uri
                        // for the load.
                        uri = Uri.fromFile(new File(external));
                    }
                    // Any exception from loading or cropping is caught below and reaches the
                    // failure callback through the same Handler.
                    final Bitmap bitmap = BitmapUtil.cropCenter(BitmapUtil.loadBitmap(context, uri, maxSize), maxSize, maxSize);

                    handler.post(new Runnable(){
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onBitmapCropSuccess(bitmap);
                            }
                        }
                    });

                }catch (Exception e) {
                    handler.post(new Runnable(){
                        @Override
                        public void run() {
                            if(listener != null) {
                                // This runs on the Handler of the constructing thread, like the
                                // success callback.
                                listener.onBitmapCriopFaile();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public void setOnBitmapCropListener(OnCollageSquareBitmapCropListener l) {
        listener = l;
    }

}
