package org.obvivex.instatextview.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instatextview.R;
import org.obvivex.instatextview.text.TextDrawer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sticker.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class TextPanelStyleTest {

    @Test
    public void shadowChosenInPanelIsOnTheAddedSticker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InstaTextView textView = new InstaTextView(activity);
        activity.setContentView(textView);
        textView.addText("test");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, textView.editTextView.getVisibility());

        textView.editTextView.textFixedView.setText("Hi\nthere");
        View done = textView.editTextView.findViewById(R.id.btn_done);
        done.performClick(); // keyboard -> style panels
        textView.editTextView.findViewById(R.id.btn_shadow_bottom).performClick();
        textView.editTextView.findViewById(R.id.btn_align_center).performClick();
        done.performClick(); // finish
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.INVISIBLE, textView.editTextView.getVisibility());
        assertEquals(1, textView.getShowTextView().getStickerCount());
        TextSticker sticker = (TextSticker) textView.getShowTextView().surfaceView.getStickers().get(0).sticker;
        assertEquals("Hi\nthere", sticker.textData.text);
        assertEquals(TextDrawer.SHADOWALIGN.BOTTOM, sticker.textData.shadowAlign);
        assertEquals(TextDrawer.TEXTALIGN.CENTER, sticker.textData.alignment);
        assertTrue(sticker.getWidth() > 0);
    }
}
