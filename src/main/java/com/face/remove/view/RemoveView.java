/*
 * Shows a private copy of the photo fitted to the view, with the user's painting over it. Strokes
 * are collected into an ALPHA_8 mask in bitmap pixels. Remove fills the masked pixels on a
 * background thread, working on copies of both bitmaps. When the fill ends, the main thread swaps
 * in the result, starts a new empty mask, redraws and reports the saved PNG through onSaved. The
 * removing flag blocks painting and a second Remove while a fill runs.
 */
package com.face.remove.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerel.suit.square.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Remove tool: the user paints over an object, Remove fills the painted pixels from their
 * surroundings (layer by layer from the edge inwards), saves the result and reports it.
 */
public class RemoveView extends FrameLayout {
    private IRemoveViewListener listener;
    private boolean showAd;
    private Bitmap image;
    /**
     * Same size as image. A pixel with non-zero alpha is marked for filling.
     */
    private Bitmap mask;
    /**
     * The current stroke in bitmap coordinates, drawn again whole into the mask on each touch
     * event.
     */
    private final Path stroke = new Path();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shownMaskPaint = new Paint();
    /**
     * toView maps bitmap pixels to view pixels; toBitmap is its inverse and maps touches back.
     */
    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private final View canvasView;
    private final View tips;
    private boolean removing;

