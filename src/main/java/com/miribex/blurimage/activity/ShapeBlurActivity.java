/*
 * Takes the photo from SwapImageBlurBitmap, shrinks it so its longer side fits the bitmap_size
 * extra (1080 by default) and blurs a copy once. The layout is built in code: the image fills the
 * space above the slider and the Next button, with a spinner centred over everything. Each touch
 * or slider change updates the circle fields and calls compose, which redraws resultBitmap from
 * the sharp and blurred bitmaps. onNextClick here only shows the spinner, so saving is left to a
 * subclass.
 */
package com.miribex.blurimage.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.miribex.blurimage.res.SwapImageBlurBitmap;

import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;

/**
 * Shape blur: the photo from SwapImageBlurBitmap stays sharp inside a circle and is blurred
 * outside it. A touch moves the circle, the slider sizes it, and Next hands the result to
 * onNextClick.
 */
public class ShapeBlurActivity extends Activity {
    protected Bitmap srcBitmap;
    protected Bitmap blurBitmap;
    protected Bitmap resultBitmap;
    /** Circle centre (fractions of the photo) and radius (fraction of its shorter side). */
    protected float centerX = 0.5f, centerY = 0.5f, radius = 0.35f;
    public ImageView imageView;
    public SeekBar sizeBar;
    public Button nextButton;
    protected ProgressBar loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        srcBitmap = SwapImageBlurBitmap.getSwapBitmap();
        // With no photo, or a recycled one, the screen closes before any view is built.
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            finish();
            return;
        }
        int maxSize = getIntent().getIntExtra("bitmap_size", 1080);
        if (Math.max(srcBitmap.getWidth(), srcBitmap.getHeight()) > maxSize) {
            // Example: a 4000x3000 photo with the default 1080 gives s = 0.27, so it becomes
            // 1080x810.
            float s = (float) maxSize / Math.max(srcBitmap.getWidth(), srcBitmap.getHeight());
            srcBitmap = Bitmap.createScaledBitmap(srcBitmap, Math.max(1, (int) (srcBitmap.getWidth() * s)),
                    Math.max(1, (int) (srcBitmap.getHeight() * s)), true);
        }
        // The blur runs on a mutable ARGB_8888 copy, only once per screen; compose reuses it on
        // every redraw.
        blurBitmap = FastBlurFilter.blur(srcBitmap.copy(Bitmap.Config.ARGB_8888, true), 20, true);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff111111);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Down and move events alike recentre the circle, so dragging moves it.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float[] p = toBitmapPoint(event.getX(), event.getY());
                if (p != null) {
                    centerX = p[0];
                    centerY = p[1];
                    compose();
                }
                // Returning true keeps the move events of this gesture coming to the view.
                return true;
            }
        });
        column.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        sizeBar = new SeekBar(this);
        sizeBar.setMax(100);
        // The default radius of 0.35 puts the slider at 35.
        sizeBar.setProgress((int) (radius * 100));
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is floored at 5, so at 0 the radius is 0.05 and the sharp circle never
                // disappears.
                radius = Math.max(5, progress) / 100f;
                compose();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        column.addView(sizeBar);
        nextButton = new Button(this);
        nextButton.setText("Next");
        // resultBitmap is read at click time, so the handler gets the latest composition.
        nextButton.setOnClickListener(v -> onNextClick(resultBitmap));
        column.addView(nextButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        root.addView(column);
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // The first compose fills resultBitmap; until it exists toBitmapPoint returns null and
        // touches are ignored.
        compose();
    }

    /** View point to photo fractions, through the FIT_CENTER placement. */
    float[] toBitmapPoint(float x, float y) {
        int vw = imageView.getWidth(), vh = imageView.getHeight();
        // Before layout the view has no size, and with no result there is nothing to map against.
        if (vw <= 0 || vh <= 0 || resultBitmap == null) {
            return null;
        }
        // FIT_CENTER uses the smaller of the two fit factors and centres the picture. Example: a
        // 1080x1920 view with a 1080x810 result gives s = 1, left = 0 and top = 555, so a touch at
        // y = 960 maps to (960 - 555) / 810 = 0.5.
        float s = Math.min((float) vw / resultBitmap.getWidth(), (float) vh / resultBitmap.getHeight());
        float left = (vw - resultBitmap.getWidth() * s) / 2f, top = (vh - resultBitmap.getHeight() * s) / 2f;
        // Clamped to 0..1, so a touch in the empty bands around the picture puts the centre on the
        // nearest edge.
        return new float[]{Math.max(0f, Math.min(1f, (x - left) / s / resultBitmap.getWidth())),
                Math.max(0f, Math.min(1f, (y - top) / s / resultBitmap.getHeight()))};
    }

    /** Blurred photo with the sharp photo drawn inside the circle. */
    protected void compose() {
        int w = srcBitmap.getWidth(), h = srcBitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(blurBitmap, null, new Rect(0, 0, w, h), paint);
        Path circle = new Path();
        // The radius is a fraction of the shorter side: 0.35 on 1080x810 gives 283.5 px.
        circle.addCircle(centerX * w, centerY * h, radius * Math.min(w, h), Path.Direction.CW);
        canvas.save();
        // The clip confines the sharp photo to the circle; save and restore bracket it so later
        // drawing on this canvas is not clipped.
        canvas.clipPath(circle);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);
        canvas.restore();
        // The new bitmap is put into the view before the old one is recycled, so the ImageView is
        // never left showing a recycled bitmap.
        Bitmap old = resultBitmap;
        resultBitmap = out;
        imageView.setImageBitmap(out);
        if (old != null && !old.isRecycled()) {
            old.recycle();
        }
    }

    /** Next: the loading spinner shows until a subclass that saves calls hideLoading. */
    public void onNextClick(Bitmap bitmap) {
        // Only the spinner shows here; the bitmap is not used.
        showLoading();
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
