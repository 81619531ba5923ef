package app.animation;

import android.widget.ImageView;

import org.obvivex.syscollage.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Scale animation that reposts itself each frame. Mode 0 is linear over 200 ms. (The fx.sephiroth
 * and com.sg.quatevel image views' 1000 ms ease-in-out modes are gone: no view of the app zooms
 * through them.) The view must be the class its mode casts to.
 */
public final class ZoomAnimator implements Runnable {
    public final float centerX;
    public final float centerY;
    public final int mode;
    public final ImageView view;
    public final long startTime;
    public final float startValue;
    public final float rate;

    public ZoomAnimator(ImageView view, long startTime, float startValue, float rate, float centerX, float centerY, int mode) {
        this.mode = mode;
        this.view = view;
        this.startTime = startTime;
        this.startValue = startValue;
        this.rate = rate;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Clamping to 200 makes the last frame use t = 200 exactly. Example: startValue 1
                // and rate 0.005 give 1.5 at 100 ms and 2.0 at the end.
                float t = Math.min(200f, System.currentTimeMillis() - startTime);
                float scale = startValue + rate * t;
                ImageViewTouchBase imageViewTouchBase = ((ImageViewTouchBase) view);
                imageViewTouchBase.zoomTo(scale, centerX, centerY);
                if (t < 200f) {
                    imageViewTouchBase.handler.post(this);
                }
                break;
            }
        }
    }
}
