/*
 * Applies the frame at a given list position in code, with no click involved. It runs the same
 * sequence as FrameItemClickListener: it sets border type and aspect ratio from the
 * BorderFrameRes, relayouts the preview for square or rectangle shapes, rebuilds the border layer
 * and view, mirrors the values into CameraSettings and notifies that the frame changed.
 */
package meltavik.best.libcamera.activity;

import android.util.Log;

import app.frame.BorderFrameRes;
import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import settings.CameraSettings;

public final class FrameItemSelector {
    public final TemplateCameraActivity activity;

    public FrameItemSelector(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    public final void selectFrameItem(int position) {
        TemplateCameraActivity a = this.activity;
        // Position must index into the activity's frame item list.
        BorderFrameRes f = (BorderFrameRes) TemplateCameraActivity.getFrameItems(a).get(position);
        TemplateCameraActivity.setBorderType(a, f.borderType);
        TemplateCameraActivity.setAspectRatio(a, f.aspectRatio);

        CameraSettings.frameRatio = TemplateCameraActivity.getFrameRatio(a);
        Log.i("LibCamera", "FrameItemClick ratio:" + TemplateCameraActivity.getFrameRatio(a));

        // Both known shapes relayout the preview; any other shape leaves the layout as it is.
        if (TemplateCameraActivity.getFrameShape(a) == FrameBorderManager.FrameShape.SQUARE) {
            a.updatePreviewLayout();
        } else if (TemplateCameraActivity.getFrameShape(a) == FrameBorderManager.FrameShape.RECTANGLE) {
            Log.i("LibCamera", "FrameItemClick RECTANGLE");
            a.updatePreviewLayout();
        }

        a.mBorderInfo.setType(TemplateCameraActivity.getBorderType(a));

        CameraSettings.borderType = TemplateCameraActivity.getBorderType(a);

        a.updateBorderLayer();
        a.refreshBorderInfo();
        // frameNumber 1 draws the border unflipped; every other frameNumber draws the same view
        // but sets the flip flag to true.
        if (a.mBorderInfo.frameNumber == 1) {
            a.updateBorderView(a.mBorderInfo.frameNumber, 1);
            TemplateCameraActivity.setFrameFlipped(a, false);
        } else {
            a.updateBorderView(a.mBorderInfo.frameNumber, 1);
            TemplateCameraActivity.setFrameFlipped(a, true);
        }

        // The aspect ratio is stored last, after the border views are rebuilt, and the
        // frame-changed notice follows it.
        CameraSettings.aspectRatio = TemplateCameraActivity.getAspectRatioValue(a);
        TemplateCameraActivity.notifyFrameChanged(a);
    }
}
