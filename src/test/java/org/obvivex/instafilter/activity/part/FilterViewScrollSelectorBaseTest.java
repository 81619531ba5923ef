/*
 * Builds the camera's filter bar in a plain Activity and checks that it lists 15 filters. Clicking
 * position 3 must report that position and the TAYLOR filter to its resource-changed listener.
 */
package org.obvivex.instafilter.activity.part;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import filterres.FilterTypeRes;
import meltavik.best.libcamera.widget.filterbar.ViewSelectorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterViewScrollSelectorBaseTest {
    /**
     * Written by the listener lambda so the test can inspect what was reported; pickedPos stays -1
     * until a pick arrives.
     */
    private WBRes picked;
    private int pickedPos = -1;

    @Test
    public void theCameraBarListsItsFiltersAndReportsAPick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewSelectorFilter bar = new ViewSelectorFilter(activity, null);
        bar.setWBOnResourceChangedListener((res, id, count, pos) -> {
            picked = res;
            pickedPos = pos;
        });
        assertEquals(15, bar.scrollView.getAdapter().getCount());

        // performItemClick runs the bar's item-click listener as a tap on the fourth entry would.
        bar.scrollView.performItemClick(null, 3, 3);
        assertEquals(3, pickedPos);
        assertEquals(GPUFilterType.TAYLOR, ((FilterTypeRes) picked).getFilterType());
    }
}
