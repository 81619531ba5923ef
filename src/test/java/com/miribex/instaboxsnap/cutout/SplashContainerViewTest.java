package com.miribex.instaboxsnap.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.obvivex.lib.screen.ScreenInfoUtil;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
        Bitmap photo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        editor.setSrcBitmap(photo, mask, size);
        editor.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        editor.layout(0, 0, size, size);
        editor.setStrokeWidth(30);
        editor.setAddMode(true);
        draw(editor);

        brush(editor, size / 2f);
        Bitmap cut = editor.getForeResultBitmap();
        assertEquals(Color.RED, cut.getPixel(size / 2, size / 2));
        assertEquals(0, Color.alpha(cut.getPixel(size / 2, 20)));
        assertTrue(editor.hasAddPath());

        editor.setAddMode(false);
        brush(editor, size / 2f);
        assertEquals(0, Color.alpha(editor.getForeResultBitmap().getPixel(size / 2, size / 2)));
    }

    private static int size;

    /** A finger stroke across the editor at height y, each move drawn as the screen would. */
    private static void brush(SplashContainerView editor, float y) {
        View splash = SplashContainerView.getSplashView(editor);
        long t = SystemClock.uptimeMillis();
        splash.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (float x = 30; x <= size - 10; x += 20) {
            splash.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            draw(editor);
        }
        splash.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, size - 10, y, 0));
    }

    private static void draw(SplashContainerView editor) {
        editor.draw(new Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)));
    }
}
