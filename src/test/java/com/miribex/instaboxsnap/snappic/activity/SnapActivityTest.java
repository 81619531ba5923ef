/*
 * Drives the snap editing screen at a fixed 360x760 dp xxhdpi screen. open() launches it on a stub
 * photo and waits for layout; addSnap() goes through the snap button, text, style bar and done,
 * and returns the new snap; touch() sends one event through the window. The tests cover a snap's
 * style and drag, closing the filter bar, saving the picture with a snap, the label list's back
 * button and placing a sticker fetched from the materials server.
 */
package com.miribex.instaboxsnap.snappic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.bramerel.suit.square.activity.SquareEditorTest.await;
import static com.bramerel.suit.square.activity.SquareEditorTest.layout;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.suit.square.widget.sticker_online.SquareStickersManager;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.activity.ShareActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.syssnap.DragSnapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import com.miribex.instaboxsnap.snappic.widget.ISListLabelView;
import com.miribex.instaboxsnap.snappic.widget.ISShowTextStickerView;
import org.obvivex.instatextview.textview.InstaTextView;
import server.MaterialsServer;
import start.DeviceMedia;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnapActivityTest {

    /** The snap screen as the photo selector opens it, with the photo shown. */
    static SnapActivity open() throws Exception {
        // An absolute path gives a complete file uri whatever the working directory.
        File photo = new File("stubs/photos/Camera/photo1.jpg").getAbsoluteFile();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SnapActivity.class)
                .putExtra("uri", Uri.fromFile(photo));
        // visible() attaches the window so views get laid out and touches can go through the decor
        // view.
        SnapActivity activity = Robolectric.buildActivity(SnapActivity.class, start).setup().visible().get();
        View picture = activity.findViewById(R.id.squareMainView);
        // The picture's width is set later than setup, so the test waits until it is non-zero.
        await(() -> picture.getLayoutParams().width > 0);
        layout(activity);
        return activity;
    }

    /** Snap button, type, pick a style in the bar, done; the prompt shown the first time is tapped away. */
    static TextView addSnap(SnapActivity activity, String text, int styleButton) {
        activity.findViewById(R.id.snapbt).performClick();
        // Runs posted work so the text entry is shown before text is set.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edit_tag_text)).setText(text);
        View bar = activity.findViewById(R.id.vw_tool);
        bar.findViewById(R.id.btn_bg).performClick();
        bar.findViewById(styleButton).performClick();
        bar.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View prompt = activity.findViewById(R.id.img_snap_prompt);
        // The prompt may be absent or hidden, so it is tapped only when visible.
        if (prompt != null && prompt.getVisibility() == View.VISIBLE) {
            prompt.performClick();
        }
        layout(activity);
        DragSnapView snaps = activity.findViewById(R.id.drag_snap_view);
        // The newest snap is the last child of the drag view.
        return (TextView) snaps.getChildAt(snaps.getChildCount() - 1);
    }

    static void touch(View decor, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        decor.dispatchTouchEvent(e);
        // The event came from the shared pool, so it is returned after dispatch.
        e.recycle();
    }

    @Test
    public void typedSnapShowsInItsStyleAndMovesWithADrag() throws Exception {
        SnapActivity activity = open();
        TextView snap = addSnap(activity, "Hello snap", R.id.tagWhite);
        assertEquals("Hello snap", snap.getText().toString());
        // The white style shows its text in black.
        assertEquals(Color.BLACK, snap.getCurrentTextColor());

        int[] at = new int[2];
        snap.getLocationInWindow(at);
        // The snap's centre in window coordinates, the space the decor view receives touches in.
        float x = at[0] + snap.getWidth() / 2f;
        float y = at[1] + snap.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        touch(decor, MotionEvent.ACTION_DOWN, x, y);
        // Two moves, 60 then 150 pixels down; the final translation equals the total drag of 150.
        touch(decor, MotionEvent.ACTION_MOVE, x, y + 60);
        touch(decor, MotionEvent.ACTION_MOVE, x, y + 150);
        touch(decor, MotionEvent.ACTION_UP, x, y + 150);

        assertEquals(150f, snap.getTranslationY(), 0.5f);
    }

    @Test
    public void secondFilterPressClosesTheBarAndBringsTheTopBarBack() throws Exception {
        SnapActivity activity = open();
        View filter = activity.findViewById(R.id.filterbt);
        filter.performClick();
        // One second lets the bar's open animation finish before the second press.
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        filter.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_Bar).getVisibility());
        assertEquals(0f, activity.findViewById(R.id.layout_container).getTranslationY(), 0.5f);
        assertEquals(false, activity.findViewById(R.id.filterImg).isSelected());
    }

    @Test
    public void saveWritesThePictureWithTheSnapAndOpensShare() throws Exception {
        DeviceMedia.serve(new File("stubs/photos"));
        SnapActivity activity = open();
        TextView snap = addSnap(activity, "Saved snap", R.id.tagWhite);
        View picture = activity.findViewById(R.id.squareMainView);
        // The snap's centre as a fraction of the picture height, so it maps onto images of other
        // sizes; a centre at 300 in a 600-tall picture gives 0.5.
        float barY = (snap.getTop() + snap.getHeight() / 2f) / picture.getHeight();

        activity.findViewById(R.id.ly_share).performClick();
        // Saving finishes after the click returns, so the test waits for the share screen's
        // intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertNotNull(share.getParcelableExtra("uri"));
        Bitmap saved = BitmapFactory.decodeFile(DeviceMedia.saved.get(0).getPath());
        // The saved image keeps the shown picture's aspect ratio to within 0.01.
        assertEquals(picture.getWidth() / (float) picture.getHeight(),
                saved.getWidth() / (float) saved.getHeight(), 0.01f);
        // The white snap bar (white at 0x88) runs across the picture: beside its text, the photo shows paled by it.
        Bitmap photo = BitmapFactory.decodeFile("stubs/photos/Camera/photo1.jpg");
        // Sampled at a twentieth of the width, beside the snap's text, in the source photo and in
        // the saved image.
        int under = photo.getPixel(photo.getWidth() / 20, Math.round(barY * photo.getHeight()));
        int bar = saved.getPixel(saved.getWidth() / 20, Math.round(barY * saved.getHeight()));
        // Shifts 16, 8 and 0 pick red, green and blue; for a channel of 100 the expected value is
        // 100 + 155 * 136 / 255, about 182.7, with 24 of slack.
        for (int shift : new int[]{16, 8, 0}) {
            int c = (under >> shift) & 0xFF;
            assertEquals(c + (255 - c) * 0x88 / 255f, (bar >> shift) & 0xFF, 24f);
        }
    }

    @Test
    public void labelListBackWithNoTextViewSetHidesTheList() {
        // A label list with no text view set; back must hide it.
        ISListLabelView labels = new ISListLabelView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        labels.findViewById(R.id.button_back).performClick();
        assertEquals(View.INVISIBLE, labels.getVisibility());
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void stickerBarShowsTheServersStickersAndOneGoesOnThePicture() throws Exception {
        // The manager is a process-wide singleton: the application made for this test sets up a new one.
        java.lang.reflect.Field manager = SquareStickersManager.class.getDeclaredField("mInstance");
        // The singleton field is static, so it is cleared with a null target, and setAccessible
        // lets the test write a declared field.
        manager.setAccessible(true);
        manager.set(null, null);
        // The server runs before the screen opens so the sticker fetch reaches it.
        MaterialsServer.start();
        SnapActivity activity = open();
        activity.findViewById(R.id.stickerbt).performClick();
        ViewPager stickers = activity.findViewById(R.id.viewpager_1);
        // Waits until the pager holds at least one page of stickers.
        await(() -> stickers.getAdapter() != null && stickers.getAdapter().getCount() > 0);
        // A layout pass binds the page's view holders; without it position 0 has no holder to
        // click.
        layout(activity);
        RecyclerView page = (RecyclerView) stickers.getChildAt(0);
        page.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_main).performClick();
        ISShowTextStickerView picture = (ISShowTextStickerView) ((InstaTextView) activity.findViewById(R.id.instaTextView)).getShowTextView();
        // Passes once exactly one sticker is on the picture.
        await(() -> picture.getStickerCount() == 1);
    }
}
