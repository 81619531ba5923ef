/*
 * Turns raw touch events into incremental translate, scale and rotate callbacks. A single finger
 * drags and reports the movement since the previous event. With two or more fingers down, it
 * reports the change in distance and angle between pointers 0 and 1, pivoted at their midpoint.
 * The mode field carries the state between events. Scale and rotation reporting can each be
 * switched off, and UsualGListenerImpl supplies empty defaults for listeners.
 */
package com.miribex.instaboxsnap.cutout.stuffBody;

import android.graphics.PointF;
import android.view.MotionEvent;

public class UsualGestureDetector {

    /**
     * One of NONE, DRAG, JUMP or ZOOM. It starts as NONE, so single-pointer moves before any
     * ACTION_DOWN report nothing.
     */
    private int mode = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 3;
    private static final int JUMP = 2;
    private static final int NONE = 0;
    /**
     * Last drag point; it is reset after each translate, so each reported delta covers only the
     * latest move.
     */
    private PointF mStart = new PointF();
    /**
     * Pointer distance and angle from the previous zoom event, used as the baselines for the next
     * ratio and delta.
     */
    private float oldDist;
    private float oldDegree;
    private boolean isTouched = false;
    private boolean mScaleEnabled = true;
    private boolean mRotationEnabled = true;
    private UsualGListenerImpl usualGListener;

    public UsualGestureDetector(UsualGListenerImpl usualGListener) {
        this.usualGListener = usualGListener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    isTouched = true;
                    // Zoom starts when a pointer goes down and two or more are down. Baselines
                    // always use pointers 0 and 1.
                    if (event.getPointerCount() >= 2) {
                        oldDist = spacing(event);
                        oldDegree = rotation(event);
                        mode = ZOOM;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    isTouched = false;
                    // after a finger lifts, the next move restarts dragging from the current point
                    mode = JUMP;
                    break;
                case MotionEvent.ACTION_DOWN:
                    isTouched = true;
                    mode = DRAG;
                    mStart.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    isTouched = true;
                    if (mode == DRAG) {
                        if (usualGListener != null) {
                            // Reports the delta since the last event, e.g. moving from (100, 200)
                            // to (110, 195) reports (10, -5).
                            usualGListener.usualTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
                        }
                        mStart.set(event.getX(), event.getY());
                    }
                    // JUMP only rebases the start point and reports nothing; later moves continue
                    // as a drag.
                    if (mode == JUMP) {
                        mode = DRAG;
                        mStart.set(event.getX(), event.getY());
                    }
                    if (mode == ZOOM) {
                        if (mScaleEnabled) {
                            float newDist = spacing(event);
                            // A zero baseline would divide by zero, so that event only records the
                            // new distance.
                            if (oldDist != 0) {
                                float mScale = newDist / oldDist;
                                // Ratios below 0.2, e.g. 30 / 200 = 0.15, are not reported, but
                                // oldDist still moves to the new value; 220 / 200 = 1.1 is passed
                                // on.
                                if (mScale >= 0.2f) {
                                    if (usualGListener != null) {
                                        usualGListener.usualScale(mScale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                                    }
                                }
                            }
                            oldDist = newDist;
                        }
                        if (mRotationEnabled) {
                            float newDegree = rotation(event);
                            // Angle delta in degrees, e.g. going from 10 to 25 reports 15.
                            float deltaDegree = newDegree - oldDegree;
                            if (usualGListener != null) {
                                usualGListener.usualRotate(deltaDegree, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                            }
                            oldDegree = newDegree;
                        }
                        // Zoom handling ends here, so the pointer-count check below runs only in
                        // the other modes.
                        break;
                    }
                    // If two pointers appear while not zooming, the baselines are taken and zoom
                    // starts, with no scale or rotate callback for this event.
                    if (event.getPointerCount() >= 2) {
                        oldDist = spacing(event);
                        oldDegree = rotation(event);
                        mode = ZOOM;
                    }
                    break;
                // The mode is left as it is; the next ACTION_DOWN resets it to DRAG.
                case MotionEvent.ACTION_UP:
                    isTouched = false;
                    break;
            }
            // Every handled event returns true so the caller keeps receiving the gesture; false
            // comes only after an exception.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private void midPoint(PointF pointF, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        pointF.set(x / 2, y / 2);
    }

    /**
     * Euclidean distance between pointers 0 and 1.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle of the vector from pointer 1 to pointer 0, in degrees from -180 to 180.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Replaces the listener; null silences all callbacks, since each call is guarded.
     */
    public void setUsualGListener(UsualGListenerImpl usualGListener) {
        this.usualGListener = usualGListener;
    }

    public void setmScaleEnabled(boolean enabled) {
        this.mScaleEnabled = enabled;
    }

    public void setmRotationEnabled(boolean enabled) {
        this.mRotationEnabled = enabled;
    }

    /**
     * Adapter with empty bodies, so callers override only the gestures they need.
     */
    public static class UsualGListenerImpl implements UsualGListener {

        @Override
        public void usualTranslate(float tansX, float tansY) {

        }

        @Override
        public void usualScale(float deltaScale, float px, float py) {

        }

        @Override
        public void usualRotate(float deltaDegree, float px, float py) {

        }
    }

    /**
     * Each callback receives a change relative to the previous event, not a total since the
     * gesture began.
     */
    public interface UsualGListener {

        void usualTranslate(float tansX, float tansY);

        void usualScale(float deltaScale, float px, float py);

        void usualRotate(float deltaDegree, float px, float py);
    }
}
