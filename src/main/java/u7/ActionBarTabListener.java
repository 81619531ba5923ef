/*
 * As a ViewPager2 page callback, copies each selected page position into the action bar's
 * selectedIndex; scroll progress is not tracked.
 */
package u7;

import androidx.viewpager2.widget.ViewPager2;

import com.sg.quatevel.view.ActionBar;

/** Keeps the fit action bar's selected tab index. */
public class ActionBarTabListener extends ViewPager2.OnPageChangeCallback {
    public final ActionBar actionBar;

    public ActionBarTabListener(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onPageSelected(int position) {
        actionBar.selectedIndex = position;
    }
}
