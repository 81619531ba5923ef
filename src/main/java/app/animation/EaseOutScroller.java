/*
 * Animates a pan of a zoomable image view over 300 ms with a cubic ease-out curve. Each run
 * measures elapsed time, finds how far along the eased curve that is, pans by the difference from
 * what earlier frames already applied, and reposts itself on the view's handler until time is up.
 * The final frame pans once more by the offset that getCenter reports. lastX and lastY carry
 * progress between frames, so one instance serves one animation.
 */
package app.animation;

import android.graphics.RectF;
import android.widget.ImageView;

import org.obvivex.syscollage.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Runs once per frame and reposts itself until 300 ms after startTime, easing the view a total of
 * (targetX, targetY). Every mode casts to the org.obvivex ImageViewTouchBase (the com.sephiroth
 * copy of mode 1 is the same class). A view of another type throws ClassCastException.
 */
public final class EaseOutScroller implements Runnable {
    public final int mode;
    public final ImageView view;
    /**
     * Subtracted from System.currentTimeMillis, so it must come from that clock; a later value
     * makes the elapsed time negative.
     */
    public final long startTime;
    public final double targetX;
    public final double targetY;
    /**
     * Eased offset already applied by earlier frames; starting at zero makes the first frame pan
     * by the whole eased amount reached so far.
     */
    public double lastX;
    public double lastY;

    public EaseOutScroller(ImageView view, long startTime, double targetX, double targetY, int mode) {
        this.mode = mode;
        this.view = view;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        lastX = 0;
        lastY = 0;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                long currentMs = System.currentTimeMillis() - startTime;
                double duration = 300;
                // Clamping to 300 makes the last frame land exactly on eased = 1, however late
                // that frame runs.
                double clampedMs = Math.min(duration, currentMs);
                ImageViewTouchBase imageViewTouchBase = ((ImageViewTouchBase) view);
                // cubic ease-out of the elapsed fraction
                double t = clampedMs / duration - 1;
                // At 150 ms, t = -0.5 and eased = 1 - 0.125 = 0.875; at 0 ms eased is 0, and at
                // 300 ms it is 1.
                double eased = t * t * t + 1;
                double currentX = targetX * eased + 0;
                double currentY = targetY * eased + 0;
                // Panning by the change rather than the running total keeps the sum of all pans
                // equal to targetX and targetY.
                imageViewTouchBase.panBy(currentX - lastX, currentY - lastY);
                lastX = currentX;
                lastY = currentY;

                if (clampedMs < duration) {
                    // Reposting this same instance keeps lastX and lastY for the next frame's
                    // delta.
                    imageViewTouchBase.handler.post(this);
                } else {
                    // Runs once, after the eased pan is done; the extra pan is skipped when both
                    // left and top are zero.
                    RectF centerRect = imageViewTouchBase.getCenter(true, true);
                    if (centerRect.left != 0 || centerRect.top != 0) {
                        imageViewTouchBase.panBy(centerRect.left, centerRect.top);
                    }
                }
                break;
            }
            // Any mode other than 0 falls through to here and runs the same steps as mode 0.
            default:
            case 1: {
                long currentMs = System.currentTimeMillis() - startTime;
                double duration = 300;
                double clampedMs = Math.min(duration, currentMs);
                ImageViewTouchBase imageViewTouchBase = ((ImageViewTouchBase) view);
                // cubic ease-out of the elapsed fraction
                double t = clampedMs / duration - 1;
                double eased = t * t * t + 1;
                double currentX = targetX * eased + 0;
                double currentY = targetY * eased + 0;
                imageViewTouchBase.panBy(currentX - lastX, currentY - lastY);
                lastX = currentX;
                lastY = currentY;

                if (clampedMs < duration) {
                    imageViewTouchBase.handler.post(this);
                } else {
                    RectF centerRect = imageViewTouchBase.getCenter(true, true);
                    if (centerRect.left != 0 || centerRect.top != 0) {
                        imageViewTouchBase.panBy(centerRect.left, centerRect.top);
                    }
                }
                break;
            }
        }
    }
}
