/*
 * Switches the frame picker to squares. It sets the shape, resets and reloads the frame list from
 * the frame provider and refreshes the adapter. It then moves the ratio-bar selection from the 4:3
 * icon to the 1:1 icon.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import meltavik.best.libcamera.R;

import java.util.ArrayList;

public final class SquareFrameClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public SquareFrameClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TemplateCameraActivity a = this.activity;
        TemplateCameraActivity.setFrameShape(a, FrameBorderManager.FrameShape.SQUARE);
        a.resetFrameItems();
        TemplateCameraActivity.getFrameItems(a).clear();
        ArrayList squareFrames = TemplateCameraActivity.getFrameProvider(a).frames;
        // A null or empty provider list adds nothing, so the cleared frame list stays empty.
        if (squareFrames != null && squareFrames.size() > 0) {
            TemplateCameraActivity.getFrameItems(a).addAll(squareFrames);
        }
        TemplateCameraActivity.getFrameAdapter(a).notifyDataSetChanged();
        TemplateCameraActivity.getFrameRatioBar(a).findViewById(R.id.four2three_id_icon).setSelected(false);
        TemplateCameraActivity.getFrameRatioBar(a).findViewById(R.id.one2one_id_icon).setSelected(true);
    }
}
