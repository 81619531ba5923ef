package com.bramerel.suit.collage.collage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.template.TemplateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

        view.setCollageStyle(res, 720, 720);

        ViewGroup cells = view.findViewById(R.id.imgvwlayout);
        // 720 / 3060 px per unit: outer frame 10, half the inner frame 5 on the shared edge.
        assertCell(cells.getChildAt(0), 2, 2, 356, 715);
        assertCell(cells.getChildAt(1), 361, 2, 356, 715);
        assertEquals(View.INVISIBLE, cells.getChildAt(2).getVisibility());
    }

    private static void assertCell(View cell, int x, int y, int w, int h) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cell.getLayoutParams();
        assertEquals(x, lp.leftMargin);
        assertEquals(y, lp.topMargin);
        assertEquals(w, lp.width);
        assertEquals(h, lp.height);
        assertEquals(View.VISIBLE, cell.getVisibility());
    }
}
