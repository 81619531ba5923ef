/*
 * Drives CollageNewActivity and ShareActivity under Robolectric with native graphics. The save
 * test writes two solid PNGs to the cache and opens the editor with their file URIs. It then
 * presses the share button and expects the started ShareActivity intent to carry a readable saved
 * image, and an AdMob request to appear in the log. The second test expects ShareActivity to
 * finish itself when its URI points at no file. waitForMain moves the paused main looper forward
 * in steps so delayed work posted by the activities can run.
 */
package com.miribex.stylephotocollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.bramerel.suit.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import start.DeviceMedia;

/**
 * Save in the collage editor writes the collage and opens the share screen with it; the editor has
 * asked the ad manager for an interstitial.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageSaveTest {

    @Test
    public void saveWritesCollageAndOpensShare() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        // Two 200 by 150 images, one red and one blue, so the collage has two distinct photos.
        for (int i = 0; i < 2; i++) {
            Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
            b.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add(Uri.fromFile(f));
        }
        DeviceMedia.serve(new File("stubs/photos"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageNewActivity.class);
        // The editor reads its photos from the uris extra.
        intent.putParcelableArrayListExtra("uris", uris);
        CollageNewActivity activity = Robolectric.buildActivity(CollageNewActivity.class, intent).setup().get();
        waitForMain();

        activity.findViewById(R.id.top_share).performClick();
        waitForMain();

        // getNextStartedActivity returns the next intent the activity started that has not been
        // taken yet; null would mean the click started nothing.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Uri saved = share.getParcelableExtra("uri");
        assertNotNull(saved);
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            // A first byte other than -1 shows that the saved URI resolves to non-empty content.
            assertTrue(in.read() >= 0);
        }
        // The editor's interstitial request shows up as a partadmob log line ending in request.
        assertTrue(ShadowLog.getLogsForTag("partadmob").stream().anyMatch(l -> l.msg.endsWith("request")));
    }

    @Test
    public void shareScreenClosesWhenItsImageCannotBeOpened() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        // gone.jpg is never written, so opening it fails.
        intent.putExtra("uri", Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg")));
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    private static void waitForMain() throws InterruptedException {
        // 60 rounds, each a 50 ms real sleep plus 50 ms of looper time. That gives about 3 s for
        // background threads to finish and for posted delays to fall due.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            // the paused main looper's clock moves only when told: let posted delays (the editor's 100 ms) fall due
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
