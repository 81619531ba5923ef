/*
 * Draws a scaled watermark into the bottom-right corner of a new bitmap copied from a source
 * image, on a background thread, and saves the result as a JPEG under a key through GaltaTecCache.
 * executeDrawWatermark is the entry point: it fills the fields through setData, sets the listener
 * and runs the task. doInBackground ignores its varargs and reads those fields. Failures are
 * recorded in mFailed and mError and reported in onPostExecute. The source bitmap is recycled once
 * it has been drawn.
 */
package com.miribex.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;

import java.io.IOException;

/**
 * 水印异步处理
 */
public class AsyncBitmapDrawWatermark extends AsyncTask<Bitmap, Void, Void> {
    private Bitmap src, watermark;
    /**
     * The watermark's size is the source's shorter side divided by this value, and
     * executeDrawWatermark always replaces the default.
     */
    private int sizeRatio = 6;
    private String key;
    private Context mContext;
    private OnDrawFinishListener mListener;
    private boolean mFailed;
    private String mError;

    public interface OnDrawFinishListener {

        void onDrawFinish();

        void onDrawFailed(String error);
    }

    public AsyncBitmapDrawWatermark() {
    }

    /**
     * @param context
     * @param src        主图
     * @param watermark  水印
     * @param key
     * @param sizeRatio  占主图的比例:1/sizeRatio
     * @param onrawEvent
     */
    public static void executeDrawWatermark(Context context, Bitmap src, Bitmap watermark, String key, int sizeRatio, OnDrawFinishListener onrawEvent) {
        AsyncBitmapDrawWatermark ae = new AsyncBitmapDrawWatermark();
        ae.setData(context, src, watermark, key, sizeRatio);
        ae.setOnDrawFinishListener(onrawEvent);
        ae.execute();
    }

    private void setData(Context context, Bitmap src, Bitmap watermark, String key, int sizeRatio) {
        this.mContext=context;
        this.src=src;
        this.watermark=watermark;
        this.key=key;
        this.sizeRatio=sizeRatio;
    }

    private void setOnDrawFinishListener(OnDrawFinishListener listener) {
        this.mListener = listener;
    }

    @Override
    public Void doInBackground(Bitmap... bitmaps) {
        float r;
        float w = src.getWidth();
        float h = src.getHeight();
        float fw = watermark.getWidth();
        float fh = watermark.getHeight();
        // For a 1080x1920 source with sizeRatio 6 and a watermark 360 wide, r = (1080/6)/360 =
        // 0.5, which draws the watermark 180 wide. A square source takes the height branch.
        if (h > w) {
            r = (w / sizeRatio) / fw;
        } else {
            r = (h / sizeRatio) / fh;
        }

        try {
            //相对的水印图适配主图，而不是放大
            Matrix mx = new Matrix();
            mx.postScale(r, r);
            // Scaling comes first, so the translation uses the scaled size: with w=1080, fw=360
            // and r=0.5, the left edge lands at x=900.
            mx.postTranslate(w - fw * r, h - fh * r);
            // The output has the source's size, and the source is drawn over it at the origin.
            Bitmap srcBmp = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(srcBmp);
            Paint p = new Paint();
            p.setAntiAlias(true);
            canvas.drawBitmap(src, 0, 0, p);
            canvas.drawBitmap(watermark, mx, p);
            canvas.save();
            canvas.restore();

            // Recycling happens only after the source has been drawn into srcBmp, so callers must
            // not use the source bitmap once the task has run.
            if (src != null && !src.isRecycled()) {
                src.recycle();
                src = null;
            }
            try {
                GaltaTecCache.putJPG(mContext.getApplicationContext(), key, srcBmp);
            } catch (IOException e) {
                e.printStackTrace();
                // The failure is reported on the main thread in onPostExecute.
                mFailed = true;
                mError = e.getMessage();
            }

        } catch (Exception e) {
            // An exception while creating or drawing the bitmap skips both the recycle and the
            // save.
            e.printStackTrace();
            mFailed = true;
            mError = e.getMessage();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {

        if (mListener != null) {
            // This runs on the main thread after every doInBackground and reports either outcome.
            if (mFailed) {
                mListener.onDrawFailed(mError);
            } else {
                mListener.onDrawFinish();
            }
        }
    }
}
