/*
 * Opens the single-pick photo selector over stub media, taps the third grid cell and checks that
 * SquareActivity is started with that photo's uri.
 */
package com.miribex.instaboxsnap.photoseletor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.miribex.stylephotocollage.activity.SquareActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.photoselector.MultiPhotoSelectorTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.DeviceMedia;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SinglePickTest {

    @Test
    public void singlePickHandsOnTheUri() throws Exception {
        // Media is served from the stub folder before the activity queries it.
        DeviceMedia.serve(new File("stubs/photos"));
        BsSquarePhotoSelectorActivity activity = Robolectric.buildActivity(BsSquarePhotoSelectorActivity.class).setup().get();
        // The grid is read only after loading has finished.
        MultiPhotoSelectorTest.finishLoading();

        GridView grid = activity.gridFragement.gridView;
        // tap returns the uri of the tapped cell, index 2.
        Uri picked = MultiPhotoSelectorTest.tap(grid, 2);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picked, next.getParcelableExtra("uri"));
    }
}
