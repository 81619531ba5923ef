/*
 * Exercises the doodle editor under Robolectric with native graphics. setUp builds a DoodleView
 * over a white 100x100 photo, and its listener picks a red brush of size 6 once the view is ready
 * and keeps every output result in the output field. setUp then wires a touch detector, lays the
 * view out and drags one horizontal stroke, which each test inspects. The first two tests read
 * that stroke back through output(), undo and redo. The third drives the paint panel's two
 * adapters in order (paint, tile paint, color) and checks the color it reports.
 */
package com.miribex.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.doodle.core.IDoodle;
import com.miribex.doodle.core.IDoodleSelectableItem;
import com.miribex.doodle.data.DoodleStickerRes;
import com.miribex.doodle.data.PaintItemRes;
import com.miribex.doodle.doodleitem.color.DoodleColor;
import com.miribex.doodle.doodleitem.pen.DoodlePen;
import com.miribex.doodle.view.bottomview.PaintWithColorsView;
import com.miribex.doodle.view.bottomview.adapters.BaseSelectableAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleViewTest {
    private DoodleView view;
    /**
     * Written only by onOutput; each test reads it straight after view.output(), so the asserts
     * rely on that callback having run before output() returns.
     */
    private DoodleStickerRes output;

    @Before
    public void setUp() {
        // The photo fixes the output's coordinate space; the view is laid out at twice this size
        // below.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        view = new DoodleView(RuntimeEnvironment.getApplication(), photo, true, new IDoodleListener() {
            @Override
            public void onReady(IDoodle doodle) {
                doodle.setPen(DoodlePen.BRUSH);
                doodle.setColor(new DoodleColor(Color.RED));
                doodle.setSize(6);
            }

            @Override
            public void onOutput(IDoodle doodle, DoodleStickerRes res, Runnable callback) {
                output = res;
            }
        });
        DoodleOnTouchGestureListener listener = new DoodleOnTouchGestureListener(view, new DoodleOnTouchGestureListener.ISelectionListener() {
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem item, boolean selected) {
            }

            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {
            }
        });
        // The dispatched events below reach the gesture listener only through this detector, so it
        // must be set before the drag.
        view.setDefaultTouchDetector(new DoodleTouchDetector(RuntimeEnvironment.getApplication(), listener));
        // a 200 x 200 view shows the 100 x 100 photo at twice its size
        view.layout(0, 0, 200, 200);
        // a drag on screen from (40, 40) to (160, 40) is a stroke in the photo from (20, 20) to (80, 20)
        long t = SystemClock.uptimeMillis();
        // All three events share down time t and step 10 ms apart, so the detector sees one
        // continuous gesture from down to up.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 160, 40, 0));
    }

    @Test
    public void strokeIsDrawnIntoTheOutput() {
        // The single drag in setUp has made exactly one item.
        assertEquals(1, view.getItemCount());
        view.output();
        // The source rect is 100 wide, the photo's width and not the view's 200, so output
        // coordinates are photo pixels.
        assertEquals(100, output.getSrcRect().width());
        // (50, 20) is the midpoint of the stroke from (20, 20) to (80, 20), and a size-6 brush
        // keeps the sticker under 10 pixels tall.
        assertTrue(output.getStickerRect().contains(50, 20));
        assertTrue(output.getStickerRect().height() < 10);
        Bitmap strokes = output.getStickerBitmap();
        // The sticker bitmap starts at the sticker rect's corner, so photo coordinates are shifted
        // by its left and top; with left 17 and top 16 the pixel read is (33, 4).
        assertEquals(Color.RED, strokes.getPixel(50 - output.getStickerRect().left, 20 - output.getStickerRect().top));
    }

    @Test
    public void undoRemovesTheStrokeAndRedoBringsItBack() {
        // undo returns true because there was a stroke to take back.
        assertTrue(view.undo());
        assertEquals(0, view.getItemCount());
        view.output();
        // With no items left, output carries no sticker bitmap.
        assertNull(output.getStickerBitmap());
        // redo restores the same stroke, so the next output covers (50, 20) again.
        assertTrue(view.redo());
        view.output();
        assertTrue(output.getStickerRect().contains(50, 20));
    }

    /**
     * Builds a paint with one sub-pen holding the given colors; SubPen is an inner class, so it is
     * created through the paint instance.
     */
    private static PaintItemRes paint(DoodleColor... colors) {
        PaintItemRes paint = new PaintItemRes();
        PaintItemRes.SubPen pen = paint.new SubPen();
        pen.setColorList(new ArrayList<>(Arrays.asList(colors)));
        pen.setResType(WBRes.LocationType.ASSERT);
        paint.setPenList(new ArrayList<>(Arrays.asList(pen)));
        return paint;
    }

    @Test
    public void aColorTappedAfterPickingATilePenIsTheColorShown() {
        // One-element array so the anonymous listener can store the reported color in a variable
        // the test can read.
        DoodleColor[] picked = {null};
        // The first paint offers red and green; the second offers one tile color made from a null
        // bitmap.
        PaintWithColorsView panel = new PaintWithColorsView(RuntimeEnvironment.getApplication(),
                Arrays.asList(paint(new DoodleColor(Color.RED), new DoodleColor(Color.GREEN)), paint(new DoodleColor((Bitmap) null))),
                true, false, new PaintWithColorsView.OnPaintChangedListener() {
                    public void onPaintItemChanged(PaintItemRes paintItemRes, int subPenIndex) {
                    }

                    public void onColorChanged(DoodleColor color) {
                        picked[0] = color;
                    }
                });
        // Adapter of the paint-style list, whose selection decides which colors the color list
        // shows.
        BaseSelectableAdapter<?> paints = (BaseSelectableAdapter<?>) ((RecyclerView) panel.findViewById(R.id.rcv_paint_styles)).getAdapter();
        paints.setSelectedPosition(0);
        // the tile pen keeps the colors of the first paint on show
        paints.setSelectedPosition(1);
        ((BaseSelectableAdapter<?>) ((RecyclerView) panel.findViewById(R.id.rcv_colors)).getAdapter()).setSelectedPosition(1);
        // The color reported is a plain color, not the tile type of the second paint, and it is
        // green, index 1 of the first paint's list.
        assertEquals(DoodleColor.Type.COLOR, picked[0].getType());
        assertEquals(Color.GREEN, picked[0].getColor());
    }
}
