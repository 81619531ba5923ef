/*
 * Builds a collage view inside a 100 px frame layout and applies the first two-photo template at a
 * requested output size. It then checks the cell margins, sizes and visibility, the background
 * colour in the saved image, and that a colour background set after a picture background draws
 * without skipping a frame. Each test makes its own activity and view.
 */
package com.bramerel.suit.collage.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.template.TemplateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** A template laid out on a given size: where its cells land, frames included. */
@RunWith(RobolectricTestRunner.class)
public class LibCollageViewTest {

    @Test
    public void leftRightTemplateOnSquareCanvas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        LibCollageView view = new LibCollageView(activity);
        parent.addView(view, new FrameLayout.LayoutParams(100, 100));
        // The first two-photo template: two halves side by side; frames are 10 dp (10 px here).
        LibTemplateRes res = new TemplateManager(activity, 2).getRes(0);

        // The cell geometry asserted below comes from the 720 x 720 size, not from the 100 px
        // host.
        view.setCollageStyle(res, 720, 720);

        ViewGroup cells = view.findViewById(R.id.imgvwlayout);
        // 720 / 3060 px per unit: outer frame 10, half the inner frame 5 on the shared edge.
        assertCell(cells.getChildAt(0), 2, 2, 356, 715);
        assertCell(cells.getChildAt(1), 361, 2, 356, 715);
        // The cell container holds more cells than this template uses, and the spare third cell
        // stays hidden.
        assertEquals(View.INVISIBLE, cells.getChildAt(2).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedCollageKeepsTheChosenBackgroundColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        LibCollageView view = new LibCollageView(activity);
        parent.addView(view, new FrameLayout.LayoutParams(100, 100));
        view.setCollageStyle(new TemplateManager(activity, 2).getRes(0), 720, 720);
        view.setBackgroundColor(Color.RED);
        // Measuring and laying out the host gives the view real bounds before the output image is
        // drawn.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);

        Bitmap[] out = new Bitmap[1];
        // out[0] is read right after the call, so the callback must have run before getOutputImage
        // returns.
        view.getOutputImage(720, bmp -> out[0] = bmp);

        // The outer frame shows the background.
        assertEquals(Color.RED, out[0].getPixel(0, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourAfterAPictureBackgroundDrawsNoRecycledPicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LibCollageView view = new LibCollageView(activity);
        view.setSquareBackground(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        view.setBackgroundColor(Color.RED);

        View bg = view.findViewById(R.id.img_bg);
        // The background view is laid out and drawn by hand, so its drawing path runs without a
        // window.
        bg.layout(0, 0, 10, 10);
        bg.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        // No frame was skipped over a recycled bitmap.
        assertTrue(ShadowLog.getLogsForTag("IgnoreRecycleImageView").isEmpty());
    }

    /**
     * A cell's placement is read from its FrameLayout margins and its size from the layout-param
     * width and height, and every placed cell must also be visible.
     */
    private static void assertCell(View cell, int x, int y, int w, int h) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cell.getLayoutParams();
        assertEquals(x, lp.leftMargin);
        assertEquals(y, lp.topMargin);
        assertEquals(w, lp.width);
        assertEquals(h, lp.height);
        assertEquals(View.VISIBLE, cell.getVisibility());
    }
}
