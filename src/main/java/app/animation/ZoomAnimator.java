package app.animation;

import android.widget.ImageView;

import org.obvivex.syscollage.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Scale animation that reposts itself each frame. Mode 0 is linear over 200 ms. Mode 1
 * (fx.sephiroth) and every other mode (com.sg.quatevel) ease in and out over 1000 ms. The view
 * must be the class its mode casts to.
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
                float deltaScale = startValue + rate * t;
                ImageViewTouchBase imageViewTouchBase = ((ImageViewTouchBase) view);
                imageViewTouchBase.j(deltaScale, centerX, centerY);
                if (t < 200f) {
                    imageViewTouchBase.d.post(this);
                }
                break;
            }
            case 1: {
                float t = Math.min(1000f, System.currentTimeMillis() - startTime);
                fx.sephiroth.android.library.imagezoom.ImageViewTouchBase imageViewTouchBase = ((fx.sephiroth.android.library.imagezoom.ImageViewTouchBase) view);
                // cubic ease-in-out of startValue over the duration, added to rate
                double halfT = t / (1000f / 2.0);
                double eased;
                if (halfT < 1) {
                    eased = startValue / 2.0 * halfT * halfT * halfT + 0;
                } else {
                    double shifted = halfT - 2;
                    eased = (shifted * shifted * shifted + 2) * (startValue / 2.0) + 0;
                }
                // The scale goes from rate at t = 0 to rate + startValue at the end.
                float currentScale = rate + (float) eased;
                // The target is absolute, but postScale multiplies. Dividing by the current scale
                // turns the target into the factor that reaches it.
                float deltaScale = currentScale / imageViewTouchBase.getScale();
                imageViewTouchBase.h.postScale(deltaScale, deltaScale, centerX, centerY);
                imageViewTouchBase.setImageMatrix(imageViewTouchBase.getImageViewMatrix());
                imageViewTouchBase.getScale();
                imageViewTouchBase.b();
                if (t < 1000f) {
                    imageViewTouchBase.j.post(this);
                } else {
                    imageViewTouchBase.getScale();
                    // x is read before it is cleared, so r becomes FIT_TO_SCREEN only when x was
                    // set during the animation.
                    if (imageViewTouchBase.x) {
                        imageViewTouchBase.r = fx.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN;
                    }
                    imageViewTouchBase.x = false;
                    imageViewTouchBase.y = false;
                    imageViewTouchBase.b();
                }
                break;
            }
            default: {
                float t = Math.min(1000f, System.currentTimeMillis() - startTime);
                com.sg.quatevel.imagezoom.ImageViewTouchBase imageViewTouchBase = ((com.sg.quatevel.imagezoom.ImageViewTouchBase) view);
                // cubic ease-in-out of startValue over the duration, added to rate
                double halfT = t / (1000f / 2.0);
                double eased;
                if (halfT < 1) {
                    eased = startValue / 2.0 * halfT * halfT * halfT + 0;
                } else {
                    double shifted = halfT - 2;
                    eased = (shifted * shifted * shifted + 2) * (startValue / 2.0) + 0;
                }
                float currentScale = rate + (float) eased;
                float deltaScale = currentScale / imageViewTouchBase.getScale();
                imageViewTouchBase.h.postScale(deltaScale, deltaScale, centerX, centerY);
                imageViewTouchBase.setImageMatrix(imageViewTouchBase.getImageViewMatrix());
                imageViewTouchBase.getScale();
                imageViewTouchBase.b();
                if (t < 1000f) {
                    imageViewTouchBase.j.post(this);
                } else {
                    imageViewTouchBase.getScale();
                    if (imageViewTouchBase.x) {
                        imageViewTouchBase.r = com.sg.quatevel.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN;
                    }
                    imageViewTouchBase.x = false;
                    imageViewTouchBase.y = false;
                    imageViewTouchBase.b();
                }
                break;
            }
        }
    }
}
