/*
 * Applies each pan gesture's delta to a panel: mode 0 treats it as a DrawOnViewPanel and moves
 * offsetX and offsetY, any other mode moves the ImageTransformPanel focus mFocusX and mFocusY.
 * Deltas add up across events, so (5, -3) followed by (2, 1) shifts by (7, -2), and every event
 * counts as handled.
 */
package app.transform;

import android.graphics.PointF;

import org.obvivex.instasticker.drawonview.DrawOnViewPanel;
import org.obvivex.instasticker.util.ImageTransformPanel;
import org.obvivex.instasticker.util.PanEvent;
import org.obvivex.instasticker.util.PanHandler;

public final class PanTransformListener extends PanHandler {
  public final int mode;
  public final ImageTransformPanel panel;

  public PanTransformListener(ImageTransformPanel panel, int mode) {
    super();
    this.mode = mode;
    this.panel = panel;
  }

  @Override
  public final boolean onPan(PanEvent event) {
    switch (this.mode) {
      case 0:
        PointF delta = event.delta;
        DrawOnViewPanel freeDrawView = (DrawOnViewPanel)panel;
        freeDrawView.offsetX += delta.x;
        freeDrawView.offsetY += delta.y;
        break;
      default:
        PointF delta1 = event.delta;
        ImageTransformPanel view = panel;
        view.mFocusX += delta1.x;
        view.mFocusY += delta1.y;
        break;
    }
    return true;
  }
}
