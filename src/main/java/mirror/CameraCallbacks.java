/*
 * A click puts the held bar into mode 1 and, when a style listener is attached, reports mode 1 to
 * it.
 */
package mirror;

import android.view.View;

import meltavik.best.libcamera.widget.CameraMirrorBottomBar;

/**
 * The mirror bar's left/right button: mode 1.
 */
public final class CameraCallbacks implements View.OnClickListener {
    public final CameraMirrorBottomBar bar;

    public CameraCallbacks(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setCurBottomBarMode(1);
        if (bar.styleListener != null) {
            bar.styleListener.onMirrorStyleChanged(1);
        }
    }
}
