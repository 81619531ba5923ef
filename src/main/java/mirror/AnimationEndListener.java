/*
 * A click stores mode 3 as the bar's current mode and reports 3 to the bar's style listener when
 * one is set.
 */
package mirror;

import android.view.View;

import meltavik.best.libcamera.widget.CameraMirrorBottomBar;

/**
 * The mirror bar's thin left/right button: mode 3.
 */
public final class AnimationEndListener implements View.OnClickListener {
    public final CameraMirrorBottomBar bar;

    public AnimationEndListener(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setCurBottomBarMode(3);
        if (bar.styleListener != null) {
            bar.styleListener.onMirrorStyleChanged(3);
        }
    }
}
