package com.miribex.instaboxsnap.snappic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import filterres.FilterTypeRes;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.instafilter.filter.gpu.AsyncGPUFilter23;
import org.obvivex.instafilter.filter.gpu.GPUFilterFactory;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.syscollage.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * A photo in a frame of its own size or a square: the photo fits in the middle (it can be moved
 * and zoomed) over a blurred copy of itself that fills the frame. getSizeBitmap draws the frame at
 * a given width and hands it to the listener.
 */
public class SquareView extends FrameLayout {
    /** Blur radius at ratio 1, on the background's small copy. */
    private static final int MAX_BLUR_RADIUS = 25;
    /** Longest side of the copy the background is blurred from. */
    private static final int BLUR_SIZE = 300;

    protected ImageView bgView;
    protected ImageViewTouch picView;
    private Bitmap src;
    private Bitmap filtered;
    private Bitmap blurBitmap;
    private OnGetResultBitmapListener resultListener;

    public interface OnGetResultBitmapListener {
        void getResultBitmapSuccess(Bitmap bitmap);
    }

    public SquareView(Context context) {
        super(context);
        initSquareView();
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSquareView();
    }

    private void initSquareView() {
        setBackgroundColor(Color.WHITE);
        bgView = new ImageView(getContext());
        bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        picView = new ImageViewTouch(getContext());
        picView.setFitToScreen(true);
        addView(picView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnGetResultBitmapListener(OnGetResultBitmapListener listener) {
        resultListener = listener;
    }

    /** The photo to show; the caller keeps it and recycles it after resetClear. */
    public void initSetPictureImageBitmap(Bitmap bitmap) {
        releaseFiltered();
        src = bitmap;
        picView.setImageBitmap(bitmap, true);
    }

    /**
     * Blurs the background from the photo: ratio 0 leaves it plain white, 1 is the strongest blur.
     * Nothing is done again when the ratio is unchanged and its background is there.
     */
    public void setBlurBackground(float oldRatio, float ratio, boolean enter) {
        if (oldRatio == ratio && blurBitmap != null) {
            return;
        }
        bgView.setImageBitmap(null);
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
        }
        blurBitmap = null;
        if (src == null || src.isRecycled() || ratio <= 0) {
            return;
        }
        float scale = Math.min(1f, (float) BLUR_SIZE / Math.max(src.getWidth(), src.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)),
                Math.max(1, Math.round(src.getHeight() * scale)), true);
        if (small == src) {
            small = src.copy(Bitmap.Config.ARGB_8888, true);
        }
        blurBitmap = FastBlurFilter.blur(small, Math.max(1, Math.round(ratio * MAX_BLUR_RADIUS)), true);
        if (small != blurBitmap && small != src) {
            small.recycle();
        }
        bgView.setImageBitmap(blurBitmap);
    }

    /** Drops the user's move and zoom: the photo fits the frame in its middle again. */
    public void setPicToCenter() {
        picView.resetDisplayMatrix();
    }

    /** Shows the photo through the filter of res; l is told when it shows. */
    public void setFilter(FilterTypeRes res, final OnFilterFinishedListener l) {
        if (src == null || src.isRecycled() || res == null) {
            if (l != null) {
                l.postFinished();
            }
            return;
        }
        GPUImageFilter filter = GPUFilterFactory.createFilterForType(getContext(), res.getFilterType());
        if (filter == null) {
            showFiltered(src);
            if (l != null) {
                l.postFinished();
            }
            return;
        }
        final Bitmap input = src;
        AsyncGPUFilter23.executeAsyncFilter(input, filter, new OnPostFilteredListener() {
            @Override
            public void postFiltered(Bitmap bitmap) {
                // A photo set meanwhile (or a cleared view) drops the late result.
                if (input == src) {
                    showFiltered(bitmap);
                } else if (bitmap != input && bitmap != null) {
                    bitmap.recycle();
                }
                if (l != null) {
                    l.postFinished();
                }
            }
        });
    }

    private void showFiltered(Bitmap bitmap) {
        Bitmap old = filtered;
        filtered = bitmap == src ? null : bitmap;
        // The move and zoom stay.
        picView.setImageBitmap(bitmap, false);
        if (old != null && old != bitmap && !old.isRecycled()) {
            old.recycle();
        }
    }

    private void releaseFiltered() {
        if (filtered != null) {
            picView.setImageBitmap(null, false);
            if (!filtered.isRecycled()) {
                filtered.recycle();
            }
            filtered = null;
        }
    }

    /**
     * Draws the frame as shown (background, photo, then what drawLayers adds) into a bitmap size
     * pixels wide and as high as the frame's ratio gives, and hands it to the listener (null when
     * the frame has no size yet).
     */
    public void getSizeBitmap(int size) {
        Bitmap result = null;
        if (getWidth() > 0 && getHeight() > 0 && size > 0) {
            int h = Math.round((float) size * getHeight() / getWidth());
            result = Bitmap.createBitmap(size, Math.max(1, h), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                canvas.drawBitmap(blurBitmap, centerCrop(blurBitmap, result.getWidth(), result.getHeight()),
                        new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
            }
            float scale = (float) size / getWidth();
            Bitmap shown = filtered != null ? filtered : src;
            if (shown != null && !shown.isRecycled()) {
                Matrix m = new Matrix(picView.getImageViewMatrix());
                Drawable d = picView.getDrawable();
                if (d != null) {
                    // The view places its drawable, whose size may differ from the bitmap's by density.
                    m.preScale((float) d.getIntrinsicWidth() / shown.getWidth(), (float) d.getIntrinsicHeight() / shown.getHeight());
                }
                m.postScale(scale, scale);
                canvas.drawBitmap(shown, m, paint);
            }
            drawLayers(canvas, scale);
        }
        if (resultListener != null) {
            resultListener.getResultBitmapSuccess(result);
        }
    }

    /** The part of b that fills w x h without stretching. */
    private static Rect centerCrop(Bitmap b, int w, int h) {
        float s = Math.max((float) w / b.getWidth(), (float) h / b.getHeight());
        int cw = Math.round(w / s);
        int ch = Math.round(h / s);
        int left = (b.getWidth() - cw) / 2;
        int top = (b.getHeight() - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    /** Layers over the photo in the saved picture; scale is the output's width over this view's. */
    protected void drawLayers(Canvas canvas, float scale) {
    }

    /** Lets go of the bitmaps this view made; the photo itself is the caller's. */
    public void resetClear() {
        releaseFiltered();
        picView.setImageBitmap(null, true);
        bgView.setImageBitmap(null);
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
        }
        blurBitmap = null;
        src = null;
    }
}
