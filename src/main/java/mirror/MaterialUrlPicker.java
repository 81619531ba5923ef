package mirror;

import android.view.View;

import meltavik.best.libcamera.widget.CameraMirrorBottomBar;

/**
 * The mirror bar's plain mirror button: mode 0, no layout icon selected.
 */
public final class MaterialUrlPicker implements View.OnClickListener {
    public final CameraMirrorBottomBar bar;

    public MaterialUrlPicker(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setCurBottomBarMode(0);
        if (bar.styleListener != null) {
            bar.styleListener.onMirrorStyleChanged(0);
        }
    }
}
