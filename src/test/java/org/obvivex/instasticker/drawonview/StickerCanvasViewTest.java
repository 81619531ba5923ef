/*
 * Walks one sticker through StickerCanvasView with native graphics: placement, rendering into
 * getResultBitmap, a one-finger drag, a corner-button scale and a tap on the remove button. Touch
 * events go through dispatchTouchEvent, so each gesture passes through the view's own handling.
 * The pixel checks read the rendered result after each step.
 */
package org.obvivex.instasticker.drawonview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instasticker.core.Sticker;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasViewTest {

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the final 0 is the meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void placedStickerIsDrawnMovedScaledAndDeleted() {
        StickerCanvasView canvas = new StickerCanvasView(RuntimeEnvironment.getApplication());
        canvas.initCanvas();
        // A 400 by 400 layout gives the canvas its size before any sticker is added.
        canvas.layout(0, 0, 400, 400);
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Sticker sticker = new Sticker(400);
        sticker.setBitmap(red);
        Matrix translate = new Matrix();
        translate.postTranslate(50, 50);
        // The second matrix moves the sticker by (50, 50); the checks below expect it to cover
        // 50..150 on both axes.
        canvas.addSticker(sticker, new Matrix(), translate, new Matrix());

        Bitmap result = canvas.getResultBitmap();
        assertEquals(Color.RED, result.getPixel(100, 100));
        // 0 is a fully transparent pixel outside the sticker.
        assertEquals(0, result.getPixel(10, 10));

        // drag from inside the sticker by (100, 100)
        touch(canvas, MotionEvent.ACTION_DOWN, 100, 100);
        touch(canvas, MotionEvent.ACTION_MOVE, 200, 200);
        touch(canvas, MotionEvent.ACTION_UP, 200, 200);
        result = canvas.getResultBitmap();
        // After the drag the sticker spans 150..250, so (100, 100) is empty and (200, 200) is red.
        assertEquals(0, result.getPixel(100, 100));
        assertEquals(Color.RED, result.getPixel(200, 200));

        // drag the bottom-right button from (250, 250) outward: the sticker doubles about its middle (200, 200)
        touch(canvas, MotionEvent.ACTION_DOWN, 250, 250);
        touch(canvas, MotionEvent.ACTION_MOVE, 300, 300);
        touch(canvas, MotionEvent.ACTION_UP, 300, 300);
        float[] c = canvas.getStickers().get(0).getCorners();
        // After doubling about (200, 200), the sticker runs from 100 to 300: c[0] is the first
        // corner's x and c[4] the third corner's x.
        assertEquals(100f, c[0], 0.5f);
        assertEquals(300f, c[4], 0.5f);

        // the top-left button removes it
        assertSame(sticker, canvas.getCurRemoveSticker());
        touch(canvas, MotionEvent.ACTION_DOWN, 100, 100);
        // A single down on that button removes the sticker, and the result bitmap must still be
        // produced for the empty canvas.
        assertEquals(0, canvas.getStickersCount());
        assertNotNull(canvas.getResultBitmap());
    }
}
