/*
 * Shows or hides the second top bar on each click, reading its current visibility to choose the
 * new one.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import meltavik.best.libcamera.R;

public final class ToggleTopBarClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public ToggleTopBarClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // VISIBLE is 0 while INVISIBLE and GONE are positive, so a hidden bar of either kind
        // becomes visible and a visible bar becomes GONE.
        if (activity.findViewById(R.id.topbar_second).getVisibility() > 0) {
            activity.findViewById(R.id.topbar_second).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.topbar_second).setVisibility(View.GONE);
        }
    }
}
