/*
 * Checks that tapping an entry in the collage filter bar hands that entry's filter type to the
 * listener and opens the mix slider at the entry's value. The listener stores the picked resource
 * in one field and the shown mix in another. The test reaches the entry by tapping its tab, which
 * scrolls the content row to it.
 */
package com.bramerel.suit.collage.widget.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollageViewFiltersBarTest {
    private AdjustableFilterRes picked;
    /**
     * -1 stands for a hidden slider, which lets the test tell a slider that was never shown apart
     * from a real mix.
     */
    private int shownMix = -1;

    @Test
    public void pickingALomoEntryHandsOnItsTypeAndMix() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CollageViewFiltersBar bar = new CollageViewFiltersBar(activity);
        activity.setContentView(bar);
        bar.setOnFilterChangeListener(new CollageViewFiltersBar.OnFilterChangeListener() {
            public void onChanged(AdjustableFilterRes filterRes) { picked = filterRes; }
            public void onSeekBarVisible(boolean visible, int mix) { shownMix = visible ? mix : -1; }
            public void onCurrentMixChange(int mix) { }
            public void onSureClick() { }
        });
        RecyclerView content = bar.findViewById(R.id.filters_content);
        assertEquals(39, content.getAdapter().getItemCount());

        // The Lomo tab scrolls the content row to its first entry (L1, flat position 33).
        RecyclerView tabs = bar.findViewById(R.id.recyclerview_1);
        // Idling the main looper lets the tab list bind its view holders before one is looked up
        // by position.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_top_title).performClick();
        // A manual 2000 x 200 layout binds the rows around the scrolled-to position, so position
        // 33 has a holder.
        content.measure(0, 0);
        content.layout(0, 0, 2000, 200);
        RecyclerView.ViewHolder l1 = content.findViewHolderForAdapterPosition(33);
        assertTrue(l1 != null);
        l1.itemView.findViewById(R.id.content_img).performClick();

        assertEquals(GPUFilterType.LOMO1, picked.getFilterType());
        assertEquals(40, shownMix);
    }
}
