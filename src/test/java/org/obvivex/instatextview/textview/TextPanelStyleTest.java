/*
 * Robolectric tests that drive the text editor's buttons and check what ends up on the sticker it
 * adds. Most tests open the editor on a host: addText on an InstaTextView, or the label button of
 * the collage screen. They then set the text on textFixedView and click style controls. Done is
 * clicked twice: the first click leaves the keyboard for the style panels, and the second click
 * finishes. Tests idle the main looper after steps that post work, so the sticker exists before it
 * is read through getShowTextView().surfaceView.
 */
package org.obvivex.instatextview.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.miribex.stylephotocollage.activity.CollageNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.EditTextView;
import org.obvivex.instatextview.text.TextDrawer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.textview.TextRenderer;
import sticker.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPanelStyleTest {

    @Test
    public void shadowChosenInPanelIsOnTheAddedSticker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InstaTextView textView = new InstaTextView(activity);
        activity.setContentView(textView);
        textView.addText("test");
        // addText posts part of its work, so the looper must run before the editor's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, textView.editTextView.getVisibility());

        textView.editTextView.textFixedView.setText("Hi\nthere");
        View done = textView.editTextView.findViewById(R.id.btn_done);
        done.performClick(); // keyboard -> style panels
        textView.editTextView.findViewById(R.id.btn_shadow_bottom).performClick();
        textView.editTextView.findViewById(R.id.btn_align_center).performClick();
        done.performClick(); // finish
        shadowOf(Looper.getMainLooper()).idle();

        // Once finished, the editor stays in the layout but is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, textView.editTextView.getVisibility());
        assertEquals(1, textView.getShowTextView().getStickerCount());
        // The count check above makes index 0 the only sticker there is.
        TextSticker sticker = (TextSticker) textView.getShowTextView().surfaceView.getStickers().get(0).sticker;
        assertEquals("Hi\nthere", sticker.textData.text);
        assertEquals(TextDrawer.SHADOWALIGN.BOTTOM, sticker.textData.shadowAlign);
        assertEquals(TextDrawer.TEXTALIGN.CENTER, sticker.textData.alignment);
        // A positive width shows that the two-line text was measured into the sticker, not just
        // stored.
        assertTrue(sticker.getWidth() > 0);
    }

    @Test
    public void fontPickedInCollageTextPanelIsOnTheAddedSticker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageNewActivity.class);
        // The collage screen reads its photos from the "uris" extra; one photo is enough to reach
        // the label button.
        intent.putParcelableArrayListExtra("uris", new ArrayList<>(List.of(Uri.fromFile(new File("stubs/photos/Camera/photo1.jpg")))));
        Activity activity = Robolectric.buildActivity(CollageNewActivity.class, intent).setup().get();
        // The label button opens the collage's own InstaTextView editor, which is found by id
        // below.
        activity.findViewById(R.id.ly_label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InstaTextView textView = activity.findViewById(R.id.instaTextView);
        textView.editTextView.textFixedView.setText("Hi");
        GridView fonts = textView.editTextView.findViewById(R.id.font_grid);
        // Clicks position 1 with id 1 and no item view, so the font listener must work from the
        // position alone.
        fonts.performItemClick(null, 1, 1); // the Font tab's second font
        View done = textView.editTextView.findViewById(R.id.btn_done);
        done.performClick();
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextSticker sticker = (TextSticker) textView.getShowTextView().surfaceView.getStickers().get(0).sticker;
        // assertSame needs the very Typeface object from the shared list, not just an equal one.
        assertSame(InstaTextView.getTfList().get(1), sticker.textData.typeface);
    }

    @Test
    public void doneWithNoTextViewSetEndsTheEdit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare EditTextView has no InstaTextView behind it, so finishing has nowhere to hand the
        // text.
        EditTextView edit = new EditTextView(activity);
        edit.textFixedView.setTextDrawer(new TextRenderer(activity, "Hi"));
        View done = edit.findViewById(R.id.btn_done);
        done.performClick(); // keyboard -> style panels
        done.performClick(); // finish
        // Even with no target, finishing clears the drawer to null instead of leaving the edit
        // open.
        assertNull(edit.textFixedView.getTextDrawer());
    }

    @Test
    public void textPanelLeavesTheScreenAndComesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InstaTextView textView = new InstaTextView(activity);
        activity.setContentView(textView);
        textView.addText("test");
        shadowOf(Looper.getMainLooper()).idle();

        // Removing the InstaTextView and adding it back must reattach the editor's inner text view
        // to the window.
        android.view.ViewGroup parent = (android.view.ViewGroup) textView.getParent();
        parent.removeView(textView);
        parent.addView(textView);
        assertTrue(textView.editTextView.textFixedView.isAttachedToWindow());
    }
}
