/*
 * Drives the collage sticker store against the materials server. It covers listing and deleting a
 * downloaded group in the settings screen, the order of a group's stickers, and downloading a
 * group from its preview screen into the sticker bar. Before each test the manager singleton is
 * cleared; a test then lays sticker files in the online sticker folder, adds the group to the bar
 * order string, and loads the server list through the manager before opening a screen. A polling
 * helper pumps the main looper between short sleeps so that background loads can post their
 * results.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.material.LibMaterialSetting;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickerConfig;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickerRes;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickersManager;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import server.MaterialsServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CollageStickerStoreTest {

    /** The manager is a process-wide singleton; each test's application sets up a new one. */
    @Before
    public void freshManager() throws Exception {
        // Reflection clears the static instance, so that getInstance builds a new manager bound to
        // this test's application instead of reusing one from an earlier test.
        java.lang.reflect.Field f = CollageStickersManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    static void await(BooleanSupplier done) throws Exception {
        // The helper runs up to 200 rounds of a 30 ms sleep followed by a main-looper idle, about
        // six seconds in all, and then asserts the condition so that a timeout fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The server's sticker groups, as the collage editor loads them: Cute, then Shapes. */
    static CollageStickersManager load(Application app) throws Exception {
        MaterialsServer.start();
        CollageStickersManager manager = CollageStickersManager.getInstance(app);
        // The wait needs exactly two net groups, so any other count from the server ends in a
        // timeout.
        manager.getData(app);
        await(() -> manager.getNetResList().size() == 2);
        return manager;
    }

    @Test
    public void managerListsTheDownloadedGroupAndDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cute = new File(CollageStickerConfig.initOnLineStickersPath(app), "sticker_cute");
        cute.mkdirs();
        new File(cute, "1.png").createNewFile();
        // The group's folder name, wrapped in semicolons, is set as the bar order before the
        // manager loads.
        CollageStickersManager.getInstance(app).setStickersSortString(";sticker_cute;");
        load(app);

        LibMaterialSetting setting = Robolectric.buildActivity(LibMaterialSetting.class).setup().get();
        ListView list = setting.findViewById(R.id.content_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work posted by the confirm button runs only when the looper is idled, so the idle comes
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        // The folder's files must be gone, but the folder itself must remain, because list()
        // returns null for a missing folder.
        assertEquals(0, cute.list().length);
    }

    @Test
    public void downloadedGroupListsItsStickersInNumericOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cute = new File(CollageStickerConfig.initOnLineStickersPath(app), "sticker_cute");
        cute.mkdirs();
        // The files are created out of order. The expected 1, 2, 10 is numeric order, whereas
        // plain string order would give 1, 10, 2.
        for (String name : new String[] {"10.png", "2.png", "1.png"}) {
            new File(cute, name).createNewFile();
        }
        CollageStickersManager.getInstance(app).setStickersSortString(";sticker_cute;");
        SquareStickerGroupRes group = load(app).getBarResList().get(0);
        assertEquals("sticker_cute", group.getUniqid());
        // Each name is followed by a space, so the expected string also ends with one.
        String order = "";
        for (Object res : group.getList_res()) {
            order += new File(((CollageStickerRes) res).getImageFileName()).getName() + " ";
        }
        assertEquals("1.png 2.png 10.png ", order);
    }

    @Test
    public void confirmingTwoDeleteDialogsOfOneGroupDeletesItOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cute = new File(CollageStickerConfig.initOnLineStickersPath(app), "sticker_cute");
        cute.mkdirs();
        new File(cute, "1.png").createNewFile();
        CollageStickersManager.getInstance(app).setStickersSortString(";sticker_cute;");
        load(app);

        LibMaterialSetting setting = Robolectric.buildActivity(LibMaterialSetting.class).setup().get();
        ListView list = setting.findViewById(R.id.content_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View delete = list.getAdapter().getView(0, null, list).findViewById(R.id.delete);
        delete.performClick();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second tap opens a second dialog for the same group while the first is still open. The
        // newer dialog is confirmed first, then the older one.
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After both confirmations the list must be empty, and confirming a delete for a group
        // that is already gone must not throw.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void downloadScreenShowsTheGroupUnderItsOverlayAndPutsItInTheBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CollageStickersManager manager = load(app);
        SquareStickerGroupRes shapes = manager.getNetResList().get(1);
        // group_order 1 picks the second net group, Shapes, and download_into is passed as 1.
        Intent intent = new Intent(app, CollageOnlineStickerDownloadView.class)
                .putExtra("group_order", 1).putExtra("download_into", 1);
        CollageOnlineStickerDownloadView screen = Robolectric.buildActivity(CollageOnlineStickerDownloadView.class, intent).setup().get();
        View grid = screen.findViewById(R.id.sticker_review);
        assertTrue(grid.isShown());

        screen.findViewById(R.id.download).performClick();
        // While the download runs, the overlay is shown and the preview grid stays visible beneath
        // it.
        assertTrue(screen.findViewById(R.id.dialog_parent).isShown());
        assertTrue(grid.isShown());
        await(() -> shapes.getOnline_status() == 2);
        screen.findViewById(R.id.apply).performClick();
        assertTrue(screen.isFinishing());
        // Apply closes the screen and puts the downloaded group at the head of the bar list,
        // holding its three stickers.
        assertEquals(shapes, manager.getBarResList().get(0));
        assertEquals(3, shapes.getList_res().size());
    }
}
