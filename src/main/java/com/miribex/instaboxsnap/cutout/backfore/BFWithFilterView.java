/*
 * Composes the effect from a JSON config and a cut-out body, drawing in layers: background colour,
 * background picture, body, then foreground. configWithJson loads the pictures, and setBodyContent
 * hands over the body and clears its placement. The next onDraw then fits that placement once the
 * view has a size. Gestures post-concatenate onto the same matrix, so each drag, pinch or twist
 * builds on the fit. saveEffect replays the layers onto a new bitmap by scaling that view-space
 * matrix to the output width. The filtered background is cached until setUserBg or destroy clears
 * it.
 */
package com.miribex.instaboxsnap.cutout.backfore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.miribex.instaboxsnap.cutout.IEffectInterface;
import com.miribex.instaboxsnap.cutout.stuffBody.UsualGestureDetector;

import java.io.File;

import org.json.JSONObject;
import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;

import bitmap.BitmapLoader;

/**
 * The "fore_back_filter" effect: a background (the effect's picture "bg", the user's picture from
 * setUserBg, or the colour "bg_color"), filtered by "f_type" (1 gray, 2 blurred, any other value
 * as it is), the cut-out body in front of it, and the effect's "fg" picture over everything. The
 * body first fills "w_percent" of the width or "h_percent" of the height, standing on the bottom
 * edge; one finger moves it, two scale and rotate it.
 */
public class BFWithFilterView extends View implements IEffectInterface {
    /**
     * Folder that the "bg" and "fg" names are joined to.
     */
    private String prefixPath;
    private String bgPath;
    private String fgPath;
    /**
     * Painted first under every layer; stays white when the config has no "bg_color".
     */
    private int bgColor = Color.WHITE;
    /**
     * 0 when "f_type" is absent, which leaves the background unfiltered.
     */
    private int filterType;
    /**
     * A fraction of the view size; 0 means unset, and wPercent wins when both are set.
     */
    private float wPercent;
    private float hPercent;

    private Bitmap bgBitmap;
    private Bitmap userBg;
    /**
     * Filter output of the current background source, built on first need by background().
     */
    private Bitmap filteredBg;
    private Bitmap fgBitmap;
    private Bitmap bodyBitmap;
    /**
     * Box in the body bitmap's own pixel coordinates, since fitBody maps it through the body
     * matrix.
     */
    private RectF personRect;
    /**
     * Maps body bitmap pixels to view pixels; null until the first draw after a body is set.
     */
    private Matrix transform;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final UsualGestureDetector gestureDetector;

    public BFWithFilterView(Context context) {
        super(context);
        // Gestures are ignored while transform is null, that is, before the first fit.
        gestureDetector = new UsualGestureDetector(new UsualGestureDetector.UsualGListenerImpl() {
            @Override
            public void usualTranslate(float deltaX, float deltaY) {
                if (transform != null) {
                    transform.postTranslate(deltaX, deltaY);
                    invalidate();
                }
            }

            @Override
            public void usualScale(float deltaScale, float px, float py) {
                if (transform != null) {
                    transform.postScale(deltaScale, deltaScale, px, py);
                    invalidate();
                }
            }

            @Override
            public void usualRotate(float deltaDegree, float px, float py) {
                if (transform != null) {
                    transform.postRotate(deltaDegree, px, py);
                    invalidate();
                }
            }
        });
    }

    /** The user's picture becomes the background, in place of the effect's own. */
    public void setUserBg(Bitmap bitmap) {
        userBg = bitmap;
        // The cache was made from the previous source, so it is dropped and the next draw rebuilds
        // it from the user picture. The user bitmap itself is only referenced; neither this method
        // nor destroy recycles it.
        recycle(filteredBg);
        filteredBg = null;
        invalidate();
    }

    @Override
    public void configWithJson(String path, String config) {
        prefixPath = path;
        // A bad bg_color makes Color.parseColor throw, which is caught but skips reading f_type
        // and both percents. Malformed JSON leaves every field as it was.
        try {
            JSONObject json = new JSONObject(config);
            bgPath = json.optString("bg");
            fgPath = json.optString("fg");
            if (!TextUtils.isEmpty(json.optString("bg_color"))) {
                bgColor = Color.parseColor(json.optString("bg_color"));
            }
            filterType = json.optInt("f_type");
            wPercent = (float) json.optDouble("w_percent", 0);
            hPercent = (float) json.optDouble("h_percent", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // optString returns an empty string for a missing key, so an absent "bg" or "fg" loads
        // nothing.
        if (!TextUtils.isEmpty(bgPath)) {
            bgBitmap = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + bgPath);
        }
        if (!TextUtils.isEmpty(fgPath)) {
            fgBitmap = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + fgPath);
        }
        invalidate();
    }

    @Override
    public void setBodyContent(Bitmap bitmap, RectF rectF) {
        bodyBitmap = bitmap;
        personRect = rectF;
        // Dropping the matrix makes the next onDraw fit the new body from scratch, discarding
        // earlier gestures.
        transform = null;
        invalidate();
    }

    @Override
    public void updateBodyContent(Bitmap bitmap) {
        // Keeps transform and personRect, so the new bitmap lines up with the old placement only
        // if it has the same pixel size.
        bodyBitmap = bitmap;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cw = getWidth();
        int ch = getHeight();
        // Before layout the size is 0; nothing is drawn, and the fit waits for a real size.
        if (cw <= 0 || ch <= 0) {
            return;
        }
        // The fit is made here rather than in setBodyContent because it needs the view's width and
        // height.
        if (transform == null && bodyBitmap != null && !bodyBitmap.isRecycled()) {
            transform = fitBody(cw, ch);
        }
        innerDraw(canvas, transform, cw, ch);
    }

