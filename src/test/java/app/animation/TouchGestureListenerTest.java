/*
 * Robolectric tests that drive touch handling with raw MotionEvents. One checks that a single tap
 * on a WBHorizontalListView reports the tapped position; the other checks that a double tap on an
 * ImageViewTouch raises its scale by one zoom step. Each test lays the view out at a fixed size in
 * a bare Activity and idles the main looper so that layout runs. It then dispatches down/up pairs
 * and calls settle before asserting.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.syscollage.sephiroth.android.library.imagezoom.ImageViewTouch;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TouchGestureListenerTest {

    /**
     * Each event passes its gesture's down time, so a down and its up share one down time.
     */
    private static void touch(View v, long down, long at, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    private static void settle() {
        // Advances the looper clock past the double-tap timeout plus a margin, so delayed tap
        // callbacks run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 300));
    }

    @Test
    public void aTapOnAListItemPicksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WBHorizontalListView list = new WBHorizontalListView(activity, null);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"one", "two", "three"}));
        int[] picked = {-1};
        list.setOnItemClickListener((parent, view, position, id) -> picked[0] = position);
        activity.setContentView(list, new ViewGroup.LayoutParams(600, 100));
        shadowOf(Looper.getMainLooper()).idle();

        // The second child is position 1; tapping its centre at y 50, inside the 100 px tall list,
        // should pick it.
        View second = list.getChildAt(1);
        float x = second.getLeft() + second.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(list, t, t, MotionEvent.ACTION_DOWN, x, 50);
        touch(list, t, t + 50, MotionEvent.ACTION_UP, x, 50);
        settle();
        assertEquals(1, picked[0]);
    }

    @Test
    public void aDoubleTapZoomsInOneStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageViewTouch view = new ImageViewTouch(activity);
        // Set before layout: the image waits for the first layout (ImageSetRunnable).
        view.setImageBitmap(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 400));
        shadowOf(Looper.getMainLooper()).idle();
        // Asserted before tapping because the expected scale below is derived from this maximum.
        assertEquals(8f, view.getMaxZoom(), 0.01f);

        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, t, t + 20, MotionEvent.ACTION_UP, 200, 200);
        // The second down comes 100 ms after the first, inside the double-tap timeout, so it
        // completes a double tap.
        touch(view, t + 100, t + 100, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, t + 100, t + 120, MotionEvent.ACTION_UP, 200, 200);
        settle();
        // One step is a third of the max zoom.
        assertEquals(1f + 8f / 3, view.getScale(), 0.01f);
    }
}
