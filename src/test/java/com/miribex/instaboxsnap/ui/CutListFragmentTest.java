/*
 * Adds CutListFragment to a bare activity while the local materials server runs, waits for the
 * fetched groups to show, and checks the groups stored in CutCutoutEffectLibData together with the
 * pager and tab list built from them.
 */
package com.miribex.instaboxsnap.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miribex.instaboxsnap.cutout.CutGroupRes;
import com.miribex.instaboxsnap.cutout.CutRes;
import com.miribex.instaboxsnap.cutout.util.CutCutoutEffectLibData;
import com.miribex.styleinstaboxsnap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import server.MaterialsServer;

/** The Effect tab fetches the cut-out groups from the materials server and lists them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutListFragmentTest {

    @Before
    public void start() {
        // Started before each test so the fragment's fetch finds the server.
        MaterialsServer.start();
    }

    @Test
    public void effectTabListsTheServersGroups() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CutListFragment fragment = new CutListFragment();
        // commitNow creates the view at once, so requireView can be called right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView tabs = fragment.requireView().findViewById(R.id.recyclerview_top);
        ViewPager pages = fragment.requireView().findViewById(R.id.view_pager);
        // Up to 200 rounds, each advancing the main looper 100 ms and sleeping 50 ms of real time,
        // until pages and tabs exist; the fetch completes off the test's thread.
        for (int i = 0; i < 200 && (pages.getAdapter() == null || tabs.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }

        // The fragment's fetch has filled this shared data store.
        List<CutGroupRes> groups = CutCutoutEffectLibData.getInstance().getGroupEffects();
        assertEquals(2, groups.size());
        // The second material of the second group.
        CutRes stage = groups.get(1).getMaterial().get(1);
        assertEquals("Stage", stage.getResName());
        assertEquals("https://s1.materials.example/files/cut/stage.zip", stage.getZipUrl());
        // One page and one tab for each of the two groups.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(2, tabs.getAdapter().getItemCount());
        // The first tab shows the first group's name.
        assertEquals("Hot", ((TextView) tabs.getChildAt(0).findViewById(R.id.txt_main)).getText().toString());
    }
}