    public RemoveView(Context context) {
        super(context);
        setBackgroundColor(0xff111111);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setColor(Color.WHITE);
        shownMaskPaint.setAlpha(110);
        canvasView = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (image == null || image.isRecycled()) {
                    return;
                }
                // The fit is worked out again on every draw, so toBitmap matches the current view
                // size before touches use it.
                fit(getWidth(), getHeight());
                canvas.drawBitmap(image, toView, null);
                if (mask != null) {
                    canvas.drawBitmap(mask, toView, shownMaskPaint);
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return paint(event);
            }
        };
        addView(canvasView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout buttons = new LinearLayout(context);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClosed();
            }
        });
        Button remove = new Button(context);
        remove.setText("Remove");
        remove.setOnClickListener(v -> removePainted());
        buttons.addView(close);
        buttons.addView(remove);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        TextView tipText = new TextView(context);
        tipText.setId(R.id.erase_layout_tips);
        tipText.setText("Paint over what you want to remove");
        tipText.setTextColor(Color.WHITE);
        tipText.setBackgroundColor(0xcc000000);
        tipText.setGravity(Gravity.CENTER);
        // Until it is tapped, the tip covers the whole view and takes the touches meant for the
        // canvas.
        tipText.setOnClickListener(v -> v.setVisibility(GONE));
        tips = tipText;
        addView(tips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRemoveViewListener(IRemoveViewListener listener) {
        this.listener = listener;
    }

    public void enableShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted, so onReady arrives from the message queue after attaching has finished, not
        // during it.
        post(() -> {
            if (listener != null) {
                listener.onReady();
            }
        });
    }

    /** Works on a copy; the caller's bitmap is not changed. */
    public void setImage(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mask = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ALPHA_8);
        // The brush is a 25th of the longer side. A 2000x1500 image gets an 80 px brush, so the
        // brush has the same relative size at any resolution.
        maskPaint.setStrokeWidth(Math.max(image.getWidth(), image.getHeight()) / 25f);
        canvasView.invalidate();
    }

    public Bitmap getImage() {
        return image;
    }

    private void fit(int vw, int vh) {
        // Scales to fit inside the view, keeping the aspect ratio, and then centres. For example,
        // a 2000x1000 image in a 1000x1000 view gets s = 0.5 and a 250 px vertical offset.
        float s = Math.min((float) vw / image.getWidth(), (float) vh / image.getHeight());
        toView.reset();
        toView.postScale(s, s);
        toView.postTranslate((vw - image.getWidth() * s) / 2f, (vh - image.getHeight() * s) / 2f);
        toView.invert(toBitmap);
    }

    private boolean paint(MotionEvent event) {
        if (mask == null || removing) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        toBitmap.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke.reset();
                stroke.moveTo(p[0], p[1]);
                // A tiny segment, so a single tap leaves a round dot; a path holding only moveTo
                // draws nothing.
                stroke.lineTo(p[0] + 0.1f, p[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                stroke.lineTo(p[0], p[1]);
                break;
            default:
                break;
        }
        new Canvas(mask).drawPath(stroke, maskPaint);
        canvasView.invalidate();
        return true;
    }

    /** Fills the painted pixels, saves the photo and reports it through onSaved. */
    public void removePainted() {
        if (image == null || mask == null || removing) {
            return;
        }
        removing = true;
        // Copies, so the view keeps drawing the old image and the mask cannot change while the
        // thread works.
        final Bitmap work = image.copy(Bitmap.Config.ARGB_8888, true);
        final Bitmap painted = mask.copy(Bitmap.Config.ALPHA_8, false);
        new Thread(() -> {
            fill(work, painted);
            File dir = new File(getContext().getExternalFilesDir(null), "square_cache");
            dir.mkdirs();
            // A fixed file name, so each Remove overwrites the last result.
            File file = new File(dir, "remove.png");
            Uri uri = null;
            try (FileOutputStream out = new FileOutputStream(file)) {
                work.compress(Bitmap.CompressFormat.PNG, 100, out);
                uri = Uri.fromFile(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // uri stays null if writing failed. In that case onSaved is not called, but the view
            // still shows the filled image.
            final Uri saved = uri;
            new Handler(Looper.getMainLooper()).post(() -> {
                removing = false;
                image = work;
                // A new empty mask, so the filled area no longer counts as painted.
                mask = Bitmap.createBitmap(work.getWidth(), work.getHeight(), Bitmap.Config.ALPHA_8);
                canvasView.invalidate();
                if (listener != null && saved != null) {
                    listener.onSaved(saved);
                }
            });
        }).start();
    }

    /** Each pass gives the painted pixels next to known ones the mean of those neighbours. */
    static void fill(Bitmap image, Bitmap mask) {
        int w = image.getWidth(), h = image.getHeight();
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        boolean[] hole = new boolean[w * h];
        int holes = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Any non-zero alpha makes a hole, even a faint anti-aliased edge of a stroke.
                if (Color.alpha(mask.getPixel(x, y)) > 0) {
                    hole[y * w + x] = true;
                    holes++;
                }
            }
        }
        while (holes > 0) {
            // Changes go to the copy, so hole stays the same through the whole pass. A pixel
            // filled in this pass counts as known only from the next pass, so each pass fills one
            // ring inwards.
            boolean[] next = hole.clone();
            int filled = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    if (!hole[i]) {
                        continue;
                    }
                    // Averages up to eight surrounding known pixels, leaving out pixels off the
                    // image and pixels that are still holes.
                    int r = 0, g = 0, b = 0, n = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int nx = x + dx, ny = y + dy;
                            if (nx < 0 || ny < 0 || nx >= w || ny >= h || hole[ny * w + nx]) {
                                continue;
                            }
                            int c = px[ny * w + nx];
                            r += Color.red(c);
                            g += Color.green(c);
                            b += Color.blue(c);
                            n++;
                        }
                    }
                    if (n > 0) {
                        // Color.rgb makes the pixel opaque. For example, known neighbours
                        // (100,0,0) and (50,0,0) give (75,0,0).
                        px[i] = Color.rgb(r / n, g / n, b / n);
                        next[i] = false;
                        filled++;
                    }
                }
            }
            // No pixel could be filled, for example when the whole image is painted. The loop
            // stops instead of running forever, and the remaining holes keep their old colours.
            if (filled == 0) {
                break;
            }
            hole = next;
            holes -= filled;
        }
        image.setPixels(px, 0, w, 0, 0, w, h);
    }
}
