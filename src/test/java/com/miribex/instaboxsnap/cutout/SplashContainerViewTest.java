/*
 * Tests three cut-out views. SplashContainerView is the mask editor: a brush stroke in add mode
 * lets the photo through the mask, and the same stroke in eraser mode clears it. BFWithFilterView
 * scales a body cut-out to a share of its width on the bottom edge, and CEffectDrawable animates
 * from the raw picture to the effect picture. The static size field and the brush and draw helpers
 * serve only the mask editor test, which sets size before using them.
 */
package com.miribex.instaboxsnap.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miribex.instaboxsnap.cutout.backfore.BFWithFilterView;
import com.miribex.instaboxsnap.cutout.card.CEffectDrawable;

import org.junit.Test;
import org.obvivex.lib.screen.ScreenInfoUtil;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The cut-out mask is edited by brushing over the photo in the mask editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashContainerViewTest {

    @Test
    public void brushPathAddsToTheMaskAndEraserTakesItAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashContainerView editor = new SplashContainerView(activity);
        // the editing area is a square of screen width, as AdjustMaskActivity sizes it
        size = ScreenInfoUtil.screenWidth(activity);
        // A fully red photo makes any pixel the mask lets through read as red.
        Bitmap photo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // A new bitmap is fully transparent, so before brushing nothing of the photo shows in the
        // result.
        Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        editor.setSrcBitmap(photo, mask, size);
        // Measured and laid out at exactly size, so view and bitmap coordinates coincide.
        editor.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        editor.layout(0, 0, size, size);
        // A 30-pixel brush along the middle row covers about 15 pixels either side, far from row
        // 20.
        editor.setStrokeWidth(30);
        editor.setAddMode(true);
        // One draw before the first touch, as the screen would render the view before it is
        // touched.
        draw(editor);

        brush(editor, size / 2f);
        Bitmap cut = editor.getForeResultBitmap();
        assertEquals(Color.RED, cut.getPixel(size / 2, size / 2));
        // Row 20 lies outside the stroke, so it stays transparent.
        assertEquals(0, Color.alpha(cut.getPixel(size / 2, 20)));
        assertTrue(editor.hasAddPath());

        // The eraser brushing the same row clears what the add stroke let through.
        editor.setAddMode(false);
        brush(editor, size / 2f);
        assertEquals(0, Color.alpha(editor.getForeResultBitmap().getPixel(size / 2, size / 2)));
    }

    @Test
    public void bodyFillsItsShareOfTheWidthStandingOnTheBottom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BFWithFilterView effect = new BFWithFilterView(activity);
        // w_percent 0.5 makes the body half the view's width, as the asserts below check.
        effect.configWithJson("", "{\"w_percent\":0.5}");
        // a 200x200 cut-out whose person fills the lower middle 100x100
        Bitmap body = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(body).drawRect(50, 100, 150, 200, red);
        // The rect marks the opaque person inside the 200x200 cut-out.
        effect.setBodyContent(body, new RectF(50, 100, 150, 200));
        effect.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        effect.layout(0, 0, 400, 400);
        Bitmap shown = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        effect.draw(new Canvas(shown));

        // the person is half the width wide, centred, on the bottom edge
        assertEquals(Color.RED, shown.getPixel(110, 390));
        // Half of 400 is 200 wide, centred, so the person spans x from 100 to 300 and both 110 and
        // 290 fall inside.
        assertEquals(Color.RED, shown.getPixel(290, 390));
        // The 100x100 person is scaled to 200 wide and so 200 tall, standing on the bottom edge
        // from y 200 to 400, which covers y 210.
        assertEquals(Color.RED, shown.getPixel(200, 210));
    }

    @Test
    public void effectCardRevealsTheSecondPicture() throws Exception {
        Bitmap raw = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        raw.eraseColor(Color.RED);
        Bitmap effect = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        effect.eraseColor(Color.BLUE);
        // The supplier hands over the raw picture first and the effect picture second.
        CEffectDrawable card = new CEffectDrawable(() -> new Bitmap[]{raw, effect});
        card.setBounds(0, 0, 100, 100);
        card.start();
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(shown));
        // At the start of the animation the left edge still shows the raw picture.
        assertEquals(Color.RED, shown.getPixel(5, 50));

        // a second into the reveal the left part shows the effect picture
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        // Up to 100 rounds, each drawing, sleeping 20 ms of real time and running posted
        // main-thread work, until the left edge turns blue; this covers an animation driven by
        // either clock.
        for (int i = 0; i < 100 && shown.getPixel(5, 50) != Color.BLUE; i++) {
            card.draw(new Canvas(shown));
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.BLUE, shown.getPixel(5, 50));
    }

    /**
     * Side of the square editing area, set by the mask editor test before brush and draw use it.
     */
    private static int size;

    /** A finger stroke across the editor at height y, each move drawn as the screen would. */
    private static void brush(SplashContainerView editor, float y) {
        // Touches go to the splash view inside the editor, not to the editor itself.
        View splash = SplashContainerView.getSplashView(editor);
        long t = SystemClock.uptimeMillis();
        // Down at x 10, moves every 20 pixels from 30 up to size - 10, then up there; with size
        // 320 that is 15 moves, at 30, 50, ..., 310.
        splash.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (float x = 30; x <= size - 10; x += 20) {
            splash.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            draw(editor);
        }
        splash.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, size - 10, y, 0));
    }

    private static void draw(SplashContainerView editor) {
        // Draws into a throwaway bitmap so the view's drawing code runs after each move.
        editor.draw(new Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)));
    }
}
