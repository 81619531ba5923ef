/*
 * A click sets the bar's current mode to 6 and then, only if the bar has a style listener, passes
 * the same mode to it.
 */
package mirror;

import android.view.View;

import meltavik.best.libcamera.widget.CameraMirrorBottomBar;

/**
 * The mirror bar's inverted top/bottom button: mode 6.
 */
public final class AlbumPreviewClickListener implements View.OnClickListener {
    public final CameraMirrorBottomBar bar;

    public AlbumPreviewClickListener(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setCurBottomBarMode(6);
        if (bar.styleListener != null) {
            bar.styleListener.onMirrorStyleChanged(6);
        }
    }
}
