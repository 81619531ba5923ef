/*
 * Checks the AI effects list in two ways. The first test starts the local materials server, points
 * the shared OnlineAIMaterialManager at it and waits until the activity's RecyclerView gets its
 * adapter. The second test binds an adapter cell directly, with no server, to check that rebinding
 * clears leftover text.
 */
package com.garnobex.ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnobex.ai.R;
import com.garnobex.ai.adapters.AIEffectListAdapter;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.online.OnlineAIMaterialManager;
import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.MaterialsServer;

/** The AI effects list, loaded from the materials server as the home tile sets it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AIEffectListActivityTest {

    @Test
    public void theListShowsTheServersEffects() throws Exception {
        // The server has to be up before the activity starts its request.
        MaterialsServer.start();
        // as MainFragment's AI tile does before it opens the list
        OnlineAIMaterialManager manager = OnlineAIMaterialManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setAiNetUrl("https://s1.material-host.example/Material_library/public/V2/BoxSnap/getGroupAI");
        // The URL and key are set on the shared manager instance before the activity is built,
        // because the activity reads that instance when it loads.
        manager.setPublicKey(CutRsaUtils.PublurKey);
        AIEffectListActivity activity = Robolectric.buildActivity(AIEffectListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ry_list);
        // The adapter is set only after an asynchronous load, so this polls against a 20 s
        // deadline. Each pass advances the main looper by 100 ms to run posted callbacks and
        // sleeps 20 ms of real time so the network thread can progress.
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        AIEffectListAdapter adapter = (AIEffectListAdapter) list.getAdapter();
        // The server data holds 3 effects. The one at index 1 is "Sepia" in group "Art".
        assertEquals(3, adapter.getItemCount());
        assertEquals("Sepia", adapter.getItem(1).getName());
        assertEquals("Art", adapter.getItem(1).getGroup_name());
        // The failure view stays hidden only when the load succeeded.
        assertEquals(View.GONE, activity.findViewById(R.id.fail_data_view).getVisibility());
    }

    @Test
    public void aCellReusedForAnEntryWithNoTypeShowsNoOldTitle() {
        // A complete entry, so the first bind fills the title and icon.
        AIEffectBeanMaterial mono = new AIEffectBeanMaterial();
        mono.setName("Mono");
        mono.setAi_type("gray");
        mono.setIcon("https://s1.materials.example/files/ai/mono.png");
        mono.setIcon_w(48);
        mono.setIcon_h(48);
        // Only a name is set, so ai_type is left at its default.
        AIEffectBeanMaterial untyped = new AIEffectBeanMaterial();
        untyped.setName("Soon");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AIEffectListAdapter adapter = new AIEffectListAdapter(activity, Arrays.asList(mono, untyped));
        // A plain FrameLayout is enough as the parent, and view type 0 is passed.
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(cell, 0);
        // the list scrolls and the same cell is bound to the entry with no ai_type
        adapter.onBindViewHolder(cell, 1);
        // After the rebind, the title must be empty rather than still holding the text from the
        // first entry.
        assertEquals("", ((TextView) cell.itemView.findViewById(R.id.ai_title)).getText().toString());
    }
}
