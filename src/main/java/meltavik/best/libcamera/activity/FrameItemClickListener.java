/*
 * Applies the tapped frame from the frame list. It reads the BorderFrameRes at the tapped position
 * and pushes its border type and aspect ratio into the activity. It then relayouts the preview,
 * rebuilds the border layer and border view, mirrors frame ratio, border type and aspect ratio
 * into the static CameraSettings, and notifies that the frame changed.
 * FrameItemSelector.selectFrameItem runs the same steps, so the two must be changed together to
 * stay consistent.
 */
package meltavik.best.libcamera.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.frame.BorderFrameRes;
import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import settings.CameraSettings;

public final class FrameItemClickListener implements AdapterView.OnItemClickListener {
    public final TemplateCameraActivity activity;

    public FrameItemClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        TemplateCameraActivity a = this.activity;
        // Only position is used; parent, view and id are ignored. Position must index into the
        // activity's frame item list.
        BorderFrameRes f = (BorderFrameRes) TemplateCameraActivity.getFrameItems(a).get(position);
        TemplateCameraActivity.setBorderType(a, f.borderType);
        TemplateCameraActivity.setAspectRatio(a, f.aspectRatio);

        CameraSettings.frameRatio = TemplateCameraActivity.getFrameRatio(a);
        Log.i("LibCamera", "FrameItemClick ratio:" + TemplateCameraActivity.getFrameRatio(a));

        // SQUARE and RECTANGLE both relayout the preview; any other shape skips the relayout.
        if (TemplateCameraActivity.getFrameShape(a) == FrameBorderManager.FrameShape.SQUARE) {
            a.updatePreviewLayout();
        } else if (TemplateCameraActivity.getFrameShape(a) == FrameBorderManager.FrameShape.RECTANGLE) {
            Log.i("LibCamera", "FrameItemClick RECTANGLE");
            a.updatePreviewLayout();
        }

        // The border info gets the new type before updateBorderLayer and refreshBorderInfo run, so
        // both work with the tapped frame's type.
        a.mBorderInfo.setType(TemplateCameraActivity.getBorderType(a));

        CameraSettings.borderType = TemplateCameraActivity.getBorderType(a);

        a.updateBorderLayer();
        a.refreshBorderInfo();
        // Both branches redraw the border view the same way. Only the flip flag differs: false
        // when frameNumber is 1, true for any other value.
        if (a.mBorderInfo.frameNumber == 1) {
            a.updateBorderView(a.mBorderInfo.frameNumber, 1);
            TemplateCameraActivity.setFrameFlipped(a, false);
        } else {
            a.updateBorderView(a.mBorderInfo.frameNumber, 1);
            TemplateCameraActivity.setFrameFlipped(a, true);
        }

        CameraSettings.aspectRatio = TemplateCameraActivity.getAspectRatioValue(a);
        TemplateCameraActivity.notifyFrameChanged(a);
    }
}
