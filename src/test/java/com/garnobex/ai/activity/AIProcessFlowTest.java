/*
 * Drives MainProcessBeforeAdActivity from a photo and an effect to a shown result, to an error
 * tip, or to a cancelled run. openAndGo writes a red PNG, starts the activity with the photo's
 * file URI and an effect in the intent, waits for the GO button and taps it. page finds a screen
 * page by its class under empty_root. waitFor polls a condition while advancing the main looper,
 * so asynchronous server replies and UI posts both get time to run. The server is started before
 * each test.
 */
package com.garnobex.ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.view.ViewAINativeAdProcessing;
import com.garnobex.ai.view.ViewAIPicShow;
import com.garnobex.ai.view.ViewAIResult;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.MaterialsServer;

/** The AI process screen: a picked photo and effect go to the AI processing stand-in, the answer is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AIProcessFlowTest {

    @Before
    public void start() {
        MaterialsServer.start();
    }

    /** An effect as the materials server lists it (stubs/server/data/lists/getGroupAI.json). */
    private static AIEffectBeanMaterial effect(String type) {
        // Only ai_type differs between the tests. The other fields, including the single service
        // URL, stay fixed.
        AIEffectBeanMaterial m = new AIEffectBeanMaterial();
        m.setName("Mono");
        m.setGroup_name("Art");
        m.setAi_type(type);
        m.setAi_url(new String[]{"https://img.photo-service.example/ai"});
        m.setAi_request_area(2073600);
        m.setAi_output_scale(1);
        return m;
    }

    /** Opens the screen on a red 40x30 photo and taps GO once the photo page shows. */
    private MainProcessBeforeAdActivity openAndGo(String type) throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The photo is written to a temporary file because the activity receives it as a file URI
        // under the "uri" extra.
        File file = File.createTempFile("ai_photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("uri", Uri.fromFile(file)).putExtra("ai_material", effect(type));
        MainProcessBeforeAdActivity activity = Robolectric.buildActivity(MainProcessBeforeAdActivity.class, intent).setup().get();
        // The GO button appears only once the photo page has been added, which happens after setup
        // returns.
        waitFor(() -> activity.findViewById(R.id.btn_enhance_watch_ad) != null);
        activity.findViewById(R.id.btn_enhance_watch_ad).performClick();
        return activity;
    }

    /** The page of that type that the controller put into the screen. */
    private static View page(MainProcessBeforeAdActivity activity, Class<?> type) {
        // Only direct children of empty_root are scanned. A missing page fails the test with its
        // class name.
        ViewGroup root = activity.findViewById(R.id.empty_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) return root.getChildAt(i);
        }
        throw new AssertionError(type + " not shown");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30 s of real time. Each pass advances the looper clock by 200 ms and
        // sleeps 20 ms so the request thread can run.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    @Test
    public void theEffectOfThePickedPhotoIsShownAsTheResult() throws Exception {
        MainProcessBeforeAdActivity activity = openAndGo("gray");
        // Right after GO, the processing page is visible.
        assertEquals(View.VISIBLE, page(activity, ViewAINativeAdProcessing.class).getVisibility());
        View resultPage = page(activity, ViewAIResult.class);
        waitFor(() -> resultPage.getVisibility() == View.VISIBLE);
        // Once the result page shows, the processing page must be gone.
        assertEquals(View.GONE, page(activity, ViewAINativeAdProcessing.class).getVisibility());
        ImageView result = activity.findViewById(R.id.enhance_src_or_result_bitmap);
        Bitmap shown = ((BitmapDrawable) result.getDrawable()).getBitmap();
        // The result keeps the 40 px width of the source photo.
        assertEquals(40, shown.getWidth());
        // (20, 15) is the center pixel of the 40x30 photo.
        int p = shown.getPixel(20, 15);
        // the red photo, turned gray by the service: equal channels near red's luminance (76)
        assertTrue(Math.abs(Color.red(p) - Color.blue(p)) < 8 && Math.abs(Color.red(p) - 76) < 12);
    }

    @Test
    public void aFailedRequestShowsTheErrorTip() throws Exception {
        // "sketch" (the list's local entry) is no type the service offers: it answers an error
        MainProcessBeforeAdActivity activity = openAndGo("sketch");
        View tip = activity.findViewById(R.id.dialog_tips_error);
        // The error tip appears only after the service's error reply has arrived and been handled.
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.server_busy_tip), ((TextView) activity.findViewById(R.id.txt_error_content)).getText().toString());
        // After a failure, the GO button's label changes to "Retry".
        assertEquals("Retry", ((TextView) activity.findViewById(R.id.btn_enhance_watch_ad)).getText().toString());
    }

    @Test
    public void stopConfirmedWhileProcessingDropsTheResult() throws Exception {
        MainProcessBeforeAdActivity activity = openAndGo("gray");
        // A back press during processing brings up the stop dialog, and its confirm button is
        // clicked next.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.findViewById(R.id.btn_enhance_processing_cancel_dialog_confirm).performClick();
        // Confirming hides the processing page at once, before any reply.
        assertEquals(View.GONE, page(activity, ViewAINativeAdProcessing.class).getVisibility());
        // 25 passes advance the looper by 5 s in total and wait at least 1 s of real time, so a
        // late reply has time to arrive.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(40);
        }
        // Even if a reply arrives, the result page stays hidden and the photo page is shown again.
        assertEquals(View.GONE, page(activity, ViewAIResult.class).getVisibility());
        assertEquals(View.VISIBLE, page(activity, ViewAIPicShow.class).getVisibility());
    }
}
