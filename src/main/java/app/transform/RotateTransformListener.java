/*
 * Subtracts each rotate event's angle from a panel's rotation, so the value accumulates over a
 * gesture: mode 0 updates DrawOnViewPanel.rotation, any other mode mRotationDegrees, e.g. angles
 * 10 then 5 lower it by 15. Events always count as handled.
 */
package app.transform;

import org.obvivex.instasticker.drawonview.DrawOnViewPanel;
import org.obvivex.instasticker.util.ImageTransformPanel;
import org.obvivex.instasticker.util.RotateEvent;
import org.obvivex.instasticker.util.RotateHandler;

public final class RotateTransformListener extends RotateHandler {
  public final int mode;
  public final ImageTransformPanel panel;

  public RotateTransformListener(ImageTransformPanel panel, int mode) {
    super();
    this.mode = mode;
    this.panel = panel;
  }

  @Override
  public final boolean onRotate(RotateEvent event) {
    switch (this.mode) {
      case 0:
        ((DrawOnViewPanel)panel).rotation -= event.getAngle();
        break;
      default:
        panel.mRotationDegrees -= event.getAngle();
        break;
    }
    return true;
  }
}
