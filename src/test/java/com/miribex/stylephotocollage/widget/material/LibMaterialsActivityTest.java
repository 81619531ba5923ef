/*
 * Tests the sticker material store and the image loader against local HTTP servers. The first test
 * starts MaterialsServer and taps the first sticker pack in LibMaterialsActivity. It waits until
 * the Cute folder has files and no Cute.zip remains beside it, then deletes the group in
 * LibMaterialSetting through its confirmation dialog. The second test uses a server that holds
 * back each response's second half, so two loads of the same icon overlap, and checks that both
 * callbacks get a complete bitmap. waitFor polls with real sleeps while idling the main looper,
 * because work runs on other threads and callbacks posted to the main looper need idling.
 */
package com.miribex.stylephotocollage.widget.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.widget.sticker_online.ViewStickerBarView;
import com.miribex.stylephotocollage.widget.sticker_online.online.AsyncLoadImage;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.MaterialsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibMaterialsActivityTest {

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // At most 200 rounds of 50 ms, about 10 s. It returns without failing, so the assertions
        // after each call decide.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storeDownloadsAGroupIntoTheBarsFolderAndTheManagerDeletesIt() throws Exception {
        MaterialsServer.start();
        LibMaterialsActivity store = Robolectric.buildActivity(LibMaterialsActivity.class).setup().get();
        final RecyclerView list = store.findViewById(R.id.material_list);
        waitFor(() -> list.getAdapter() != null);
        // The list is measured and laid out by hand at 1080 by 4000 so the RecyclerView creates
        // its child rows; without a layout it has no child to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // rows: the banner, the group's title, then its sticker packs; the first pack is "Cute"
        list.getChildAt(2).performClick();
        final File cute = new File(ViewStickerBarView.getDownloadDir(store), "Cute");
        // Requiring the zip to be gone, as well as files to be present, keeps the checks from
        // running before extraction ends.
        waitFor(() -> cute.list() != null && cute.list().length > 0 && !new File(cute.getPath() + ".zip").exists());
        assertTrue(cute.list().length > 0);
        assertTrue(cute.list()[0].endsWith(".png"));

        LibMaterialSetting manager = Robolectric.buildActivity(LibMaterialSetting.class).setup().get();
        ListView groups = manager.findViewById(R.id.content_list);
        // The manager lists a single downloaded group, the one just fetched.
        assertEquals(1, groups.getAdapter().getCount());
        // getView builds a fresh row for position 0, and clicking its delete button opens the
        // confirmation dialog confirmed on the next line.
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.delete).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the confirmation posted before the folder and the list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!cute.exists());
        assertEquals(0, groups.getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoLoadsOfTheSameIconAtOnceBothGetTheWholeImage() throws Exception {
        Bitmap icon = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // Each channel stays below 256 because x and y stop at 63, and 63 * 4 = 252; the varied
        // pixels keep the PNG from being trivially small.
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) icon.setPixel(x, y, Color.rgb(x * 4, y * 4, (x ^ y) * 4));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        // the icon's host sends each answer's first half, and the rest once the second load has begun
        CountDownLatch rest = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets a second request be served while the first handler is blocked on the
        // latch.
        host.setExecutor(Executors.newCachedThreadPool());
        host.createContext("/", exchange -> {
            asked.incrementAndGet();
            // The full length is declared up front, so the client keeps reading until the rest
            // arrives.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes, 0, bytes.length / 2);
                out.flush();
                // Blocks for up to 10 s; if the latch times out, the rest is written anyway.
                rest.await(10, TimeUnit.SECONDS);
                out.write(bytes, bytes.length / 2, bytes.length - bytes.length / 2);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
        });
        host.start();
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + host.getAddress().getPort() + "/group.png";
        String path = new File(context.getExternalFilesDir(null), "group.png").getPath();
        final Bitmap[] got = new Bitmap[2];
        final boolean[] done = new boolean[2];
        for (int i = 0; i < 2; i++) {
            final int n = i;
            AsyncLoadImage.getInstance().loadImageBitamp(context, url, path, new AsyncLoadImage.ImageCallback() {
                public void imageLoaded(Bitmap bitmap) { got[n] = bitmap; done[n] = true; }
                public void imageLoadedError(Exception e) { done[n] = true; }
            }, 1);
            // After the first load, the test waits until its request has reached the server and
            // pauses 300 ms, so the first download is in progress when the second begins.
            if (i == 0) {
                waitFor(() -> asked.get() == 1);
                Thread.sleep(300);
            }
        }
        // The second load either calls back early or reaches the server as a second request. Only
        // then is the latch released so the first response completes.
        waitFor(() -> done[1] || asked.get() == 2);
        rest.countDown();
        waitFor(() -> done[0] && done[1]);
        host.stop(0);
        // Both bitmaps must match the source at the last pixel. A null left by an error callback
        // would throw here.
        for (Bitmap bitmap : got) assertEquals(icon.getPixel(63, 63), bitmap.getPixel(63, 63));
    }
}
