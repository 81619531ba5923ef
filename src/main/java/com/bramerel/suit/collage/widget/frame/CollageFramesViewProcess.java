/*
 * A custom View that draws the selected frame border over a width×height area. changeRes copies a
 * CollageFrameBorderRes into a TBorderRes and, for IMAGE borders, pre-scales one bitmap to width.
 * onDraw either stretches that cached bitmap over the view or renders the edges live through
 * CollageFrameProcess.processBorder, applying the hue, alpha and size settings. getBitmap renders
 * into an ARGB bitmap for export and caches the result. width and height are public fields that
 * callers must set, because nothing here takes them from layout.
 */
package com.bramerel.suit.collage.widget.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bramerel.suit.collage.collage.ColorFilterGenerator;

import org.obvivex.sysresource.resource.WBRes;

import bitmap.BitmapLoader;

public class CollageFramesViewProcess extends View {

    /**
     * While this is non-null, onDraw draws it and skips live rendering, so hue, alpha and size
     * changes stay invisible until changeRes clears it.
     */
    private Bitmap bitmap = null;

    /**
     * Set by the owner; in onDraw's bitmap branch a height of 0 is replaced by width, which gives
     * a square.
     */
    public int width;
    public int height;

    private boolean isResChange = false;
    Paint paint = new Paint();
    Matrix matrix = new Matrix();

    /**
     * Read once from CollageOnlineFrameManager at construction; when true, local borders also
     * honour the adjustments.
     */
    boolean localAdjust = false;

    private CollageFrameBorderRes res;

    /**
     * Hue 50 is neutral and maps to (p-50)/50*180 degrees: 0 gives -180, 75 gives +90. Size 80
     * gives a scale of 0.8, and alpha 100 gives 255.
     */
    private int hueProgress = 50;
    private int sizeProgress = 80;
    private boolean sizeChange = false;
    private int alphaProgress = 100;

    public CollageFramesViewProcess(Context context) {
        super(context);
        this.mContext = context;
        localAdjust = CollageOnlineFrameManager.getInstance(context).isLocalAdjust();
    }

    public CollageFramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        localAdjust = CollageOnlineFrameManager.getInstance(context).isLocalAdjust();
    }

    private Context mContext;

    /**
     * Recycles the old cached bitmap first so a stale border is never drawn; a null res clears the
     * border and redraws an empty view.
     */
    public void changeRes(CollageFrameBorderRes res) {
        this.res = res;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;


        if (this.res == null) {
            eld_boder_res = null;
            invalidate();
            return;
        }

        eld_boder_res = new TBorderRes(getContext());
        TBorderRes border = eld_boder_res;

        border.setImageType(res.getImageType());
        border.setName(res.getName());
        border.setLeftUri(res.getLeftUri());
        border.setRightUri(res.getRightUri());
        border.setTopUri(res.getTopUri());
        border.setBottomUri(res.getBottomUri());
        border.setLeftTopCornorUri(res.getLeftTopCornorUri());
        border.setLeftBottomCornorUri(res.getLeftBottomCornorUri());
        border.setRightTopCornorUri(res.getRightTopCornorUri());
        border.setRightBottomCornorUri(res.getRightBottomCornorUri());

        // Only IMAGE borders load a bitmap. If scaleToWidth returns a new bitmap, the source is
        // recycled; if it returns the same object, the source is kept as the cache.
        if (res.getBorderType() != null && res.getBorderType() == CollageFrameBorderRes.BorderType.IMAGE) {
            Bitmap bitmap = res.getLocalImageBitmap();
            Bitmap scalebmp = bitmap;
            this.bitmap = BitmapLoader.scaleToWidth(scalebmp,width);
            if (scalebmp != this.bitmap && !scalebmp.isRecycled()) {
                scalebmp.recycle();
            }
        }
        isResChange = true;
        invalidate();

    }

    /**
     * Frees the cached bitmap and forgets res; eld_boder_res is left as it is.
     */
    public void dispose() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;

        res = null;
    }

    /**
     * Returns the cached bitmap if there is one; otherwise it renders at width×height, always
     * applying the adjustments, unlike onDraw's local-border branch. Returns null when no border
     * is set.
     */
    public Bitmap getBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            if (eld_boder_res != null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                TBorderRes border = eld_boder_res;
                Paint paint = new Paint();
                // Integer maths: alpha 50 gives 50*255/100 = 127.
                paint.setAlpha(alphaProgress * 255 / 100);
                ColorFilter colorFilter = ColorFilterGenerator.adjustHue(((float) (hueProgress - 50) / 50) * 180);
                paint.setColorFilter(colorFilter);
                CollageFrameProcess.processBorder(mContext, width, height, border, canvas, paint, (float) sizeProgress * 0.01f);
            }
        }
        return bitmap;
    }

    public CollageFrameBorderRes getCurrentRes() {
        return res;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            if (eld_boder_res != null) {
                Paint paint = new Paint();
                // Adjustments apply only to online borders or when localAdjust is set; other
                // borders are drawn with a plain paint at a fixed 0.8 size.
                if (eld_boder_res != null && (eld_boder_res.getImageType() == WBRes.LocationType.ONLINE || localAdjust)) {
                    paint.setAlpha(alphaProgress * 255 / 100);
                    ColorFilter colorFilter = ColorFilterGenerator.adjustHue(((float) (hueProgress - 50) / 50) * 180);
                    paint.setColorFilter(colorFilter);
                    CollageFrameProcess.processBorder(mContext, width, height, eld_boder_res, canvas, paint, (float) sizeProgress * 0.01f);
                } else {
                    // Resetting here discards the user's adjustments whenever a local border is
                    // drawn without localAdjust.
                    sizeProgress = 80;
                    hueProgress = 50;
                    alphaProgress = 100;
                    CollageFrameProcess.processBorder(mContext, width, height, eld_boder_res, canvas, paint, 0.8f);
                    return;
                }

            }
        } else {
            if (height == 0) {
                height = width;
            }
            int imgWidth = width;
            int imgHeight = height;
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, imgWidth, imgHeight);
            // A null source rect scales the whole bitmap into the destination rect.
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
    }

    /**
     * The border built by changeRes; null means there is nothing to render.
     */
    TBorderRes eld_boder_res = null;

    /**
     * Restores the same defaults as the field initialisers.
     */
    public void resetAdjust() {
        hueProgress = 50;
        sizeProgress = 80;
        alphaProgress = 100;
        sizeChange = false;
        invalidate();
    }

    public void setAlphaProgress(int alphaProgress) {
        this.alphaProgress = alphaProgress;
        sizeChange = false;
        invalidate();
    }

    public void setHue(int hueProgress) {
        this.hueProgress = hueProgress;
        sizeChange = false;
        invalidate();
    }

    public void setSizeProgress(int sizeProgress) {
        this.sizeProgress = sizeProgress;
        sizeChange = true;
        invalidate();
    }

}
