package listener;

import android.widget.FrameLayout;

import colorpicker.ColorChangeListener;

import org.obvivex.instatextview.edit.TextFixedView3;

/**
 * Gives the colour a colour bar points at to the edited text. The owner panel is kept for its
 * callers; kind 3 is the text colour.
 */
public final class ColorGalleryListener implements ColorChangeListener {
    public final FrameLayout owner;
    public final TextFixedView3 textView;
    public final int kind;

    public ColorGalleryListener(FrameLayout owner, TextFixedView3 textView, int kind) {
        this.owner = owner;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void onColorChanged(int color) {
        if (textView.getTextDrawer() == null) {
            return;
        }
        textView.setTextColor(color);
        textView.invalidate();
    }
}
