package com.miribex.stylephotocollage.widget.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.widget.sticker_online.ViewStickerBarView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.MaterialsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibMaterialsActivityTest {

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storeDownloadsAGroupIntoTheBarsFolderAndTheManagerDeletesIt() throws Exception {
        MaterialsServer.start();
        LibMaterialsActivity store = Robolectric.buildActivity(LibMaterialsActivity.class).setup().get();
        final RecyclerView list = store.findViewById(R.id.material_list);
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // rows: the banner, the group's title, then its sticker packs; the first pack is "Cute"
        list.getChildAt(2).performClick();
        final File cute = new File(ViewStickerBarView.getDownloadDir(store), "Cute");
        waitFor(() -> cute.list() != null && cute.list().length > 0 && !new File(cute.getPath() + ".zip").exists());
        assertTrue(cute.list().length > 0);
        assertTrue(cute.list()[0].endsWith(".png"));

        LibMaterialSetting manager = Robolectric.buildActivity(LibMaterialSetting.class).setup().get();
        ListView groups = manager.findViewById(R.id.content_list);
        assertEquals(1, groups.getAdapter().getCount());
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.delete).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!cute.exists());
        assertEquals(0, groups.getAdapter().getCount());
    }
}