    @Override
    public Bitmap saveEffect(int size) {
        int cw = getWidth();
        int ch = getHeight();
        if (cw <= 0 || ch <= 0) {
            return null;
        }
        // Output keeps the view's aspect: size 1080 on a 720x960 view gives 1080x1440.
        Bitmap out = Bitmap.createBitmap(size, (int) (size * ch / (float) cw), Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        if (transform != null) {
            matrix.set(transform);
        }
        // Applied after the view-space transform, so the body lands where it sits on screen: 1080
        // / 720 gives 1.5.
        float scale = size / (float) cw;
        matrix.postScale(scale, scale);
        innerDraw(new Canvas(out), matrix, out.getWidth(), out.getHeight());
        return out;
    }

    @Override
    public void destroy() {
        recycle(bgBitmap);
        recycle(fgBitmap);
        recycle(filteredBg);
        bgBitmap = null;
        fgBitmap = null;
        filteredBg = null;
    }

    private void innerDraw(Canvas canvas, Matrix bodyMatrix, int cw, int ch) {
        // Shows only where no background picture exists or the picture has transparent pixels,
        // since centerCrop covers the whole canvas.
        canvas.drawColor(bgColor);
        Bitmap bg = background();
        if (bg != null) {
            canvas.drawBitmap(bg, centerCrop(bg, cw, ch), paint);
        }
        if (bodyBitmap != null && !bodyBitmap.isRecycled() && bodyMatrix != null) {
            canvas.drawBitmap(bodyBitmap, bodyMatrix, paint);
        }
        if (fgBitmap != null && !fgBitmap.isRecycled()) {
            // Stretched to the full canvas with its aspect ignored.
            canvas.drawBitmap(fgBitmap, null, new RectF(0, 0, cw, ch), paint);
        }
    }

    /** The background with the config's filter, made once per picture. */
    private Bitmap background() {
        // The user picture wins while it is not recycled; otherwise the effect's own picture is
        // used.
        Bitmap src = userBg != null && !userBg.isRecycled() ? userBg : bgBitmap;
        if (src == null || src.isRecycled()) {
            return null;
        }
        if (filterType != 1 && filterType != 2) {
            return src;
        }
        // The cache keeps no record of its source; only setUserBg and destroy clear it.
        if (filteredBg == null || filteredBg.isRecycled()) {
            if (filterType == 2) {
                // The filter gets a mutable ARGB_8888 copy with radius 20, so src itself is not
                // handed to it.
                filteredBg = FastBlurFilter.blur(src.copy(Bitmap.Config.ARGB_8888, true), 20, true);
            } else {
                filteredBg = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns each pixel into a grey of its own brightness.
                cm.setSaturation(0f);
                Paint gray = new Paint();
                gray.setColorFilter(new ColorMatrixColorFilter(cm));
                new Canvas(filteredBg).drawBitmap(src, 0, 0, gray);
            }
        }
        return filteredBg;
    }

    private static Matrix centerCrop(Bitmap bmp, int cw, int ch) {
        // The larger ratio makes the picture cover both sides. A 1000x500 bitmap on a 400x800 view
        // takes max(0.4, 1.6) = 1.6, giving 1600x800. It is then shifted (400 - 1600) / 2 = -600
        // in x and 0 in y.
        float scale = Math.max(cw / (float) bmp.getWidth(), ch / (float) bmp.getHeight());
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postTranslate((cw - bmp.getWidth() * scale) / 2f, (ch - bmp.getHeight() * scale) / 2f);
        return m;
    }

    /** Scales the body (or its person rect) to the configured share of the view, bottom-centred. */
    private Matrix fitBody(int cw, int ch) {
        // A rect with zero or negative size falls back to the whole bitmap.
        boolean hasRect = personRect != null && personRect.width() > 0 && personRect.height() > 0;
        float bw = hasRect ? personRect.width() : bodyBitmap.getWidth();
        float bh = hasRect ? personRect.height() : bodyBitmap.getHeight();
        float scale;
        if (wPercent > 0) {
            // For example, a 1000px view with w_percent 0.6 and a 300px-wide rect gives scale 2.
            scale = cw * wPercent / bw;
        } else if (hPercent > 0) {
            scale = ch * hPercent / bh;
        } else {
            // With neither percent set, the body fits inside the view with a 10% margin.
            scale = Math.min(cw / bw, ch / bh) * 0.9f;
        }
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        // Centres the whole bitmap horizontally and sets its bottom edge on the view's bottom.
        m.postTranslate((cw - bodyBitmap.getWidth() * scale) / 2f, ch - bodyBitmap.getHeight() * scale);
        if (hasRect) {
            RectF mapped = new RectF(personRect);
            m.mapRect(mapped);
            PointF c = new PointF(mapped.centerX(), mapped.centerY());
            // Re-anchors on the person: the rect's centre moves to the view's centre and its
            // bottom to the view's bottom. For example, a mapped centre x of 420 in a 1000px view
            // shifts by +80.
            m.postTranslate(cw / 2f - c.x, ch - mapped.bottom);
        }
        return m;
    }

    private static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
