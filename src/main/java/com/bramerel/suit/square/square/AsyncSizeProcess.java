/*
 * Runs a fixed chain of bitmap effects on a background thread and hands the final bitmap to a
 * listener through a Handler. executeAsyncFilter creates an instance, setData stores every input,
 * and execute starts the worker, so setData must run before execute. The steps run in order:
 * adjust filter, light-leak screen blend, type filter, vignette, then border frame. Each step
 * reads the running result in `filtered` and recycles the previous intermediate unless it is the
 * caller's source or the new output. If any exception is thrown, the listener receives the
 * untouched source instead.
 */
package com.bramerel.suit.square.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;

import bitmapfilter.BitmapFilterUtils;

import filterres.VignetteRes;

import filterres.FilterTypeRes;

import com.bramerel.suit.square.widget.border.SquareBorderProcess;
import com.bramerel.suit.square.widget.border.SquareBorderRes;
import com.bramerel.suit.square.widget.border.SquareBorderReturns;
import com.bramerel.suit.square.widget.leak.SquareLeakRes;

import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.cpu.AsyncCPUFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageNoFilter;
import org.obvivex.sysresource.resource.WBRes;

public class AsyncSizeProcess {
    private Context mContext;
    private Bitmap mSrc;
    private WBRes mFilterRes;
    private WBRes mVigRes;
    private WBRes mBorderRes;
    private Bitmap mLeakBitmap;
    private SquareLeakRes mLeakRes;
    private Paint mPaint;
    private OnPostFilteredListener mListener;
    private GPUImageFilter adjustFilter;

    /**
     * Builds and starts a one-shot process. The Handler field is created during construction, so
     * this must be called on a thread with a Looper, and the listener runs on that thread.
     */
    public static void executeAsyncFilter(Context context, Bitmap bitmap, WBRes filterRes, WBRes vigRes, WBRes borderRes, Bitmap lightLeakBitmap, SquareLeakRes lightLeakRes, GPUImageFilter gpuFilter, OnPostFilteredListener listener){
        AsyncSizeProcess process = new AsyncSizeProcess();
        process.setData(context, bitmap, filterRes,vigRes,borderRes,lightLeakBitmap,lightLeakRes,gpuFilter,listener);
        process.execute();
    }

