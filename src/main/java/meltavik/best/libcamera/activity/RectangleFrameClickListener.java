/*
 * Switches the frame picker to rectangles. It sets the shape on the activity, resets the frame
 * items, reloads the list from the frame provider and refreshes the adapter. It then moves the
 * ratio-bar selection from the 1:1 icon to the 4:3 icon.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import meltavik.best.libcamera.R;

import java.util.ArrayList;

public final class RectangleFrameClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public RectangleFrameClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TemplateCameraActivity a = this.activity;
        TemplateCameraActivity.setFrameShape(
                a,
                FrameBorderManager.FrameShape.RECTANGLE);

        a.resetFrameItems();

        TemplateCameraActivity.getFrameItems(a).clear();
        ArrayList rectangleFrames = TemplateCameraActivity.getFrameProvider(a).frames;
        // A null provider list is replaced by an empty one, so the list ends up empty instead of
        // addAll receiving null.
        TemplateCameraActivity.getFrameItems(a).addAll(rectangleFrames == null ? new ArrayList() : rectangleFrames);
        // The adapter must be notified after the list is replaced, or it keeps showing the old
        // frames.
        TemplateCameraActivity.getFrameAdapter(a).notifyDataSetChanged();
        TemplateCameraActivity.getFrameRatioBar(a).findViewById(R.id.one2one_id_icon).setSelected(false);
        TemplateCameraActivity.getFrameRatioBar(a).findViewById(R.id.four2three_id_icon).setSelected(true);
    }
}
