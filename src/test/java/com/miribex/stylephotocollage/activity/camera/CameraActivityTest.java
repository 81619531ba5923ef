/*
 * Tests the camera screen on Robolectric's shadow camera with native graphics. It covers
 * white-balance and flash buttons changing Camera.Parameters, and a countdown shot that flows into
 * PreviewActivity and then ShareActivity. It also covers two border pieces from the camera
 * library. The shutter test chains screens by taking the intent each activity started and building
 * the next activity from it. Saving must leave the previewed bitmap drawable and record one image
 * in DeviceMedia.
 */
package com.miribex.stylephotocollage.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.DeviceMedia;

import java.io.File;
import java.time.Duration;

import com.miribex.stylephotocollage.activity.ShareActivity;

import meltavik.best.libcamera.R;
import meltavik.best.libcamera.activity.TemplateCameraActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    @Test
    public void whiteBalanceButtonSetsCameraParameters() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.findViewById(R.id.wb_daylight).performClick();
        // The camera is read back through the activity's camera loader, so the check sees the
        // parameters the click applied.
        Camera camera = TemplateCameraActivity.getCameraLoader(activity).camera;
        assertEquals("daylight", camera.getParameters().getWhiteBalance());
    }

    @Test
    public void flashWithoutTorchTurnsOffAgain() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Camera camera = TemplateCameraActivity.getCameraLoader(activity).camera;
        Camera.Parameters parameters = camera.getParameters();
        // The shadow camera is given auto, on and off as supported flash modes so the button has
        // modes to step through. setParameters commits them before any click.
        shadowOf(parameters).setSupportedFlashModes("auto", "on", "off");
        camera.setParameters(parameters);
        for (int i = 0; i < 3; i++) { // off, auto, on, then off again
            activity.findViewById(R.id.img_lightflash).performClick();
        }
        assertEquals("off", camera.getParameters().getFlashMode());
    }

    @Test
    public void shutterWithCountdownTakesPictureThatPreviewShows() throws Exception {
        DeviceMedia.serve(new File("stubs/photos"));
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.findViewById(R.id.count_down).performClick(); // countdown 3 s
        activity.findViewById(R.id.camera_shutter).performClick();
        // 2.5 s is short of the 3 s countdown, so no picture may have been taken yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(activity.picSrcList.isEmpty()); // still counting down
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) { // the pictures are saved on a worker thread
            Thread.sleep(50);
            // Each round also advances the looper by 200 ms. This carries the countdown past 3 s
            // and lets results posted from the worker run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, next).setup().get();
        assertEquals(64, preview.src.getWidth());
        assertNotNull(((ImageView) preview.findViewById(R.id.preview_image)).getDrawable());

        preview.findViewById(R.id.preview_save).performClick();
        Intent share = null;
        for (int i = 0; i < 50 && share == null; i++) { // saved on a worker thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(preview).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ImageView shown = preview.findViewById(R.id.preview_image);
        assertFalse(((BitmapDrawable) shown.getDrawable()).getBitmap().isRecycled()); // still drawn
        // Saving must record one image, and that file must decode to the same 64-pixel width as
        // the preview source.
        assertEquals(1, DeviceMedia.saved.size());
        assertEquals(64, BitmapFactory.decodeFile(DeviceMedia.saved.get(0).getPath()).getWidth());
    }

    @Test
    public void thinMirrorBorderHasItsOwnFrame() {
        meltavik.best.libcamera.Border.BorderInfo info = new meltavik.best.libcamera.Border.BorderInfo();
        info.setType(meltavik.best.libcamera.Border.BorderInfo.BorderType.THIN_MIRROR);
        // setType fills frameNumber from the border type, and THIN_MIRROR must map to frame 16.
        assertEquals(16, info.frameNumber);
    }

    @Test
    public void tappingABorderInTheGridStripSelectsIt() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The strip is built with no attribute set, then given a catalog of one-to-one frames.
        meltavik.best.libcamera.Border.FrameBorderGridLayer strip = new meltavik.best.libcamera.Border.FrameBorderGridLayer(activity, null);
        strip.setListAdapter(new app.frame.FrameBorderCatalog(meltavik.best.libcamera.Border.Resource.FrameBorderManager.FrameShape.ONETOONE));
        // performItemClick with position 1 and id 1 runs the list's item-click listener as a tap
        // on the second border would, so the adapter's selectedPos becomes 1.
        strip.listView.performItemClick(null, 1, 1);
        assertEquals(1, strip.borderAdapter.selectedPos);
    }
}
