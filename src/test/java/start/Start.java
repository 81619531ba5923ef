package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

/**
 * Starts the app under Robolectric: launches the manifest's launcher activity, follows each activity
 * that the app starts, and saves a PNG of every screen under target/screens/. -Dtaps takes a comma
 * list of view id names (or texts, for views with no id) to tap in turn ("name:N" taps the Nth item of
 * that view, "back" presses back, "name=text" types the text into that field).
 * As on a device, a screen that finishes goes back to the one below it, with its result if that one
 * asked for one; the photos of stubs/photos are served through the device's media store, assets are
 * listed by folder and the camera takes a JPEG (DeviceAssets, JpegCamera in robolectric.properties).
 * Run: mvn test -Dtest=Start -Dtaps=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final File screens = new File("target/screens");
    private int shot;
    private Activity current;
    private final Deque<Screen> stack = new ArrayDeque<>(); // the open screens, the current one first

    private record Screen(ActivityController<? extends Activity> controller, IntentForResult started) {}

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        DeviceMedia.serve(new File("stubs/photos"));
        server.MaterialsServer.start(); // the materials server and image services at the app's fixed hosts (stubs/server)
        Application app = RuntimeEnvironment.getApplication();
        // The user allows what the app asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(new IntentForResult(launch, -1));
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            if (tap.equals("back")) {
                current.onBackPressed();
            } else if (tap.contains("=")) { // "ID=text" types the text into that field
                String[] parts = tap.split("=", 2);
                ((TextView) current.getWindow().getDecorView().findViewById(app.getResources().getIdentifier(parts[0], "id", app.getPackageName()))).setText(parts[1]);
            } else {
                String[] parts = tap.split(":");
                View view = current.getWindow().getDecorView().findViewById(app.getResources().getIdentifier(parts[0], "id", app.getPackageName()));
                ArrayList<View> named = new ArrayList<>(); // else a view that the code made with no id, by its text ("Apply")
                if (view == null) current.getWindow().getDecorView().findViewsWithText(named, parts[0], View.FIND_VIEWS_WITH_TEXT);
                if (!named.isEmpty()) view = named.get(0);
                if (view == null) throw new AssertionError("no view " + parts[0] + " on " + current.getClass().getSimpleName());
                if (parts.length > 1) { // the Nth item, below wrappers that hold one group (a tab strip, a list)
                    ViewGroup group = (ViewGroup) view;
                    while (group.getChildCount() == 1 && group.getChildAt(0) instanceof ViewGroup) group = (ViewGroup) group.getChildAt(0);
                    view = group.getChildAt(Integer.parseInt(parts[1]));
                    if (group instanceof AdapterView && ((AdapterView<?>) group).getOnItemClickListener() != null) {
                        AdapterView<?> list = (AdapterView<?>) group;
                        int position = list.getFirstVisiblePosition() + Integer.parseInt(parts[1]);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        settle();
                        continue;
                    }
                }
                clickable(view).performClick();
            }
            settle();
        }
    }

    /** The view itself or, where it takes no click, the first of its descendants that does. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) return view;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = clickable(((ViewGroup) view).getChildAt(i));
            if (child.hasOnClickListeners()) return child;
        }
        return view;
    }

    /** Idles, saves the screen, opens each activity that the current one started, and leaves it when it finishes. */
    private void settle() throws Exception {
        for (int i = 0; i < 6; i++) { // real time for the app's worker threads and network, then the main looper's
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        save();
        IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
        if (next != null) open(next);
        else if (current.isFinishing() && stack.size() > 1) back();
    }

    /** The screen below the finished one comes back and gets its result, if it asked for one. */
    private void back() throws Exception {
        Screen done = stack.pop();
        Activity finished = done.controller().pause().get();
        current = stack.peek().controller().restart().get();
        if (done.started().requestCode >= 0) shadowOf(current).receiveResult(done.started().intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        stack.peek().controller().resume();
        done.controller().stop().destroy();
        settle();
    }

    @SuppressWarnings("unchecked")
    private void open(IntentForResult started) throws Exception {
        Intent intent = started.intent;
        if (intent.getComponent() == null) { // another app's screen, such as a share chooser
            System.out.println("started outside the app: " + intent);
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (current != null && current.isFinishing()) stack.pop().controller().pause().stop().destroy();
        else if (current != null) stack.peek().controller().pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.push(new Screen(controller, started));
        current = controller.get();
        settle();
    }

    private void save() throws Exception {
        View root = current.getWindow().getDecorView().getRootView();
        if (root.getWidth() == 0) return;
        // drawn at the device's time, as a frame is, so animations play on
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = String.format("%02d-%s.png", ++shot, current.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
