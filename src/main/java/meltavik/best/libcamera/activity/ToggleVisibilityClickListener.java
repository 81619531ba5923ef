/*
 * Opens or closes the adjust panel on each click and swaps the adjust button's image to match.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class ToggleVisibilityClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public ToggleVisibilityClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only INVISIBLE counts as closed, so a panel in the VISIBLE or GONE state goes to
        // INVISIBLE and shows the off image.
        if (TemplateCameraActivity.getAdjustPanel(activity).getVisibility() == View.INVISIBLE) {
            TemplateCameraActivity.getAdjustPanel(activity).setVisibility(View.VISIBLE);

            TemplateCameraActivity.getAdjustButton(activity).setImageBitmap(TemplateCameraActivity.getAdjustOnBitmap(activity));
        } else {
            TemplateCameraActivity.getAdjustPanel(activity).setVisibility(View.INVISIBLE);
            TemplateCameraActivity.getAdjustButton(activity).setImageBitmap(TemplateCameraActivity.getAdjustOffBitmap(activity));
        }
    }
}
