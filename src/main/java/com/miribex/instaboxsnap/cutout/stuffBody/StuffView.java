/*
 * Renders a cut-out body over a configurable background and restyles it with a texture and a gray
 * overlay, letting the user move, scale and rotate it by touch. configWithJson stores the asset
 * folder, the texture and background file names, and a background type. setBodyContent or
 * updateBodyContent supplies the body bitmap. On the first draw with a body, lazyTransMatrix fits
 * it into the view, and UsualGestureDetector callbacks then post-multiply that shared matrix.
 * innerDraw does the compositing both for the screen and for saveEffect, which replays it into an
 * off-screen bitmap of a requested width.
 */
package com.miribex.instaboxsnap.cutout.stuffBody;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.instaboxsnap.cutout.IEffectInterface;

import java.io.File;

import org.json.JSONObject;

import bitmap.BitmapLoader;

public class StuffView extends View implements IEffectInterface {

    /**
     * Folder joined with back and bgPath to build the asset file paths.
     */
    private String prefixPath;
    private String back;
    private String bgPath;
    /**
     * 0 draws white with a top shadow and 1 draws white plus the bgPath image. Any other value
     * draws no background at all.
     */
    private int type;
    private Paint paint = new Paint();
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private PorterDuffXfermode xfermode1 = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private PorterDuffXfermode xfermode2 = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
    private Bitmap bodyBitmap;
    /**
     * Optional region of the body bitmap, in bitmap pixels, that lazyTransMatrix fits and centers
     * instead of the whole bitmap.
     */
    private RectF personRect;
    /**
     * Bitmap-to-view matrix. It stays null until the first draw with a body; after that, only the
     * gesture callbacks change it.
     */
    private Matrix transform;
    private UsualGestureDetector gestureDetector;
    private Bitmap stuff;
    private Bitmap bgBit;
    /**
     * Texture stretched to the view size at the time it was built. It is reused at any target size
     * because it is drawn into a RectF of the current size.
     */
    private Bitmap stuffResult;
    private ColorMatrixColorFilter grayFilter;
    private Bitmap grayBitmap;
    /**
     * Set by updateBodyContent so that grayBitmap is rebuilt from the new body on the next draw.
     */
    private boolean forceBody = false;
    private Bitmap bgBitmap;

    public StuffView(Context context) {
        super(context);
        init(context);
    }

