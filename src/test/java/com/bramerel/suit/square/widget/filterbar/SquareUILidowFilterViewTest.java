/*
 * Exercises the filter bar inside a Robolectric activity and checks what its listener receives.
 * setUp builds the bar, puts it on screen and installs a listener that records the last resource
 * and mode it is handed. Each test opens a group through openGroup, clicks list items or buttons
 * by id, then reads the recorded values.
 */
package com.bramerel.suit.square.widget.filterbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.suit.square.R;

import filterres.FilterTypeRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareUILidowFilterViewTest {
    private SquareUILidowFilterView bar;
    private WBRes picked;
    /**
     * Starts at -1, so a mode is only present after the bar has reported a filter click.
     */
    private int pickedMode = -1;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new SquareUILidowFilterView(activity, 0);
        activity.setContentView(bar);
        // Both the click and the cancel callbacks write into picked, so a test can check the
        // resource that follows either action.
        bar.setOnSquareUiFilterToolBarViewListener(new SquareUILidowFilterView.onSquareUiFilterToolBarViewListener() {
            @Override
            public void onFilterClick(WBRes res, int position, int mode, String likeList) {
                picked = res;
                pickedMode = mode;
            }

            @Override
            public void onFilterClose() {
            }

            @Override
            public void onFilterCancel(WBRes imageRes) {
                picked = imageRes;
            }
        });
    }

    /**
     * Clicks the first child of the group's container, then drains the main looper so the bar's
     * posted work finishes before the list is looked up.
     */
    private WBHorizontalListView openGroup(int group, int groupId, int listId) {
        ((ViewGroup) bar.findViewById(groupId)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return bar.findViewById(listId);
    }

    @Test
    public void pickingAFilterOfAGroupHandsOnItsType() {
        WBHorizontalListView list = openGroup(1, R.id.filtergroup1, R.id.hrzlvFilter1);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The first group lists 6 filters, and position 0 should report SEASON_WINTER_ICED with
        // mode 1.
        assertEquals(6, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(GPUFilterType.SEASON_WINTER_ICED, ((FilterTypeRes) picked).getFilterType());
        assertEquals(1, pickedMode);

        // Cancel passes back the resource for NOFILTER, which replaces the earlier pick in picked.
        bar.findViewById(R.id.filter_cancel).performClick();
        assertEquals(GPUFilterType.NOFILTER, ((FilterTypeRes) picked).getFilterType());
    }

    @Test
    public void aLikedFilterJoinsTheFavoriteGroup() {
        WBHorizontalListView lomo = openGroup(4, R.id.filtergroup4, R.id.hrzlvFilter4);
        // Picks position 2 of group 4, then marks it liked so the favorite group gains an entry.
        lomo.performItemClick(null, 2, 2);
        bar.findViewById(R.id.btn_filter_like).performClick();

        WBHorizontalListView favorite = openGroup(0, R.id.filtergroup0, R.id.hrzlvFilter0);
        // Opening another group hides the list that was open before.
        assertEquals(View.GONE, lomo.getVisibility());
        // With one filter liked, the favorite list has 2 entries, and the liked LOMO5 sits at
        // position 1.
        assertEquals(2, favorite.getAdapter().getCount());
        favorite.performItemClick(null, 1, 1);
        assertEquals(GPUFilterType.LOMO5, ((FilterTypeRes) picked).getFilterType());
    }
}
