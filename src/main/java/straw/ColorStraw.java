/*
 * Picks colours from sampleBitmap, which the caller sets together with sampleWidth and
 * sampleHeight. setEnabled(true) shows the pointer at the snapshot's centre. Each down or move on
 * the pointer view reads the clamped pixel, shows it on the pointer and passes it to
 * colorListener. lockListener is told on down and again on up or cancel. Disabling hides the
 * pointer and recycles the snapshot, so a new snapshot must be set before the next use.
 */
package straw;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.ColorChangeListener2;

import org.obvivex.syslayerselector.widget.pointer.TouchPointView;

/**
 * Colour picker over a snapshot: while enabled, the pointer view takes the touches, follows the
 * finger, and reports the snapshot's colour under it as the new background colour.
 */
public class ColorStraw implements View.OnTouchListener {
    public final Context context;
    public final TouchPointView pointerView;
    public TouchLockable lockListener;
    public ColorChangeListener2 colorListener;
    public Bitmap sampleBitmap;
    public int sampleWidth;
    public int sampleHeight;

    public ColorStraw(Context context, TouchPointView pointerView) {
        this.context = context;
        this.pointerView = pointerView;
        // Registering here makes this object receive every touch on the pointer view.
        pointerView.setOnTouchListener(this);
    }

    /** Drops the snapshot. */
    public void reset() {
        if (sampleBitmap != null && !sampleBitmap.isRecycled()) {
            sampleBitmap.recycle();
        }
        sampleBitmap = null;
        sampleWidth = 0;
        sampleHeight = 0;
    }

    public void setEnabled(boolean enabled) {
        if (enabled) {
            pointerView.setVisibility(View.VISIBLE);
            pointerView.setPoint(sampleWidth / 2f, sampleHeight / 2f);
        } else {
            pointerView.setVisibility(View.GONE);
            reset();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a usable snapshot the touch is not consumed and passes on to other handlers.
        if (sampleBitmap == null || sampleBitmap.isRecycled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (lockListener != null) {
                    lockListener.Stawing(true);
                }
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (lockListener != null) {
                    lockListener.Stawing(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void pick(float x, float y) {
        // Clamps to the last pixel: with sampleWidth 300, a touch at x 312 reads column 299, and a
        // negative x reads column 0.
        int px = Math.max(0, Math.min(sampleWidth - 1, (int) x));
        int py = Math.max(0, Math.min(sampleHeight - 1, (int) y));
        // Forces full alpha, so a transparent pixel in the snapshot still gives an opaque colour.
        int color = sampleBitmap.getPixel(px, py) | 0xff000000;
        pointerView.setPoint(px, py);
        pointerView.setColor(color);
        if (colorListener != null) {
            colorListener.onColorChanged(color, true);
        }
    }
}
