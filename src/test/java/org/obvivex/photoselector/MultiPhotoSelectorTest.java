/*
 * Tests for the multi-photo picker over the photos that DeviceMedia serves from stubs/photos.
 * Albums load on ComponentContainer's executor, which posts its results to the main thread. Every
 * test therefore calls finishLoading before it reads the grid. tap measures and lays out the grid
 * so its cells exist, clicks one cell's image and rebuilds the Uri that the picker returns for
 * that photo.
 */
package org.obvivex.photoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.bramerel.suit.collage.activity.CollageAddPhotoSelector;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.album.ConfigLoader;
import app.component.ComponentContainer;
import start.DeviceMedia;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiPhotoSelectorTest {

    /** Waits for the album load on its executor, then runs what it posts to the main thread. */
    public static void finishLoading() throws Exception {
        // get() blocks until this empty task has run on the executor; idling the looper then
        // delivers what the load posted.
        ComponentContainer.instance.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo of grid cell i (cell 0 is the camera entry) and gives back its Uri. */
    public static Uri tap(GridView grid, int i) {
        // 0x40000000 is MeasureSpec.EXACTLY, so the grid is sized to exactly 1080x1920. Without
        // measure and layout, getChildAt would return null.
        grid.measure(1080 | 0x40000000, 1920 | 0x40000000);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(i).findViewById(R.id.imgView).performClick();
        // The "title" column that DeviceMedia fills is the file name, so this appends the file
        // name to the images content Uri.
        return Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ((org.obvivex.photoselector.view.PhotoItemView) grid.getChildAt(i)).getmItem().title);
    }

    @Test
    public void multiPickKeepsOrderAndStopsAtMax() throws Exception {
        DeviceMedia.serve(new File("stubs/photos"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CollageAddPhotoSelector.class).putExtra("add_size", 2);
        ActivityController<CollageAddPhotoSelector> picker = Robolectric.buildActivity(CollageAddPhotoSelector.class, start).setup();
        MultiPhotoSelectorActivity activity = picker.get();
        finishLoading();

        GridView grid = activity.gridFragement.gridView;
        // The photos are picked as cells 3 then 1, and the result must keep that pick order rather
        // than grid order. The third tap goes over add_size 2, which triggers the toast and adds
        // nothing.
        Uri first = tap(grid, 3);
        Uri second = tap(grid, 1);
        tap(grid, 2);

        assertEquals("You can pick at most 2 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.chooseBarView.getItemCount());
        activity.btOK_1.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(first, second), shadowOf(activity).getResultIntent().getParcelableArrayListExtra("uris"));
        picker.pause().stop().destroy(); // the finished picker goes, and its grid lets go of the thumbnails
    }

    @Test
    public void cameraOpensOnceThePermissionsAreGranted() throws Exception {
        DeviceMedia.serve(new File("stubs/photos"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CollageAddPhotoSelector activity = Robolectric.buildActivity(CollageAddPhotoSelector.class).setup().get();
        finishLoading();

        activity.onCameraClick();
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction()); // asks first
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permissions are granted in the shadow as well, so a later permission check agrees
        // with the result passed in below.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]); // all 0: granted

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void cameraPhotoBackBeforeTheAlbumsLoadIsPicked() throws Exception {
        DeviceMedia.serve(new File("stubs/photos"));
        // The latch holds the executor on this task, so the album load that setup queues behind it
        // cannot run yet.
        CountDownLatch loading = new CountDownLatch(1);
        ComponentContainer.init(RuntimeEnvironment.getApplication(), new ConfigLoader());
        ComponentContainer.instance.executor.submit(() -> { loading.await(); return null; }); // the albums load after this
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CollageAddPhotoSelector.class).putExtra("add_size", 2);
        MultiPhotoSelectorActivity activity = Robolectric.buildActivity(CollageAddPhotoSelector.class, start).setup().get();
        // CameraOutput.imagePath is the static field the picker reads as the camera's output file.
        CameraOutput.imagePath = new File("stubs/photos/Camera/photo1.jpg").getAbsolutePath();

        try {
            activity.onActivityResult(2, Activity.RESULT_OK, null); // the grid is not made yet
            assertEquals(1, activity.chooseBarView.getItemCount());
        } finally {
            // The finally block releases the executor even when an assertion fails, then drains
            // the load so no blocked task carries into later tests.
            loading.countDown();
            finishLoading();
        }
    }
}
