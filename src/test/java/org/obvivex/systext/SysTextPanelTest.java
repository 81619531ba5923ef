/*
 * Robolectric tests for the system text panel that EditTextUtil builds inside a given root view.
 * addText opens the panel. Its tabs, colour lists and done button are reached by id, and done
 * hands the text to the TextStickerView. The panel's RecyclerView must be measured and laid out
 * before its items can be clicked.
 */
package org.obvivex.systext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SysTextPanelTest {

    @Test
    public void shadowPickedInPanelIsOnTheAddedSticker() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        // The sticker view is 400x400, and the panel's root fills the content. EditTextUtil puts
        // the panel into textRoot and adds the finished sticker to stickerView.
        TextStickerView stickerView = new TextStickerView(activity, null);
        FrameLayout textRoot = new FrameLayout(activity);
        content.addView(stickerView, new FrameLayout.LayoutParams(400, 400));
        content.addView(textRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(content);
        EditTextUtil util = new EditTextUtil(textRoot, stickerView, "test");

        util.addText();
        ((EditText) textRoot.findViewById(R.id.systext_edit_input)).setText("Hi\nthere");
        ((LinearLayout) textRoot.findViewById(R.id.systext_tabs)).getChildAt(3).performClick(); // Shadow
        // Idling lets the Shadow tab build its content before its swatch list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView swatches = textRoot.findViewById(R.id.shadow_solid_color_list);
        // A RecyclerView creates no item views until it is measured and laid out, so getChildAt
        // would return null without these steps.
        swatches.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        swatches.layout(0, 0, 400, 60);
        // The fourth swatch is index 3, which is the shadow colour index asserted below.
        swatches.getChildAt(3).findViewById(R.id.recycle_color_item).performClick();
        textRoot.findViewById(R.id.systext_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, stickerView.getStickerCount());
        TextStickerView.TextDrawerSticker sticker =
                (TextStickerView.TextDrawerSticker) stickerView.surfaceView.getStickers().get(0).sticker;
        assertEquals("Hi\nthere", sticker.drawer.getText());
        assertTrue(sticker.drawer.shadowDrawer.isShowShadow());
        assertEquals(3, sticker.drawer.shadowDrawer.getShadowColorIndex());
        assertTrue(sticker.getHeight() > 0);
        // After done has closed the panel, back is expected to give false, meaning the panel does
        // not consume it.
        assertTrue(!util.onKeyBack());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabLabelsReadOnOneLineAtTheHostWidth() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout textRoot = new FrameLayout(activity);
        activity.setContentView(textRoot);
        new EditTextUtil(textRoot, new TextStickerView(activity, null), "test").addText();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout tabs = textRoot.findViewById(R.id.systext_tabs);
        // 320 px is Robolectric's default screen width: 320dp at mdpi density.
        assertEquals(320, tabs.getWidth());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // The tab's text is the failure message, so a wrapped label names itself.
            assertEquals(tab.getText().toString(), 1, tab.getLineCount());
        }
    }
}
