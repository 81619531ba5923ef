/*
 * Holds a drawable, an animate flag, a matrix and a scale for one view, and when run passes all
 * four unchanged to ImageViewTouchBase.setImageDrawable on that view; every mode value takes the
 * same cast and call.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.obvivex.syscollage.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class ImageSetRunnable implements Runnable {
  public final int mode;
  public final ImageView view;
  public final Drawable drawable;
  public final boolean animate;
  public final Matrix matrix;
  public final float scale;

  /**
   * Stores the arguments without checks, so bad input surfaces only in run; a null view there
   * gives NullPointerException at setImageDrawable.
   */
  public ImageSetRunnable(ImageView view, Drawable drawable, boolean animate, Matrix matrix, float scale, int mode) {
    this.mode = mode;
    this.view = view;
    this.drawable = drawable;
    this.animate = animate;
    this.matrix = matrix;
    this.scale = scale;
  }

  @Override
  public final void run() {
    // mode named one of three copies of ImageViewTouchBase (org.obvivex, com.sephiroth, sephiroth);
    // they are one class now. A view of another class makes run throw ClassCastException.
    switch (mode) {
      case 0:
        ImageViewTouchBase imgBase = (ImageViewTouchBase)view;
        imgBase.setImageDrawable(drawable, animate, matrix, scale);
        break;
      case 1:
        ImageViewTouchBase imgBase2 = (ImageViewTouchBase)view;
        imgBase2.setImageDrawable(drawable, animate, matrix, scale);
        break;
      default:
        ImageViewTouchBase imgBase3 = (ImageViewTouchBase)view;
        imgBase3.setImageDrawable(drawable, animate, matrix, scale);
        break;
    }
  }
}
