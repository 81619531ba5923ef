package com.garnobex.ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnobex.ai.R;
import com.garnobex.ai.adapters.AIEffectListAdapter;
import com.garnobex.ai.online.OnlineAIMaterialManager;
import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;

import java.time.Duration;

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
        MaterialsServer.start();
        // as MainFragment's AI tile does before it opens the list
        OnlineAIMaterialManager manager = OnlineAIMaterialManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setAiNetUrl("https://s1.material-host.example/Material_library/public/V2/BoxSnap/getGroupAI");
        manager.setPublicKey(CutRsaUtils.PublurKey);
        AIEffectListActivity activity = Robolectric.buildActivity(AIEffectListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ry_list);
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        AIEffectListAdapter adapter = (AIEffectListAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals("Sepia", adapter.getItem(1).getName());
        assertEquals("Art", adapter.getItem(1).getGroup_name());
        assertEquals(View.GONE, activity.findViewById(R.id.fail_data_view).getVisibility());
    }
}
