/*
 * Checks that an online material resource downloads its zip from a URI, reports progress through
 * the callback, and unpacks the zip into its folder in the local store. The test builds the served
 * zip in a temporary folder and points the resource's URI, zip path and content path at it. It
 * then waits on a latch for the download callback, runs extraction, and looks for one file per zip
 * entry.
 */
package app.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import downloader.ResultCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaterialResTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void groupIsDownloadedAndUnzippedIntoTheLocalStore() throws Exception {
        // the group served: a zip of two sticker images
        File served = tmp.newFile("cute.zip");
        // Each entry holds only four bytes, because the checks look only for one extracted file
        // per entry name.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(served))) {
            for (String name : new String[]{"1.png", "2.png"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
                zip.closeEntry();
            }
        }
        File store = tmp.newFolder("stickers");
        MaterialRes res = new MaterialRes();
        res.contentType = WBRes.LocationType.ONLINE;
        res.contentUriPath = served.toURI().toString();
        res.rootFileName = store.getPath();
        res.uniqueName = "cute";
        // The final checks look for the entries under store/cute, which is the folder given as the
        // content file path, so the zip path and the file path must share the store folder.
        res.contentZipPath = store.getPath() + "/cute.zip";
        res.contentFilePath = store.getPath() + "/cute";
        // The store is still empty, so the resource must not count as downloaded before the call.
        assertFalse(res.isContentDownloaded());

        FragmentActivityTemplate activity = Robolectric.buildActivity(FragmentActivityTemplate.class).get();
        // Both success and failure release the latch, so a failed download ends the wait early and
        // fails the ok check rather than the timeout.
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicBoolean ok = new AtomicBoolean();
        final AtomicInteger progress = new AtomicInteger();
        res.downloadContent(activity, new ResultCallback() {
            public void onProgress(int percent) {
                progress.set(percent);
            }

            public void onSuccess() {
                ok.set(true);
                done.countDown();
            }

            public void onFailure() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(ok.get());
        // The last percentage reported through onProgress must be 100.
        assertEquals(100, progress.get());
        res.extractContent();
        // Extraction is run by hand after the callback, and the downloaded check is asserted only
        // after it has run.
        assertTrue(res.isContentDownloaded());
        assertTrue(new File(store, "cute/1.png").isFile());
        assertTrue(new File(store, "cute/2.png").isFile());
    }
}
