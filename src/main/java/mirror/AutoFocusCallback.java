/*
 * A click switches the held bar to mode 2, then notifies the bar's style listener with 2 if it is
 * not null.
 */
package mirror;

import android.view.View;

import meltavik.best.libcamera.widget.CameraMirrorBottomBar;

/**
 * The mirror bar's top/bottom button: mode 2.
 */
public final class AutoFocusCallback implements View.OnClickListener {
    public final CameraMirrorBottomBar bar;

    public AutoFocusCallback(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setCurBottomBarMode(2);
        if (bar.styleListener != null) {
            bar.styleListener.onMirrorStyleChanged(2);
        }
    }
}