    public StuffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StuffView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        try {
            gestureDetector = new UsualGestureDetector(new UsualGestureDetector.UsualGListenerImpl() {
                @Override
                public void usualTranslate(float deltaX, float deltaY) {
                    try {
                        // Gestures post-multiply, so each delta applies in view coordinates on top
                        // of the current placement. Before the first draw with a body, transform
                        // is null, so the call throws and the exception is logged.
                        getTransform(StuffView.this).postTranslate(deltaX, deltaY);
                        invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void usualScale(float deltaScale, float px, float py) {
                    try {
                        getTransform(StuffView.this).postScale(deltaScale, deltaScale, px, py);
                        invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void usualRotate(float deltaDegree, float px, float py) {
                    try {
                        getTransform(StuffView.this).postRotate(deltaDegree, px, py);
                        invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            paint.setDither(true);
            paint.setAntiAlias(true);
            float[] mf = getCmFloats();
            grayFilter = new ColorMatrixColorFilter(mf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // color matrix that turns the body into a washed-out gray overlay
    private float[] getCmFloats() {
        // Row-major 4x5 matrix. The R, G and B rows are identical, so every output pixel is
        // neutral gray. The alpha row mixes the color channels with a small share of the source
        // alpha.
        float[] mf = {0.5f, 0.5f, 0.25f, 0, 0, 0.5f, 0.5f, 0.25f, 0, 0, 0.5f, 0.5f, 0.25f, 0, 0, 0.3f, 0.3f, 0.3f, 0.1f, 0};
        return mf;
    }


    @Override
    public void onDraw(Canvas canvas) {
        try {
            int cw = getWidth();
            int ch = getHeight();
            if (cw <= 0 || ch <= 0)
                return;
            // Runs before drawing so transform exists. It returns at once when there is no usable
            // body or when the matrix is already built.
            lazyTransMatrix(cw, ch);
            innerDraw(canvas, transform, cw, ch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void innerDraw(Canvas canvas, Matrix transform, int cw, int ch) {
        if (type == 0) {
            canvas.drawColor(Color.WHITE);
            // Shadow fades from semi-transparent black at the top to transparent a third of the
            // way down, over the white fill.
            paint.setShader(new LinearGradient(cw / 2f, 0, cw / 2f, ch / 3f, new int[]{0x88000000, 0}, new float[]{0, 1}, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, cw, ch, paint);
            paint.setShader(null);
        } else if (type == 1) {
            canvas.drawColor(Color.WHITE);
            // Background image is loaded once and reloaded only after it has been recycled; an
            // empty file name leaves just the white fill.
            if (bgBit == null || bgBit.isRecycled()) {
                if (!TextUtils.isEmpty(bgPath)) {
                    bgBit = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + bgPath);
                }
            }
            if (bgBit != null && !bgBit.isRecycled())
                canvas.drawBitmap(bgBit, null, new RectF(0, 0, cw, ch), paint);
        }
        if (bodyBitmap != null) {
            if (bodyBitmap.isRecycled()) {
                try {
                    // A recycled body is reloaded from just.tmp in the app's external files
                    // folder. If that fails, the code below returns and only the background is
                    // shown.
                    bodyBitmap = BitmapLoader.loadBitmap(getContext(), getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "just.tmp");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bodyBitmap == null || bodyBitmap.isRecycled()) {
                return;
            }
            // The body steps go into a separate layer, so the SRC_IN and SCREEN modes below blend
            // only with the body and not with the background already on the canvas.
            int sc = canvas.saveLayer(0, 0, cw, ch, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(bodyBitmap, transform, paint);
            if (stuff == null || stuff.isRecycled()) {
                if (!TextUtils.isEmpty(back)) {
                    stuff = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + back);
                }
            }
            if (stuff != null) {
                // Built once from the texture stretched over the whole view, then kept until it is
                // recycled.
                if (stuffResult == null || stuffResult.isRecycled()) {
                    Bitmap resultBit = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
                    Canvas canvas1 = new Canvas(resultBit);
                    canvas1.drawBitmap(stuff, null, new RectF(0, 0, cw, ch), paint);
                    paint.setXfermode(xfermode);
                    canvas1.drawRect(0, 0, resultBit.getWidth(), resultBit.getHeight(), paint);
                    paint.setShader(null);
                    paint.setXfermode(null);
                    stuffResult = resultBit;
                }
            }
            if (stuffResult != null && !stuffResult.isRecycled()) {
                // SRC_IN keeps the texture only where the layer already holds body pixels, so it
                // takes on the body's silhouette and alpha.
                paint.setXfermode(xfermode1);
                canvas.drawBitmap(stuffResult, null, new RectF(0, 0, cw, ch), paint);
                paint.setXfermode(null);
            }
            // The gray copy has the body's own size, so drawing it with the same transform lines
            // it up exactly.
            if (grayBitmap == null || grayBitmap.isRecycled() || forceBody) {
                forceBody = false;
                Bitmap gray = Bitmap.createBitmap(bodyBitmap.getWidth(), bodyBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas grayCanvas = new Canvas(gray);
                paint.setColorFilter(grayFilter);
                grayCanvas.drawBitmap(bodyBitmap, null, new RectF(0, 0, gray.getWidth(), gray.getHeight()), paint);
                paint.setColorFilter(null);
                grayBitmap = gray;
            }
            if (grayBitmap != null && !grayBitmap.isRecycled()) {
                // SCREEN lightens the textured body with the gray copy, so the body's light and
                // dark detail shows through the texture.
                paint.setXfermode(xfermode2);
                canvas.drawBitmap(grayBitmap, transform, paint);
                paint.setXfermode(null);
            }
            // Restoring composites the finished layer onto the background.
            canvas.restoreToCount(sc);
        }
    }

    /**
     * Static accessor used by the gesture callbacks. It returns the live matrix, so changes made
     * to it move the body directly.
     */
    public static Matrix getTransform(StuffView stuffView) {
        return stuffView.transform;
    }

    /**
     * JSONObject.getString returns numbers as text too, so "type": 1 and "type": "1" both give 1.
     * A missing key or a non-numeric value gives 0, which selects the shadow background.
     */
    private int getInt(JSONObject jo, String key) {
        try {
            String val = jo.getString(key);
            return Integer.valueOf(val);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A missing key gives an empty string, which innerDraw treats as no file to load.
     */
    private String getString(JSONObject jo, String key) {
        try {
            return jo.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void configWithJson(String prefixPath, String json) {
        try {
            this.prefixPath = prefixPath;
            JSONObject jo = new JSONObject(json);
            back = getString(jo, "backPath");
            bgPath = getString(jo, "bgPath");
            type = getInt(jo, "type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // Only the texture is recycled. If the view draws again, innerDraw finds the field null
        // and reloads the texture.
        try {
            if (stuff != null && !stuff.isRecycled()) {
                stuff.recycle();
                stuff = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBodyContent(Bitmap bodyBit, RectF personRect) {
        // The transform is not reset here, so once it is built, the existing placement carries
        // over to a new body.
        this.personRect = personRect;
        this.bodyBitmap = bodyBit;
        invalidate();
    }

    @Override
    public void updateBodyContent(Bitmap newbit) {
        this.bodyBitmap = newbit;
        forceBody = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The detector returns true for every event it handles, so the view keeps receiving
            // the whole gesture.
            return gestureDetector.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // fits the body (or its person rect) into the view once, bottom-aligned, then centers the person rect
    private void lazyTransMatrix(int cw, int ch) {
        if (bodyBitmap == null || bodyBitmap.isRecycled()) {
            return;
        }
        if (transform != null) {
            return;
        }
        boolean needMapRect = false;
        int bw, bh;
        // A person rect with positive width and height drives the fit; otherwise the full bitmap
        // is used.
        if (personRect != null && personRect.width() > 0 && personRect.height() > 0) {
            bw = (int) personRect.width();
            bh = (int) personRect.height();
            needMapRect = true;
        } else {
            bw = bodyBitmap.getWidth();
            bh = bodyBitmap.getHeight();
        }
        transform = new Matrix();
        // Fits within the view at 90%, e.g. a 1000x1500 view and an 800x2000 body give min(1.25,
        // 0.75) * 0.9 = 0.675, which makes the scaled height 1350.
        float scale = Math.min(cw / (float) bw, ch / (float) bh) * 0.9f;
        transform.postScale(scale, scale);
        // The horizontal offset comes from e_2.subtractProductAndDivide. The vertical offset ch -
        // bh * scale places the scaled height flush with the bottom, e.g. 1500 - 1350 = 150.
        transform.postTranslate(e_2.subtractProductAndDivide(bw, scale, cw, 2.0f), (ch - bh * scale));
        // The rect is mapped through the fitted matrix, and the whole image shifts so the rect's
        // center lands on the view center. For example, a mapped center of (500, 900) in a
        // 1000x1500 view moves by (0, -150).
        if (needMapRect) {
            RectF rf = new RectF(personRect);
            transform.mapRect(rf);
            PointF cp = new PointF(rf.centerX(), rf.centerY());
            float winCX = cw / 2f;
            float winCY = ch / 2f;
            PointF offset = new PointF(-(cp.x - winCX), -(cp.y - winCY));
            transform.postTranslate(offset.x, offset.y);
        }
    }

    @Override
    public Bitmap saveEffect(int size) {
        try {
            int cw = getWidth();
            int ch = getHeight();
            if (cw <= 0 || ch <= 0) {
                return null;
            }
            // The output keeps the view's aspect ratio, e.g. a 1080x1440 view with size 720 gives
            // 720x960; the height is truncated to an int.
            Bitmap outB = Bitmap.createBitmap(size, (int) (size / (cw / (float) ch)), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outB);
            Matrix matrix = new Matrix();
            // The on-screen matrix is scaled by size / width (720 / 1080 here), so the body keeps
            // its relative placement. With no transform yet, the identity matrix draws the body at
            // its own pixel size.
            if (transform != null) {
                matrix.set(transform);
                float scale = size / (float) cw;
                matrix.postScale(scale, scale);
            }
            // Same compositing as on screen, with the backgrounds and the texture stretched to the
            // output size.
            innerDraw(canvas, matrix, outB.getWidth(), outB.getHeight());
            return outB;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
