/*
 * A click makes mode 5 the bar's current mode, then passes 5 to the bar's style listener when that
 * listener exists.
 */
package mirror;

import android.view.View;

import meltavik.best.libcamera.widget.CameraMirrorBottomBar;

/**
 * The mirror bar's four-quarter button: mode 5.
 */
public final class ToastRunnable implements View.OnClickListener {
    public final CameraMirrorBottomBar bar;

    public ToastRunnable(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setCurBottomBarMode(5);
        if (bar.styleListener != null) {
            bar.styleListener.onMirrorStyleChanged(5);
        }
    }
}
