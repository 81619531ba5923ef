package app.transform;

import android.view.ScaleGestureDetector;

import org.obvivex.syscollage.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * mode picks the target: 1 and 2 an ImageViewTouch (2 keeps a fixed 0.9 lower bound). (Mode 0, a
 * DrawOnViewPanel, and the ImageTransformPanel of any other mode are gone: the app has no such panel.)
 */
public final class ScaleTransformListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
  public final int mode;
  public final Object target;

  public ScaleTransformListener(Object target, int mode) {
    super();
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final boolean onScale(ScaleGestureDetector detector) {
    switch (mode) {
      case 1:
        ImageViewTouch imageViewTouch = (ImageViewTouch)this.target;
        float currentScale = imageViewTouch.currentScaleFactor;
        boolean scaled = false;
        float newScale = detector.getScaleFactor() * currentScale;
        // When scaleEnabled is false nothing changes and false is returned.
        if (imageViewTouch.scaleEnabled) {
          // The new scale is clamped between minZoom and the max zoom, e.g. currentScaleFactor 2,
          // factor 1.5, max zoom 2.5 gives 2.5.
          float clamped = Math.min(imageViewTouch.getMaxZoom(), Math.max(newScale, imageViewTouch.minZoom));
          imageViewTouch.zoomTo(clamped, detector.getFocusX(), detector.getFocusY());
          imageViewTouch.currentScaleFactor = Math.min(imageViewTouch.getMaxZoom(), Math.max(clamped, imageViewTouch.minZoom));
          scaled = true;
          imageViewTouch.doubleTapDirection = 1;
          imageViewTouch.invalidate();
        }

        // Returning false tells ScaleGestureDetector the event was not handled, so its scale
        // factor keeps accumulating from the last handled event.
        return scaled;
      case 2:
        ImageViewTouch imageViewTouch2 = (ImageViewTouch)this.target;
        float currentScale2 = imageViewTouch2.currentScaleFactor;
        boolean scaled2 = false;
        float newScale2 = detector.getScaleFactor() * currentScale2;
        if (imageViewTouch2.scaleEnabled) {
          // Same as mode 1, but the lower bound is fixed at 0.9.
          float clamped = Math.min(imageViewTouch2.getMaxZoom(), Math.max(newScale2, 0.9F));
          imageViewTouch2.zoomTo(clamped, detector.getFocusX(), detector.getFocusY());
          imageViewTouch2.currentScaleFactor = Math.min(imageViewTouch2.getMaxZoom(), Math.max(clamped, 0.9F));
          scaled2 = true;
          imageViewTouch2.doubleTapDirection = 1;
          imageViewTouch2.invalidate();
        }

        return scaled2;
    }
    return true;
  }
}
