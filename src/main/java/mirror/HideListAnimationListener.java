/*
 * A click sets mode 4 on the bar first and only then reports mode 4 to the bar's style listener,
 * if there is one.
 */
package mirror;

import android.view.View;

import meltavik.best.libcamera.widget.CameraMirrorBottomBar;

/**
 * The mirror bar's three-strip button: mode 4.
 */
public final class HideListAnimationListener implements View.OnClickListener {
    public final CameraMirrorBottomBar bar;

    public HideListAnimationListener(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setCurBottomBarMode(4);
        if (bar.styleListener != null) {
            bar.styleListener.onMirrorStyleChanged(4);
        }
    }
}
