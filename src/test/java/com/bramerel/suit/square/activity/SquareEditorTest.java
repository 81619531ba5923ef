/*
 * Runs the square photo editor under Robolectric with native graphics on a 1080 x 2280 screen. The
 * tests cover opening a photo, canvas ratio, backgrounds, frames, stickers, fonts, light and
 * effect panels, crop, filters, borders and saving. Most tests open the editor through a helper
 * that loads a stub photo, waits for it to reach the canvas and lays the window out; they then tap
 * bar buttons and list rows through helpers that lay the lists out and find the view that takes
 * the click. Before each test the material singletons are cleared and the material config is set
 * up again, and after each test Glide is torn down. Server material comes either from a started
 * local materials server or from answers written into the JSON cache.
 */
package com.bramerel.suit.square.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.square.R;
import com.bramerel.suit.square.config.SquareMaterialConfig;
import com.bramerel.suit.square.httpdata.SquareNetJsonCache;
import com.bramerel.suit.square.widget.groupbg.SquareBGGroupRes;
import com.bramerel.suit.square.widget.groupbg.SquareOnlineBgManager;
import com.bramerel.suit.square.widget.sticker_online.SquareStickersManager;
import com.bramerel.suit.square.widget.sticker_online.StickerConfig;
import com.bramerel.suit.square.widget.crop.callback.BitmapCropCallback;
import com.bramerel.suit.square.widget.crop.view.GestureCropImageView;
import com.miribex.stylephotocollage.activity.ShareActivity;
import com.miribex.stylephotocollage.activity.SquareActivity;
import com.bramerel.suit.square.config.LibSquareSysConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.DeviceMedia;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareEditorTest {

    /**
     * The material managers are process-wide singletons holding the application of the test
     * that made them; each test starts with new ones for its own application, set up as the
     * app's Application sets them up.
     */
    @org.junit.Before
    public void freshManagers() throws Exception {
        // Each pair is a class and the static field that holds its shared instance. Every field is
        // set to null, so the next getInstance call builds an instance for this test's
        // application.
        Object[][] singletons = {
                {SquareStickersManager.class, "mInstance"},
                {com.bramerel.suit.square.widget.online_frame.SquareOnlineFrameManager.class, "dataWrapper"},
                {com.bramerel.suit.square.widget.leak.SquareLeakResManager.class, "mInstance"},
                {com.bramerel.suit.square.widget.bgleak.SquareBgLeakResManager.class, "mInstance"},
                {org.obvivex.systext.data.TypefaceDataManager.class, "instance"},
                {com.miribex.doodle.data.DoodleDataManager.class, "instance"}};
        for (Object[] s : singletons) {
            java.lang.reflect.Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        SquareMaterialConfig.init(RuntimeEnvironment.getApplication());
    }

    /** Image loads still running when a test ends land in the next test's set-up; Glide stops them. */
    @org.junit.After
    public void stopImageLoads() {
        com.bumptech.glide.Glide.tearDown();
    }

    /** Runs the main looper until done says so, letting worker threads finish between steps. */
    public static void await(BooleanSupplier done) throws Exception {
        // The loop runs up to 100 rounds. Each round sleeps 30 ms of real time for worker threads
        // and advances the looper clock by 100 ms, so about 3 s of real time and 10 s of looper
        // time pass before the final assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void layout(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // 1080 x 2280 px is the configured 360 x 760 dp screen at xxhdpi's factor of 3.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2280);
        // The idle afterwards runs anything the layout pass posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SquareActivity open() throws Exception {
        // The path is relative to the working directory the tests run in.
        File photo = new File("stubs/photos/Camera/photo1.jpg").getAbsoluteFile();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SquareActivity.class)
                .putExtra("SelectPicturePath", Uri.fromFile(photo));
        SquareActivity activity = Robolectric.buildActivity(SquareActivity.class, start).setup().visible().get();
        // The wait ends once the picture view holds a bitmap, and only then is the window laid
        // out, so the canvas gets its final size.
        await(() -> activity.sizeView.pictureView.getImageBitmap() != null);
        layout(activity);
        return activity;
    }

    /** Lays the list out and gives the row at position. */
    static View row(RecyclerView list, int position) {
        // Idling first lets a pending adapter change reach the list before the 1080 x 600 layout
        // binds its rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // The position must fall inside the 600 px window laid out here, because rows outside it
        // have no bound holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapItem(RecyclerView list, int position) {
        // row is called for its layout side effect, and the holder is looked up again afterwards.
        row(list, position);
        clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a row that takes the tap: the row itself or the first child with a listener. */
    static View clickable(View view) {
        // The search is depth-first. A view with a listener, or a leaf, is returned as it is;
        // otherwise the first child subtree that yields a listening view wins, and if none does,
        // the view itself is returned.
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = clickable(group.getChildAt(i));
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        return view;
    }

    /**
     * A sticker group as the materials server lists it and as its download leaves it on the
     * device: the cached list answer, the group's files and its place in the bar order.
     */
    static void downloadedStickerGroup(android.content.Context context) throws Exception {
        // The folder name st01 must match the group's uniqid in the cached answer and in the sort
        // string below.
        File dir = new File(StickerConfig.initOnLineStickersPath(context), "st01");
        dir.mkdirs();
        Bitmap sticker = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(0xffe53935);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, "1.png"))) {
            sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JSONObject material = new JSONObject().put("name", "hearts").put("data_number", 1).put("thumbs", "").put("icon", "");
        JSONObject group = new JSONObject().put("uniqid", "st01").put("material", material);
        JSONArray list = new JSONArray().put(new JSONObject().put("id", "1").put("name", "love").put("conf", new JSONArray().put(group)));
        // The data field is the literal prefix followed by the Base64 of the list JSON, and
        // NO_WRAP keeps the encoding on one line.
        String answer = new JSONObject().put("status", 200)
                .put("data", "xxxxx" + android.util.Base64.encodeToString(list.toString().getBytes(), android.util.Base64.NO_WRAP)).toString();
        // The cache key is the server address plus the endpoint name, and both the answer and its
        // 60 000 ms max age are stored under that key.
        String url = SquareMaterialConfig.SERVER + "getGroupStickers";
        new SquareNetJsonCache(context).put(url, answer);
        new SquareNetJsonCache(context).setNetApiMaxAge(context, url, 60_000L);
        // The semicolon-wrapped uniqid puts the group into the sticker bar order.
        SquareStickersManager.getInstance(context).setStickersSortString(";st01;");
    }

    @Test
    public void everyServerElementKeepsItsBackgroundGroups() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        JSONArray list = new JSONArray();
        // There are two server elements, each with its own conf array holding one group, and the
        // test needs both groups kept and in order.
        for (String id : new String[] {"bg01", "bg02"}) {
            JSONObject group = new JSONObject().put("name", id).put("uniqid", id)
                    .put("material", new JSONObject().put("icon", "").put("data_zip", ""));
            list.put(new JSONObject().put("conf", new JSONArray().put(group)));
        }
        String answer = new JSONObject().put("status", 200)
                .put("data", "xxxxx" + android.util.Base64.encodeToString(list.toString().getBytes(), android.util.Base64.NO_WRAP)).toString();
        String url = SquareMaterialConfig.SERVER + "getGroupBackgrounds";
        // As in downloadedStickerGroup, the answer is cached under the endpoint URL with a
        // one-minute max age.
        new SquareNetJsonCache(context).put(url, answer);
        new SquareNetJsonCache(context).setNetApiMaxAge(context, url, 60_000L);

        // The list is read right after getData with no wait, so the groups must already be in
        // place when getData returns.
        SquareOnlineBgManager.getInstance().getData(context);
        java.util.List<SquareBGGroupRes> groups = SquareOnlineBgManager.getInstance().getResList();
        assertEquals(2, groups.size());
        assertEquals("bg01", groups.get(0).uniqId);
        assertEquals("bg02", groups.get(1).uniqId);
    }

    @Test
    public void pickedPhotoOpensOnTheCanvas() throws Exception {
        SquareActivity activity = open();
        Bitmap shown = activity.sizeView.pictureView.getImageBitmap();
        assertNotNull(shown);
        // A positive width shows that the canvas view has been laid out, not just created.
        assertTrue(activity.sizeView.getWidth() > 0);
    }

    @Test
    public void ratio45ReshapesTheCanvas() throws Exception {
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_canvas).performClick();
        // The tap on ratio-list position 2 must leave a width-to-height ratio of 0.8, within 0.01.
        tapItem(activity.findViewById(R.id.scale_list), 2);
        ViewGroup.LayoutParams lp = activity.sizeView.getLayoutParams();
        assertEquals(0.8f, lp.width / (float) lp.height, 0.01f);
    }

    @Test
    public void colourAndBlurBackgroundsShowBehind() throws Exception {
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_bg).performClick();
        // Group row 3 must leave an opaque black ColorDrawable behind the photo.
        tapItem(activity.findViewById(R.id.ry_group), 3);
        assertEquals(0xff000000, ((ColorDrawable) activity.sizeView.backgroundDrawable).getColor());

        activity.findViewById(R.id.ly_blur).performClick();
        // The blur button replaces the colour with a bitmap background.
        assertTrue(activity.sizeView.backgroundDrawable instanceof BitmapDrawable);
    }

    @Test
    public void blurPickedAfterAColourPutsTheSliderAtTheBlur() throws Exception {
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_bg).performClick();
        tapItem(activity.findViewById(R.id.ry_group), 4); // the colour group opens its strip
        tapItem(activity.findViewById(R.id.ry_content), 1); // a colour: the slider turns to hue, at its middle
        tapItem(activity.findViewById(R.id.ry_group), 0); // blur, at 20
        android.widget.SeekBar slider = ((View) activity.findViewById(R.id.p_seekbar)).findViewById(R.id.seekBar);
        // The slider must show the blur value again, not the hue it showed for the colour.
        assertEquals(20, slider.getProgress());
    }

    @Test
    public void aGroupDownloadedWhileAnotherIsPickedGetsItsOwnBackgrounds() throws Exception {
        server.MaterialsServer.start();
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_bg).performClick();
        RecyclerView groups = activity.findViewById(R.id.ry_group);
        await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 11); // eight built in, the server's three
        com.bramerel.suit.square.widget.groupbg.SquareBgGroupAdapter adapter = (com.bramerel.suit.square.widget.groupbg.SquareBgGroupAdapter) groups.getAdapter();
        // Scrolling to the end first puts positions 8 and 9 inside the laid-out window, so tapItem
        // finds their holders.
        groups.scrollToPosition(10);
        tapItem(groups, 8); // Pastel starts downloading
        tapItem(groups, 9); // Night is picked before Pastel is in
        // Each group's child list must point into that group's own data folder. This shows that a
        // download finishing after another group was picked still fills the group that requested
        // it.
        await(() -> adapter.getItem(8).childList != null && adapter.getItem(9).childList != null);
        assertTrue(((com.bramerel.suit.square.widget.groupbg.SquareBgRes) adapter.getItem(8).childList.get(0)).getImageFileName().contains("/bg_pastel_data/"));
        assertTrue(((com.bramerel.suit.square.widget.groupbg.SquareBgRes) adapter.getItem(9).childList.get(0)).getImageFileName().contains("/bg_night_data/"));
    }

    @Test
    public void frameAndStickerDrawOverThePhoto() throws Exception {
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_frame).performClick();
        RecyclerView pages = activity.findViewById(R.id.ry_content);
        // The frame page's row holds its own list, and the first entry of that list is tapped.
        tapItem(row(pages, 0).findViewById(R.id.ry), 0);
        assertNotNull(activity.sizeView.framesView.getCurrentRes());
        Bitmap frame = activity.sizeView.framesView.getBitmap();
        // The frame bitmap is sampled one pixel below its top edge at mid-width and compared with
        // the expected colour.
        assertEquals(0xffd4af37, frame.getPixel(frame.getWidth() / 2, 1));

        // The sticker group is set up on disk and in the cache only now, with the editor already
        // open, just before the sticker panel is opened.
        downloadedStickerGroup(activity);
        activity.findViewById(R.id.ly_sticker).performClick();
        androidx.viewpager.widget.ViewPager stickers = activity.findViewById(R.id.viewpager_1);
        await(() -> stickers.getAdapter() != null && stickers.getAdapter().getCount() > 0);
        // The pager's pages are laid out before the list on page 0 is tapped.
        layout(activity);
        tapItem((RecyclerView) stickers.getChildAt(0), 0);
        // A count of one on the sticker view shows that the tap added the sticker over the photo.
        await(() -> activity.stickerView.getStickerCount() == 1);
    }

    /** Robolectric has no GPU: the effect run's filter records the type asked for and gives a black picture. */
    @org.robolectric.annotation.Implements(bitmapfilter.BitmapFilterUtils.class)
    public static class ShadowGpuFilter {
        /**
         * The field is static, so the test can read the type from the last call after the effect
         * run.
         */
        static org.obvivex.instafilter.filter.gpu.GPUFilterType type;

        @org.robolectric.annotation.Implementation
        protected static Bitmap filterBitmapByType(android.content.Context context, Bitmap src, org.obvivex.instafilter.filter.gpu.GPUFilterType t) {
            type = t;
            Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            out.eraseColor(Color.BLACK);
            return out;
        }
    }

    /**
     * The shadow takes effect only on classes Robolectric instruments, so the bitmapfilter package
     * is added to the instrumented packages.
     */
    @Test
    @Config(shadows = ShadowGpuFilter.class, instrumentedPackages = "bitmapfilter")
    public void vignetteRunsItsFilterOverThePicture() throws Exception {
        SquareActivity activity = open();
        com.sg.quatevel.view.SquareMainView canvas = activity.sizeView;
        boolean[] done = {false};
        // The callback sets the flag, and the wait below pumps the looper until the callback has
        // run.
        canvas.setVignette(new filterres.VignetteRes(), () -> done[0] = true);
        await(() -> done[0]);
        assertEquals(org.obvivex.instafilter.filter.gpu.GPUFilterType.VIGNETTE, ShadowGpuFilter.type);
        // A black top-left pixel shows that the canvas took the filter's output as its picture.
        assertEquals(Color.BLACK, canvas.pictureView.getImageBitmap().getPixel(0, 0));
    }

    @Test
    public void stickerGroupWithoutMaterialLeavesTheOthersListed() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // One group has no material object at all. The list must still end up with two entries, so
        // neither this group nor the group after it may be lost.
        JSONObject bare = new JSONObject().put("uniqid", "st00");
        JSONObject hearts = new JSONObject().put("uniqid", "st01").put("material", new JSONObject().put("name", "hearts"));
        JSONArray list = new JSONArray().put(new JSONObject().put("id", "1").put("name", "love").put("conf", new JSONArray().put(bare).put(hearts)));
        String answer = new JSONObject().put("status", 200)
                .put("data", "xxxxx" + android.util.Base64.encodeToString(list.toString().getBytes(), android.util.Base64.NO_WRAP)).toString();
        new SquareNetJsonCache(app).put(SquareMaterialConfig.SERVER + "getGroupStickers", answer);
        SquareStickersManager manager = SquareStickersManager.getInstance(app);
        // initData starts the load, and the wait polls until the net list exists and holds two
        // groups.
        manager.initData();
        await(() -> manager.getNetResList() != null && manager.getNetResList().size() == 2);
    }

    @Test
    public void stickerGroupDeleteConfirmedInTwoDialogsRemovesItOnce() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        downloadedStickerGroup(app);
        SquareStickersManager.getInstance(app).initData();
        android.app.Activity setting = Robolectric.buildActivity(com.bramerel.suit.square.widget.material.LibMaterialSetting.class).setup().get();
        android.widget.ListView list = setting.findViewById(R.id.content_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View delete = list.getAdapter().getView(0, null, list).findViewById(R.id.delete);
        delete.performClick();
        android.app.AlertDialog first = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        delete.performClick();
        // Two dialogs for the same group are confirmed in the order they opened. The second
        // confirmation finds the group already deleted and must still leave the list empty.
        android.app.AlertDialog second = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        first.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        second.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void onlineFontPickedInTextPanelDrawsTheText() throws Exception {
        server.MaterialsServer.start();
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_text_container).performClick();
        RecyclerView fonts = activity.findViewById(R.id.systext_font_list);
        await(() -> fonts.getAdapter().getItemCount() == 3); // the local default and the server's two
        ((android.widget.EditText) activity.findViewById(R.id.systext_edit_input)).setText("Hi");
        // The text is entered before the font is picked, so the drawer has something to render in
        // that font.
        tapItem(fonts, 1);
        org.obvivex.systext.edit.TextFixedView text = activity.findViewById(R.id.systext_text_fixed_view);
        await(() -> text.getTextDrawer().getTypefaceIndex() == 1); // once the server's font is downloaded
        // Done turns the edited text into a sticker on the sticker view, and that sticker is the
        // first one read below.
        activity.findViewById(R.id.systext_done).performClick();

        org.obvivex.systext.draw.TextDrawer drawer = ((org.obvivex.systext.TextStickerView.TextDrawerSticker)
                activity.stickerView.surfaceView.getStickers().get(0).sticker).drawer;
        // The sticker's bitmap must differ from the same text drawn by a default drawer, which
        // shows that the online typeface was applied.
        assertTrue(!drawer.toBitmap().sameAs(new org.obvivex.systext.draw.TextDrawer(activity, "Hi").toBitmap()));
    }

    @Test
    public void lightOpensItsPanelAndDoneClosesIt() throws Exception {
        SquarePicActivity activity = open();
        activity.findViewById(R.id.ly_leak).performClick();
        // Opening the light panel attaches it to the window, and its Done button clears the
        // activity's field.
        assertTrue(activity.mLeakView.isAttachedToWindow());
        activity.mLeakView.findViewById(R.id.leak_sure).performClick();
        assertNull(activity.mLeakView);
    }

    /** The screen shows the panel in its place as the panel draws alone: no view draws over it. */
    static Bitmap assertDrawnWhole(SquareActivity activity, View panel) {
        // The window is laid out again and the panel's animation cleared, so that the panel draws
        // at rest in its final place.
        layout(activity);
        panel.clearAnimation();
        Bitmap screen = Bitmap.createBitmap(1080, 2280, Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new android.graphics.Canvas(screen));
        int[] at = new int[2];
        // The panel's window position is used to shift its standalone drawing onto the same spot
        // in a screen-sized bitmap.
        panel.getLocationInWindow(at);
        Bitmap alone = Bitmap.createBitmap(1080, 2280, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(alone);
        canvas.translate(at[0], at[1]);
        panel.draw(canvas);
        int w = panel.getWidth(), h = panel.getHeight();
        // Only the panel's rectangle is compared, so any view drawn over the panel on screen makes
        // the two crops differ.
        assertTrue(Bitmap.createBitmap(screen, at[0], at[1], w, h).sameAs(Bitmap.createBitmap(alone, at[0], at[1], w, h)));
        return screen;
    }

    @Test
    public void panelsShowWholeWithThePictureAbove() throws Exception {
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_leak).performClick();
        RecyclerView lights = activity.findViewById(R.id.ry_content);
        tapItem(lights, 1);
        tapItem(lights, 1); // the picked light again opens its adjust strip
        assertDrawnWhole(activity, ((SquarePicActivity) activity).mLeakView);
        assertTrue(activity.findViewById(R.id.rotation_seekBar).isShown());
        activity.findViewById(R.id.leak_sure).performClick(); // closes the strip, then the panel
        activity.findViewById(R.id.leak_sure).performClick();

        activity.findViewById(R.id.ly_bgleak).performClick();
        assertDrawnWhole(activity, ((SquarePicActivity) activity).mBgLeakView);
        activity.findViewById(R.id.bgleak_sure).performClick();

        activity.findViewById(R.id.ly_blur).performClick(); // Background and Blur's 210 dp panel, the picture in sight above it
        View panel = (View) activity.findViewById(R.id.p_seekbar).getParent();
        Bitmap screen = assertDrawnWhole(activity, panel);
        // 210 dp at xxhdpi's factor of 3 is 630 px.
        assertEquals(630, panel.getHeight());
        View size = activity.sizeView;
        Bitmap picture = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        size.draw(new android.graphics.Canvas(picture));
        int[] at = new int[2];
        size.getLocationInWindow(at);
        // The canvas's centre pixel on screen must match the canvas's own drawing, which shows the
        // panel leaves the picture uncovered.
        assertEquals(picture.getPixel(size.getWidth() / 2, size.getHeight() / 2),
                screen.getPixel(at[0] + size.getWidth() / 2, at[1] + size.getHeight() / 2));
        activity.findViewById(R.id.bg_sure).performClick(); // the first Done hides the content strip
        layout(activity);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a tap on the panel's blank foot, over Canvas
            // y = 2265 lies 15 px above the bottom edge of the 2280 px window.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 108, 2265, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.scale_list)); // Canvas under it did not open
    }

    @Test
    public void effectBarListsTheBundledEffectsOfTheAssetFolder() throws Exception {
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_bgleak).performClick();
        RecyclerView effects = activity.findViewById(R.id.bgleak_ry_content);
        assertEquals(2, effects.getAdapter().getItemCount()); // square/bgleak/res/g01: b1.png, b2.png
    }

    @Test
    public void cropChangesThePhoto() throws Exception {
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_crop).performClick();
        layout(activity);
        // The one-to-one option is picked before OK, so the cropped photo must come back square.
        activity.findViewById(R.id.rb_cut_oneone).performClick();
        activity.findViewById(R.id.iv_ok).performClick();
        // The crop view leaves the hierarchy once cropping is done, which ends the wait.
        await(() -> activity.findViewById(R.id.ucv_content) == null);
        Bitmap shown = activity.sizeView.pictureView.getImageBitmap();
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void cropDragPastTheEdgeSpringsBackSoTheCropHasNoGap() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        GestureCropImageView view = new GestureCropImageView(activity);
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File out = new File(activity.getCacheDir(), "crop.png");
        view.setCropBitmap(photo, out.getPath());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // The photo fills the 100 x 100 frame from x = -50; a drag 80 px right leaves 30 px of the
        // frame empty until the finger lifts.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 130}, {MotionEvent.ACTION_UP, 130}}) {
            // Only x changes across the three events, while y stays at 50, the middle of the
            // frame.
            MotionEvent e = MotionEvent.obtain(0, 0, (int) step[0], step[1], 50, 0);
            view.onTouchEvent(e);
            e.recycle();
        }

        // The crop file is read back right after this call, so it must be written by the time the
        // call returns, and a crop failure is turned into a test failure.
        view.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
            }

            @Override
            public void onCropFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        Bitmap crop = BitmapFactory.decodeFile(out.getPath());
        // Red at the crop's left edge shows that the photo sprang back to cover the frame, since
        // the 30 px gap would have left that edge empty.
        assertEquals(Color.RED, crop.getPixel(0, crop.getHeight() / 2));
    }

    @Test
    public void saveWritesTheCanvasAsJpegAndOpensShare() throws Exception {
        // DeviceMedia serves the stub photo folder, and the saved file is read back from
        // DeviceMedia.saved below.
        DeviceMedia.serve(new File("stubs/photos"));
        SquareActivity activity = open();
        // The canvas ratio is taken before saving, so the output size can be checked against it.
        float ratio = activity.sizeView.getWidth() / (float) activity.sizeView.getHeight();
        activity.findViewById(R.id.ly_share).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertNotNull(share.getParcelableExtra("uri"));
        File saved = DeviceMedia.saved.get(0);
        byte[] head = java.nio.file.Files.readAllBytes(saved.toPath());
        // FF D8 is the JPEG start-of-image marker, so the saved file is JPEG data.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        // Only the bounds are decoded, which gives the image size without building a full bitmap.
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(head, 0, head.length, o);
        assertEquals(LibSquareSysConfig.getOutputPhotoMaxSize(activity), o.outWidth);
        // The width must equal the configured maximum, and the height must follow the canvas ratio
        // within 1 px; for example, a width of 1080 at a ratio of 0.8 gives 1350.
        assertEquals(o.outWidth / ratio, o.outHeight, 1f);
    }

    @Test
    public void doodlePanelShowsTheServersPenGroup() throws Exception {
        server.MaterialsServer.start();
        SquareActivity activity = open();
        // the pen list the editor asked for on opening has come in and is cached
        String pens = SquareMaterialConfig.SERVER + "getGroupDoodles";
        // The wait ends once the cache entry for the doodle endpoint is no longer expired.
        await(() -> !new com.bramerel.suit.collage.httpdata.CollageNetJsonCache(activity).isExpires(activity, pens));
        activity.findViewById(R.id.fl_item_paint).performClick();
        com.google.android.material.tabs.TabLayout groups = activity.findViewById(R.id.tab_layout);
        // Two tabs are expected, and the server's group is the second one.
        await(() -> groups.getTabCount() == 2);
        android.widget.TextView online = groups.getTabAt(1).getCustomView().findViewById(R.id.tab_title_name);
        assertEquals("Neon", online.getText().toString());
    }

    /** The fit bar's pages, as the home screen sets them up for the square editor. */
    static void fitBar() {
        pluginmodel.FragmentEntry canvas = new pluginmodel.FragmentEntry();
        canvas.title = "Canvas";
        canvas.fragmentClass = com.sg.lanvivex.view.SquareScaleFragment.class;
        pluginmodel.FragmentEntry background = new pluginmodel.FragmentEntry();
        background.title = "Background";
        background.fragmentClass = com.sg.jalbelio.view.SquareBgFragment.class;
        // The background page carries the background endpoint and a key constant from CutRsaUtils
        // as its url pair.
        background.url = new String[]{SquareMaterialConfig.SERVER + "getGroupBackgrounds", com.bramerel.suit.square.util.CutRsaUtils.PublurKey};
        pluginmodel.TabConfig tabs = new pluginmodel.TabConfig();
        tabs.fragments = java.util.Arrays.asList(canvas, background);
        app.style.AppStateHolder.config.attributes = new java.util.HashMap();
        // The tab config is stored under "fit" in a new static map, which replaces any attributes
        // held before.
        app.style.AppStateHolder.config.attributes.put("fit", tabs);
    }

    @Test
    public void fitBarSetsBackgroundAndCanvasRatio() throws Exception {
        // fitBar runs before open, so the config is in place when the editor starts.
        fitBar();
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_fit).performClick();
        layout(activity);
        RecyclerView backgrounds = activity.findViewById(R.id.ry_group);
        tapItem(backgrounds, 3);
        assertEquals(0xff000000, ((ColorDrawable) activity.sizeView.backgroundDrawable).getColor());

        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.actionbar_tab_nav)).getTabAt(0).select();
        // Tab 0 is the Canvas page, and the window is laid out again so that its ratio list gets
        // bound.
        layout(activity);
        tapItem(activity.findViewById(R.id.scale_list), 2);
        // The action bar's sure button applies the choice, after which the canvas must be 4:5.
        activity.findViewById(R.id.actionbar_btn_sure).performClick();
        ViewGroup.LayoutParams lp = activity.sizeView.getLayoutParams();
        assertEquals(0.8f, lp.width / (float) lp.height, 0.01f);
    }

    @Test
    public void mosaicAndShadowChangeThePicture() throws Exception {
        SquareActivity activity = open();
        Bitmap photo = activity.sizeView.pictureView.getImageBitmap();
        activity.findViewById(R.id.ly_favorite).performClick();
        activity.findViewById(R.id.item_mosaic).performClick();
        // The wait ends once the mosaic intensity is positive. The mosaic must also bring a bitmap
        // background and a different picture bitmap.
        await(() -> activity.sizeView.mosaicIntensity > 0);
        assertTrue(activity.sizeView.backgroundDrawable instanceof BitmapDrawable);
        // Bitmap does not override equals, so this check means the canvas now holds a different
        // bitmap object.
        assertNotEquals(photo, activity.sizeView.pictureView.getImageBitmap());

        activity.findViewById(R.id.item_shadow).performClick();
        assertEquals(15, activity.sizeView.shadowWidth);
    }

    @Test
    public void shapeBlurComesBackAsThePhoto() throws Exception {
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_shape).performClick();
        // The shape button starts the blur screen for a result, and the started intent, taken from
        // the shadow, is used to build that screen.
        Intent blur = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SquareShapeBlurActivity.class.getName(), blur.getComponent().getClassName());

        SquareShapeBlurActivity shape = Robolectric.buildActivity(SquareShapeBlurActivity.class, blur).setup().get();
        shape.nextButton.performClick();
        await(shape::isFinishing);
        // The blur screen leaves its bitmap in SwapBitmap, and the result intent is then delivered
        // to the editor by hand with request code 18 and RESULT_OK.
        Bitmap blurred = com.miribex.stylefx.SwapBitmap.getSwapBitmap();
        activity.onActivityResult(18, android.app.Activity.RESULT_OK, shadowOf(shape).getResultIntent());
        // The canvas must then show that exact bitmap object.
        assertEquals(blurred, activity.sizeView.pictureView.getImageBitmap());
    }

    @Test
    public void editBarTurnsThePhoto() throws Exception {
        SquareActivity activity = open();
        activity.findViewById(R.id.ly_edit).performClick();
        activity.findViewById(R.id.item_right90).performClick();
        float[] m = new float[9];
        activity.sizeView.pictureView.displayMatrix.getValues(m);
        // A quarter turn at unit scale puts cos 0 in the scale entry and sin ±1 in the skew entry,
        // so only the magnitude of the skew is checked.
        assertEquals(0f, m[android.graphics.Matrix.MSCALE_X], 1e-4f);
        assertEquals(1f, Math.abs(m[android.graphics.Matrix.MSKEW_X]), 1e-4f);
    }

    @Test
    public void downloadedFrameIsFoundUnderAPersianLocale() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getExternalFilesDir(null), "frame/fr01/01");
        dir.mkdirs();
        // Eight edge and corner piece files are laid under fr01/01 for the check at index 0.
        for (String piece : new String[]{"l", "t", "r", "b", "l-t", "r-t", "l-b", "r-b"}) {
            new File(dir, piece + ".png").createNewFile();
        }
        com.bramerel.suit.square.widget.online_frame.SquareOnlineGroupFrameRes group =
                new com.bramerel.suit.square.widget.online_frame.SquareOnlineGroupFrameRes();
        group.setUniqid("fr01");
        java.util.Locale locale = java.util.Locale.getDefault();
        // The default locale is switched to Persian only around the check and restored in finally,
        // so later tests keep the original locale.
        java.util.Locale.setDefault(new java.util.Locale("fa"));
        try {
            assertTrue(group.isResExist(context, 0));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void anEffectOfTheEarlierPictureDoesNotCoverTheNewOne() throws Exception {
        SquareActivity activity = open();
        com.sg.quatevel.view.SquareMainView canvas = activity.sizeView;
        // A small leak bitmap is set before processImage(null) starts the effect run on the first
        // picture.
        canvas.leakBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        canvas.processImage(null);
        // The loop sleeps while the main looper has nothing queued, and stops once the effect
        // posts its result or after about 3 s.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) { // until the effect is done
            Thread.sleep(30);
        }
        Bitmap next = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        canvas.setPictureImageBitmap(next);
        shadowOf(Looper.getMainLooper()).idle();
        // The effect's posted result runs during this idle, after the new picture was set, and the
        // canvas must still show the new bitmap.
        assertEquals(next, canvas.pictureView.getImageBitmap());
    }

    @Test
    public void aBorderShowsTheWholePictureInsideIt() throws Exception {
        SquareActivity activity = open();
        // a border of eight 20 px blue pieces, which a 1000 px picture draws at 20 px
        File piece = new File(activity.getExternalFilesDir(null), "frame/blue.png");
        piece.getParentFile().mkdirs();
        Bitmap blue = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(piece)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.frame2.FrameBorderRes2 border = new app.frame2.FrameBorderRes2();
        border.fromSdCard = true;
        // All eight paths point at the same blue piece, which is read from storage because
        // fromSdCard is set.
        border.leftPath = border.rightPath = border.topPath = border.bottomPath = piece.getPath();
        border.leftTopPath = border.leftBottomPath = border.rightTopPath = border.rightBottomPath = piece.getPath();
        // a red picture whose left 20 px are green
        Bitmap picture = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        android.graphics.Canvas edge = new android.graphics.Canvas(picture);
        // The clip limits drawColor to the leftmost 20 px column.
        edge.clipRect(0, 0, 20, 1000);
        edge.drawColor(Color.GREEN);
        activity.sizeView.setPictureImageBitmap(picture);
        boolean[] done = {false};
        // setBorder reports completion through the callback, which the wait polls.
        activity.sizeView.setBorder(border, () -> done[0] = true);
        await(() -> done[0]);
        Bitmap shown = activity.sizeView.pictureView.getImageBitmap();
        // x = 10 lies inside the 20 px border, so that pixel shows the border's blue.
        assertEquals(Color.BLUE, shown.getPixel(10, 500));
        // the picture's green edge shows just inside the border, not hidden under it
        assertEquals(Color.GREEN, shown.getPixel(25, 500));
    }
}
