/*
 * Loads a list of image Uris into bitmaps on a new thread and reports them to a listener. The
 * static helper builds an instance, attaches the listener and starts it. execute calls the start
 * callback from the worker thread and loads each Uri capped by maxSize. It then posts the list
 * through a Handler bound to the Looper of the thread that built the instance. Any exception in
 * the worker makes it call the failure callback directly.
 */
package com.bramerel.suit.collage.bitmap;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import bitmap.BitmapLoader;
import org.obvivex.lib.bitmap.BitmapUtil;

public class CollageAsyncBitmapsCrop {
    /**
     * Handler() binds to the constructing thread's Looper, so the instance must be built on a
     * thread that has one, and success callbacks run there.
     */
    private final Handler handler = new Handler();
    private Context context;
    private List<Uri> uris;
    private int maxSize;
    private OnCollageBitmapCropListener listener;

    public interface OnCollageBitmapCropListener {
        public void onBitmapCropStart();
        public void onBitmapCropSuccess(List<Bitmap> bitmapList);
        public void onBitmapCriopFaile();
    }

    /**
     * The listener is attached before execute so that the start callback is not missed.
     */
    public static void AsyncBitmapCropExecute(Context context, List<Uri> uris, int maxSize, OnCollageBitmapCropListener listener) {
        CollageAsyncBitmapsCrop asyncBitmapsCrop = new CollageAsyncBitmapsCrop(context, uris, maxSize);
        asyncBitmapsCrop.setOnBitmapCropListener(listener);
        asyncBitmapsCrop.execute();
    }

    public CollageAsyncBitmapsCrop(Context context, List<Uri> uris, int max) {
        this.context = context;
        this.uris = uris;
        this.maxSize = max;
    }

    /**
     * Queries the media row for the Uri, decodes the file at its _data path capped by maxSize, and
     * then rotates the bitmap by the stored orientation in degrees.
     */
    private Bitmap getImage(Uri uri) {
        Cursor cursor = null;
        Bitmap bitmap = null;
        String external = uri.toString();
        // A bare path beginning with /storage/ is wrapped as a file Uri before the query.
        if(!TextUtils.isEmpty(external) && external.startsWith("/storage/")){
            uri = Uri.fromFile(new File(external));
        }
        cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String document_id = cursor.getString(cursor
                    .getColumnIndex("_data"));
            String orientationStr = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.ORIENTATION));
            // The cursor is closed right after both columns are read, before any decoding.
            cursor.close();
            if (document_id != null) {
                bitmap = BitmapLoader.decodeFile(document_id, maxSize);
                int orientation = 0;
                // A null or empty orientation string leaves orientation at 0, which means no
                // rotation.
                if (orientationStr != null) {
                    if(!("".equals(orientationStr))){
                        orientation = Integer.parseInt(orientationStr);
                    }

                }

                if(orientation !=0){
                    Matrix m = new Matrix();
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    m.setRotate(orientation);
                    // createBitmap can return the source object itself, so the source is recycled
                    // only when a different bitmap came back.
                    Bitmap nbitmap= Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
                    if(bitmap != nbitmap && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }

                    return nbitmap;
                }
            }
        }
        return bitmap;
    }

    public void execute() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    if(listener != null) {
                        // This start callback runs on the worker thread, not on the Handler's
                        // thread.
                        listener.onBitmapCropStart();
                    }

                    final ArrayList<Bitmap> result = new ArrayList<Bitmap>();
                    for (Uri uri:uris) {
                        String external = uri.toString();
                        Uri temuri = uri;
                        if (!TextUtils.isEmpty(external) && external.startsWith("/storage/")) {
                            temuri = Uri.fromFile(new File(external));
                        }
                        Bitmap bitmap = BitmapUtil.loadBitmap(context, temuri, maxSize);
                        // Null and recycled bitmaps are skipped, so the result can be shorter than
                        // uris and its positions may not match theirs.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            result.add(bitmap);
                        }
                    }

                    handler.post(new Runnable(){
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onBitmapCropSuccess(result);
                            }
                        }
                    });

                }catch (Exception e) {
                    // Unlike success, failure is reported from the worker thread, and bitmaps
                    // loaded before the exception are not delivered.
                    if(listener != null) {
                        listener.onBitmapCriopFaile();
                    }
                }
            }
        }).start();
    }

    public void setOnBitmapCropListener(OnCollageBitmapCropListener l) {
        listener = l;
    }

}
