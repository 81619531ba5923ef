/*
 * Turns GestureDetector callbacks into actions on one view whose kind the fixed mode selects:
 * zoomable image views get stepped double-tap zoom, flings played as eased scrolls, pans and long
 * clicks, while horizontal list views get down, fling, scroll, long-press and tap events fed into
 * their own methods and fields. Every callback casts the stored view anew, so the view's class
 * must match the mode. Image animations are posted to the view's handler as ZoomAnimator or
 * EaseOutScroller runnables, followed by invalidate(). The fields doubleTapDirection and
 * currentScaleFactor live on the view, and ScaleTransformListener writes them too, so a pinch sets
 * the stepping direction back to 1.
 */
package app.animation;

import android.util.Log;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import org.obvivex.syscollage.sephiroth.android.library.imagezoom.ImageViewTouch;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.sysutillib.ui.HorizontalListView;

/**
 * mode picks the view: 0 and 1 an ImageViewTouch (1 keeps a fixed 0.9 lower bound), 2 a HorizontalListView, 3 a
 * WBHorizontalListView. onFling, onLongPress and onScroll treat every mode above 2 like 3. onDown
 * and onSingleTapConfirmed handle only 2 and 3.
 */
public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
  /**
   * Cast without a check in every callback; a view whose class does not fit the mode throws
   * ClassCastException on the first gesture.
   */
  public final View v;
  public final int mode;

  public TouchGestureListener(int mode, View v) {
    super();
    this.mode = mode;
    this.v = v;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    // Only modes 0 and 1 zoom, and only when the view's doubleTapEnabled is set; everything else
    // falls through to the superclass result.
    switch (mode) {
      case 0:
        ImageViewTouch imageViewTouch = (ImageViewTouch)v;
        Log.i("image", "onDoubleTap. double tap enabled? " + imageViewTouch.doubleTapEnabled);
        if (imageViewTouch.doubleTapEnabled) {
          float scale = imageViewTouch.getScale();
          // Max zoom is the default target, kept when the next step would not fit.
          float targetScale = imageViewTouch.getMaxZoom();
          // While doubleTapDirection is 1, each double tap adds scaleFactor as long as two more
          // steps still fit under max zoom. Otherwise it goes to max zoom and sets
          // doubleTapDirection to -1, so the next tap returns to 1.
          // Example: scale 1, scaleFactor 1, max 4 gives 2, then 3, then 4, then 1.
          if (imageViewTouch.doubleTapDirection == 1) {
            float step = imageViewTouch.scaleFactor;
            if (2.0F * step + scale <= targetScale) {
              targetScale = scale + step;
            } else {
              imageViewTouch.doubleTapDirection = -1;
            }
          } else {
            imageViewTouch.doubleTapDirection = 1;
            targetScale = 1.0F;
          }

          // Clamped between minZoom and the max zoom, so a reset to 1 cannot go below minZoom.
          targetScale = Math.min(imageViewTouch.getMaxZoom(), Math.max(targetScale, imageViewTouch.minZoom));
          // Stored before the animation starts, so a pinch that begins during it multiplies from
          // the target rather than from the animated scale.
          imageViewTouch.currentScaleFactor = targetScale;
          long startTime = System.currentTimeMillis();


          // Scale change per millisecond of the 200 ms animation: from scale 1 to target 2 this is
          // 1 / 200 = 0.005.
          float deltaScale = (targetScale - imageViewTouch.getScale()) / (float)200;
          float scaleStart = imageViewTouch.getScale();
          // Runs on the view's handler, with the tap coordinates and the starting scale as the
          // animation's inputs.
          imageViewTouch.handler.post(new ZoomAnimator(imageViewTouch, startTime, scaleStart, deltaScale, e.getX(), e.getY(), 0));
          imageViewTouch.invalidate();
          // Returns the superclass value, false, even though the zoom was started.
          return super.onDoubleTap(e);
        }
        break;
      case 1:
        ImageViewTouch imageViewTouch2 = (ImageViewTouch)v;
        Log.i("image", "onDoubleTap. double tap enabled? " + imageViewTouch2.doubleTapEnabled);
        if (imageViewTouch2.doubleTapEnabled) {
          float scale = imageViewTouch2.getScale();
          float targetScale = imageViewTouch2.getMaxZoom();
          // Same stepping as mode 0.
          if (imageViewTouch2.doubleTapDirection == 1) {
            float step = imageViewTouch2.scaleFactor;
            if (2.0F * step + scale <= targetScale) {
              targetScale = scale + step;
            } else {
              imageViewTouch2.doubleTapDirection = -1;
            }
          } else {
            imageViewTouch2.doubleTapDirection = 1;
            targetScale = 1.0F;
          }

          // With the fixed 0.9 floor a reset target of 1 stays 1 whenever max zoom is at least 1,
          // and a step that lands below 0.9 is raised to 0.9.
          targetScale = Math.min(imageViewTouch2.getMaxZoom(), Math.max(targetScale, 0.9F));
          imageViewTouch2.currentScaleFactor = targetScale;
          long startTime = System.currentTimeMillis();


          float deltaScale = (targetScale - imageViewTouch2.getScale()) / (float)200;
          float scaleStart = imageViewTouch2.getScale();
          // ZoomAnimator mode 0 runs 200 ms, matching the divisor used for deltaScale.
          imageViewTouch2.handler.post(new ZoomAnimator(imageViewTouch2, startTime, scaleStart, deltaScale, e.getX(), e.getY(), 0));
          imageViewTouch2.invalidate();
          return super.onDoubleTap(e);
        }
        break;
    }
    // Reached by modes other than 0 and 1 and when double tap is disabled.
    return super.onDoubleTap(e);
  }

  @Override
  public boolean onDown(MotionEvent e) {
    // The list views receive the down event through handleDown and report it consumed; the image
    // modes return the superclass value, false.
    switch (mode) {
      case 2:
        ((HorizontalListView)v).handleDown(e);
        return true;
      case 3:
        ((WBHorizontalListView)v).handleDown(e);
        return true;
    }
    return super.onDown(e);
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    switch (mode) {
      case 0:
        ImageViewTouch imageViewTouch = (ImageViewTouch)this.v;
        // Needs scrolling enabled and both events; e1 can be null if the detector did not see the
        // down event.
        if (imageViewTouch.scrollEnabled && e1 != null && e2 != null) {
          boolean inProgress;
          try {
            // Multi-pointer flings are ignored. Any exception while reading pointer counts or
            // scaleDetector.isInProgress() also ends with false.
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
              return false;
            }
            inProgress = imageViewTouch.scaleDetector.isInProgress();
          } catch (Exception e) {
            return false;
          }

          if (!inProgress && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !imageViewTouch.scaleDetector.isInProgress()) {
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // Only a fling faster than 800 px/s on either axis scrolls; a slower one returns the
            // superclass value without moving the image.
            if (Math.abs(velocityX) > 800.0F || Math.abs(velocityY) > 800.0F) {
              // The distance is half the finger's travel between the two events, not taken from
              // the velocity: a 300 px drag to the right gives distanceX 150.
              double distanceX = diffX / 2.0F;
              double distanceY = diffY / 2.0F;
              long startTime = System.currentTimeMillis();
              // EaseOutScroller receives the start time and both distances and runs on the view's
              // handler.
              imageViewTouch.handler.post(new EaseOutScroller(imageViewTouch, startTime, distanceX, distanceY, 0));
              imageViewTouch.invalidate();
            }

            return super.onFling(e1, e2, velocityX, velocityY);
          }
        }
        return false;
      case 1:
        ImageViewTouch imageViewTouch2 = (ImageViewTouch)this.v;
        // Same checks as mode 0 but without the try block, so an exception from the pointer counts
        // or scaleDetector reaches the caller.
        if (imageViewTouch2.scrollEnabled && e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !imageViewTouch2.scaleDetector.isInProgress()) {
          float diffX = e2.getX() - e1.getX();
          float diffY = e2.getY() - e1.getY();
          if (Math.abs(velocityX) > 800.0F || Math.abs(velocityY) > 800.0F) {
            double distanceX = diffX / 2.0F;
            double distanceY = diffY / 2.0F;
            long startTime = System.currentTimeMillis();
            imageViewTouch2.handler.post(new EaseOutScroller(imageViewTouch2, startTime, distanceX, distanceY, 1));
            imageViewTouch2.invalidate();
          }

          return super.onFling(e1, e2, velocityX, velocityY);
        }
        return false;
      case 2:
        HorizontalListView listView = (HorizontalListView)this.v;
        // Only the horizontal velocity is passed on; velocityY and both events are ignored, and
        // the fling always counts as handled.
        listView.handleFling(velocityX);
        return true;
      default:
        WBHorizontalListView wbListView = (WBHorizontalListView)this.v;
        wbListView.handleFling(velocityX);
        return true;
    }
  }

  @Override
  public final void onLongPress(MotionEvent e) {
    switch (this.mode) {
      case 0:
        ImageViewTouch imageViewTouch = (ImageViewTouch)this.v;
        // No long click while scaleDetector.isInProgress() reports true.
        if (imageViewTouch.isLongClickable() && !imageViewTouch.scaleDetector.isInProgress()) {
          imageViewTouch.setPressed(true);
          imageViewTouch.performLongClick();
        }
        break;
      case 1:
        ImageViewTouch imageViewTouch2 = (ImageViewTouch)this.v;
        if (imageViewTouch2.isLongClickable() && !imageViewTouch2.scaleDetector.isInProgress()) {
          imageViewTouch2.setPressed(true);
          imageViewTouch2.performLongClick();
        }
        break;
      case 2:
        HorizontalListView horizontalListView = (HorizontalListView)this.v;
        horizontalListView.ensureLayout();
        // The code treats a negative result as no item under the point; no listener runs then, nor
        // while dataChanged is set.
        int position = horizontalListView.pointToPosition((int)e.getX(), (int)e.getY());
        if (position >= 0 && !horizontalListView.dataChanged) {
          View item = horizontalListView.getChildAt(position);
          AdapterView.OnItemLongClickListener listener = horizontalListView.getOnItemLongClickListener();
          if (listener != null) {
            // Child index plus firstPosition gives the adapter position: child 2 with
            // firstPosition 10 is item 12, whose id the adapter supplies.
            int dataPosition = position + horizontalListView.firstPosition;
            // Haptic feedback only when the listener reports the long click handled.
            if (listener.onItemLongClick(horizontalListView, item, dataPosition, horizontalListView.adapter.getItemId(dataPosition))) {
              horizontalListView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
          }
        }
        break;
      default:
        WBHorizontalListView wbhorizontalListView = (WBHorizontalListView)this.v;
        wbhorizontalListView.ensureLayout();
        // position is the variable declared in case 2, only assigned here, since all cases of a
        // switch share one scope.
        position = wbhorizontalListView.pointToPosition((int)e.getX(), (int)e.getY());
        if (position >= 0 && !wbhorizontalListView.dataChanged) {
          View item = wbhorizontalListView.getChildAt(position);
          AdapterView.OnItemLongClickListener listener = wbhorizontalListView.getOnItemLongClickListener();
          if (listener != null) {
            int dataPosition = position + wbhorizontalListView.firstPosition;
            if (listener.onItemLongClick(wbhorizontalListView, item, dataPosition, wbhorizontalListView.adapter.getItemId(dataPosition))) {
              wbhorizontalListView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
          }
        }
        break;
    }
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    switch (this.mode) {
      case 0:
        ImageViewTouch imageViewTouch = (ImageViewTouch)this.v;
        // Panning needs scrolling enabled, single-pointer events and no pinch in progress, so a
        // two-finger gesture only scales.
        if (imageViewTouch.scrollEnabled && e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !imageViewTouch.scaleDetector.isInProgress()) {
          // GestureDetector reports distance as the previous position minus the current one, so it
          // is negated to follow the finger: a 10 px drag to the right arrives as -10 and pans by
          // +10.
          imageViewTouch.panBy(-distanceX, -distanceY);
          imageViewTouch.invalidate();
          return super.onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
      case 1:
        ImageViewTouch imageViewTouch2 = (ImageViewTouch)this.v;
        if (imageViewTouch2.scrollEnabled && e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !imageViewTouch2.scaleDetector.isInProgress()) {
          imageViewTouch2.panBy(-distanceX, -distanceY);
          imageViewTouch2.invalidate();
          return super.onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
      case 2:
        HorizontalListView horizontalListView = (HorizontalListView)this.v;
        // The state is set to SCROLL_STATE_TOUCH_SCROLL on every scroll event, not just the first.
        horizontalListView.setTouchScroll(true);
        HorizontalListView.setScrollState(horizontalListView, HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        horizontalListView.ensureLayout();
        // scrollOffset gets distanceX truncated toward zero while applyScrollDelta gets it
        // rounded, so 2.6 adds 2 to scrollOffset and passes 3.
        horizontalListView.scrollOffset += (int)distanceX;
        HorizontalListView.applyScrollDelta(horizontalListView, Math.round(distanceX));
        horizontalListView.requestLayout();
        // Always handled for the list views, with no check of pointer count or missing events.
        return true;
      default:
        WBHorizontalListView wbhorizontalListView = (WBHorizontalListView)this.v;
        wbhorizontalListView.setTouchScroll(true);
        WBHorizontalListView.setScrollState(wbhorizontalListView, WBHorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        wbhorizontalListView.ensureLayout();
        wbhorizontalListView.scrollOffset += (int)distanceX;
        WBHorizontalListView.applyScrollDelta(wbhorizontalListView, Math.round(distanceX));
        wbhorizontalListView.requestLayout();
        return true;
    }
  }

  @Override
  public boolean onSingleTapConfirmed(final MotionEvent e) {
    switch (mode) {
      case 2:
        HorizontalListView listView = (HorizontalListView)this.v;
        listView.ensureLayout();
        AdapterView.OnItemClickListener itemClickListener = listView.getOnItemClickListener();
        int motionPosition = listView.pointToPosition((int)e.getX(), (int)e.getY());
        if (motionPosition >= 0 && !listView.dataChanged) {
          View child = listView.getChildAt(motionPosition);
          int dataPosition = motionPosition + listView.firstPosition;
          // An item-click listener consumes the tap; without one, or off any item, the tap goes on
          // to the view's own clickListener.
          if (itemClickListener != null) {
            itemClickListener.onItemClick(listView, child, dataPosition, listView.adapter.getItemId(dataPosition));
            return true;
          }
        }
        // clickListener runs only when no item listener took the tap and data is unchanged, and
        // false is returned either way.
        if (listView.clickListener != null && !listView.dataChanged) {
          listView.clickListener.onClick(listView);

          return false;
        } else {
          return false;
        }
      // Repeats mode 2 for WBHorizontalListView.
      case 3:
        WBHorizontalListView wbhorizontalListView = (WBHorizontalListView)this.v;
        wbhorizontalListView.ensureLayout();
        AdapterView.OnItemClickListener wbItemClickListener = wbhorizontalListView.getOnItemClickListener();
        int wbMotionPosition = wbhorizontalListView.pointToPosition((int)(e.getX()), (int)(e.getY()));
        if (wbMotionPosition >= 0 && !wbhorizontalListView.dataChanged) {
          View child = wbhorizontalListView.getChildAt(wbMotionPosition);
          int dataPosition = wbMotionPosition + wbhorizontalListView.firstPosition;
          if (wbItemClickListener != null) {
            wbItemClickListener.onItemClick(wbhorizontalListView, child, dataPosition, wbhorizontalListView.adapter.getItemId(dataPosition));
            return true;
          }
        }
        if (wbhorizontalListView.clickListener != null && !wbhorizontalListView.dataChanged) {
          wbhorizontalListView.clickListener.onClick(wbhorizontalListView);

          return false;
        } else {
          return false;
        }
    }
    // Image modes return the superclass value.
    return super.onSingleTapConfirmed(e);
  }
}
