/*
 * Covers the launch path from the splash screen to the home screen, the two-press back exit on
 * home, and the helper that pads content below the status bar when drawing edge to edge. The first
 * test reuses the intent the splash started, so home opens exactly as the splash asked.
 */
package com.miribex.instaboxsnap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.miribex.instaboxsnap.ui.XTabLayout;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void splashOpensHomeOnTheHomeTabWithItsSixTiles() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts home during setup and finishes itself, so the intent is already
        // recorded.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Runs posted main-thread work so the tabs and pages are built before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        XTabLayout tabs = home.findViewById(R.id.main_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Effect", tabs.getTabAt(0).getText());
        assertEquals("Home", tabs.getTabAt(1).getText());
        assertEquals("Set", tabs.getTabAt(2).getText());
        // Of the three tabs, the middle one, Home, is selected on open.
        assertEquals(1, tabs.getSelectedTabPosition());
        for (int tile : new int[] {R.id.item_square, R.id.item_cut, R.id.item_collage, R.id.item_snap, R.id.ly_camera, R.id.ly_ai}) {
            assertNotNull(home.findViewById(tile));
        }
    }

    @Test
    public void backAsksFirstAndASecondPressWithinTwoSecondsLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first press only shows the toast; the second follows at once, inside the window the
        // test name gives, and finishes the activity.
        home.onBackPressed();
        assertEquals("Tap back again to exit app", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void edgeToEdgeKeepsContentBelowAShownStatusBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = new View(activity);
        // Only the top status-bar inset is set, 63 pixels, so the content's top padding must equal
        // it.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 63, 0, 0)).build();
        StatusBarPosition.applyEdgeToEdgeInsets(activity, content, insets);
        assertEquals(63, content.getPaddingTop());
    }
}
