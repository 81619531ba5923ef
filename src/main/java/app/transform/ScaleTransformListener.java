package app.transform;

import android.view.ScaleGestureDetector;

import org.obvivex.instasticker.util.ImageTransformPanel;
import org.obvivex.syscollage.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * mode picks the target: 0 a DrawOnViewPanel, 1 and 2 two ImageViewTouch classes, anything else an
 * ImageTransformPanel.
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
      case 0:
        org.obvivex.instasticker.drawonview.DrawOnViewPanel freeDrawView = (org.obvivex.instasticker.drawonview.DrawOnViewPanel)target;
        freeDrawView.scale *= detector.getScaleFactor();
        // Scale is clamped to 0.1 to 10, e.g. 8 × 1.5 = 12 is stored as 10.
        freeDrawView.scale = Math.max(0.1F, Math.min(freeDrawView.scale, 10.0F));
        break;
      case 1:
        detector.getCurrentSpan();
        detector.getPreviousSpan();
        ImageViewTouch imageViewTouch = (ImageViewTouch)this.target;
        float currentScale = imageViewTouch.s;
        boolean scaled = false;
        float newScale = detector.getScaleFactor() * currentScale;
        // When y is false nothing changes and false is returned.
        if (imageViewTouch.y) {
          // The new scale is clamped between g and the max zoom, e.g. s = 2, factor 1.5, max zoom
          // 2.5 gives 2.5.
          float ns = Math.min(imageViewTouch.getMaxZoom(), Math.max(newScale, imageViewTouch.g));
          imageViewTouch.j(ns, detector.getFocusX(), detector.getFocusY());
          imageViewTouch.s = Math.min(imageViewTouch.getMaxZoom(), Math.max(ns, imageViewTouch.g));
          scaled = true;
          imageViewTouch.u = 1;
          imageViewTouch.invalidate();
        }

        // Returning false tells ScaleGestureDetector the event was not handled, so its scale
        // factor keeps accumulating from the last handled event.
        return scaled;
      case 2:
        detector.getCurrentSpan();
        detector.getPreviousSpan();
        com.sephiroth.android.library.imagezoom.ImageViewTouch imageViewTouch2 = (com.sephiroth.android.library.imagezoom.ImageViewTouch)this.target;
        float currentScale2 = imageViewTouch2.r;
        boolean scaled2 = false;
        float newScale2 = detector.getScaleFactor() * currentScale2;
        if (imageViewTouch2.x_3) {
          // Same as mode 1, but the lower bound is fixed at 0.9.
          float ns = Math.min(imageViewTouch2.getMaxZoom(), Math.max(newScale2, 0.9F));
          imageViewTouch2.j(ns, detector.getFocusX(), detector.getFocusY());
          imageViewTouch2.r = Math.min(imageViewTouch2.getMaxZoom(), Math.max(ns, 0.9F));
          scaled2 = true;
          imageViewTouch2.t = 1;
          imageViewTouch2.invalidate();
        }

        return scaled2;
      default:
        ImageTransformPanel view = (ImageTransformPanel)this.target;
        view.mScaleFactor *= detector.getScaleFactor();
        view.mScaleFactor = Math.max(0.1F, Math.min(view.mScaleFactor, 10.0F));
        break;
    }
    return true;
  }
}