    /**
     * Shared between the worker thread and the posted runnable. It holds the latest stage output
     * and is the value passed to the listener.
     */
    Bitmap filtered = null;
    public void execute(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Starts from the source, so when every step is skipped the listener receives
                    // mSrc itself.
                    filtered = mSrc;
                    if(mSrc != null){
                        // A GPUImageNoFilter leaves pixels as they are, so it is skipped to avoid
                        // an extra copy.
                        if(adjustFilter != null && !(adjustFilter instanceof GPUImageNoFilter)){
                            filtered = BitmapFilterUtils.filterBitmap(mSrc, adjustFilter, false);
                        }
                        if(mLeakBitmap != null && !mLeakBitmap.isRecycled()){
                            // If the factory returns a type other than GPUImageTwoInputFilter, the
                            // cast throws and the catch path delivers the source.
                            GPUImageTwoInputFilter sc = (GPUImageTwoInputFilter) org.obvivex.instafilter.filter.gpu.GPUFilterFactory.
                                    createFilterForType(mContext, org.obvivex.instafilter.filter.gpu.GPUFilterType.BLEND_SCREEN);
                            GPUImageFilter f = sc;
                            if(f != null && mLeakBitmap != null && !mLeakBitmap.isRecycled()){
                                sc.setBitmap(mLeakBitmap);

                            }else{
                                // A plain GPUImageFilter stands in when the factory gives null, so
                                // setMix below still has a target.
                                f = new GPUImageFilter();
                            }
                            // Strength is divided by 100, so a strength of 60 gives a mix of 0.6.
                            // mLeakRes must be non-null whenever a usable leak bitmap is passed,
                            // or the catch path runs.
                            f.setMix(mLeakRes.getStrength() / 100f);
                            Bitmap lightLeakProcessedBitmap = BitmapFilterUtils.filterBitmap(filtered, f, false);
                            // Recycles the previous intermediate only when it is neither the
                            // caller's source nor the bitmap just returned, because a filter may
                            // hand back its input unchanged.
                            if(filtered != mSrc && filtered != lightLeakProcessedBitmap){
                                filtered.recycle();
                            }
                            filtered = lightLeakProcessedBitmap;
                        }
                        //process filter
                        if(mFilterRes != null){
                            // Only a FilterTypeRes is accepted here; any other WBRes subtype makes
                            // the cast throw and the source is delivered.
                            FilterTypeRes fRes = (FilterTypeRes)mFilterRes;
                            Bitmap filterBitmap = BitmapFilterUtils.filterBitmapByType(mContext, filtered, fRes.getFilterType());
                            if(filtered != mSrc && filtered != filterBitmap){
                                filtered.recycle();
                            }
                            filtered = filterBitmap;
                        }
                        //process vignette
                        if(mVigRes != null){
                            VignetteRes vigRes = (VignetteRes)mVigRes;
                            // The vignette is applied synchronously from this worker thread, using
                            // the filter type stored on the VignetteRes.
                            Bitmap filterBitmap = AsyncCPUFilter.filter(mContext, filtered, vigRes.filterType);

                            if(filtered != mSrc && filtered != filterBitmap){
                                filtered.recycle();
                            }
                            filtered = filterBitmap;
                        }
                        //process border
                        if(mBorderRes != null){
                            SquareBorderRes bRes = (SquareBorderRes)mBorderRes;
                            // The names "b00" and "ori" skip the border step, leaving the image
                            // without a frame.
                            if(!"b00".equals(bRes.getName()) && !"ori".equals(bRes.getName())){
                                SquareBorderReturns ret = SquareBorderProcess.
                                        processNinePathBorderOuter(mContext, filtered.getWidth(), filtered.getHeight(), bRes);
                                int lPadding = ret.getLeft();
                                int rPadding = ret.getRight();
                                int tPadding = ret.getTop();
                                int bPadding = ret.getBottom();
                                // The inner area where the image is drawn. For example, a
                                // 1000x1000 image with 50 px padding on every side gives Rect(50,
                                // 50, 950, 950).
                                Rect rect = new Rect(lPadding, tPadding, filtered.getWidth() - rPadding, filtered.getHeight() - bPadding);
                                Bitmap frameBitmap = ret.getFrameBitmap();
                                PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                                Paint paint = new Paint();
                                // Stretches the frame to the image size so that the padding
                                // rectangle, computed from the image dimensions, lines up with it.
                                Bitmap oriBitmap = Bitmap.createScaledBitmap(frameBitmap, filtered.getWidth(), filtered.getHeight(), false);
                                frameBitmap.recycle();
                                frameBitmap = oriBitmap;
                                Canvas canvas = new Canvas(frameBitmap);
                                canvas.setDrawFilter(pfd);
                                paint.setAntiAlias(true);
                                paint.setDither(true);
                                paint.setFilterBitmap(true);
                                // DST_ATOP keeps the frame on top inside the rectangle, and the
                                // image shows only where the frame is transparent.
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                                canvas.drawBitmap(filtered, null, rect, paint);
                                // The source belongs to the caller and is never recycled; only a
                                // bitmap produced by an earlier step is released.
                                if(filtered != mSrc){
                                    filtered.recycle();
                                }
                                filtered = frameBitmap;
                            }
                        }
                    }

                    // Delivers the result on the Handler's thread. If the listener is null, the
                    // result is simply dropped.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mListener != null){
                                mListener.postFiltered(filtered);
                            }
                        }
                    });
                } catch (Exception e) {
                    // On any exception the listener gets the source bitmap, delivered on the
                    // handler's thread like the normal result.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mListener != null){
                                mListener.postFiltered(mSrc);
                            }
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Bound to the Looper of the thread that constructs this object; the no-argument Handler
     * constructor throws if that thread has no Looper.
     */
    private final Handler handler = new Handler();

    /**
     * Stores the inputs that execute reads. Any resource may be null to skip its step, and
     * gpuFilter may be null or a GPUImageNoFilter to skip the adjust step.
     */
    public void setData(Context context, Bitmap bitmap, WBRes filterRes, WBRes vigRes, WBRes borderRes, Bitmap lightLeakBitmap, SquareLeakRes lightLeakRes, GPUImageFilter gpuFilter, OnPostFilteredListener listener) {
        this.mContext = context;
        this.mSrc = bitmap;
        this.mFilterRes = filterRes;
        this.mVigRes = vigRes;
        this.mBorderRes = borderRes;
        this.mLeakBitmap = lightLeakBitmap;
        this.mLeakRes = lightLeakRes;
        this.adjustFilter = gpuFilter;
        this.mListener = listener;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }
}
