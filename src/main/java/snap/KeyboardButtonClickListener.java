/*
 * Switches the snap text bar from the emoji panel back to typing: it hides the grid, selects the
 * keyboard tab and deselects the emoji tab, then lets the bar's listener bring up the keyboard.
 */
package snap;

import android.view.View;

import org.obvivex.syssnap.TagNewBarView;

/** The snap text bar's keyboard tab: hides the emoji panel and asks for the keyboard. */
public class KeyboardButtonClickListener implements View.OnClickListener {
    private final TagNewBarView bar;

    public KeyboardButtonClickListener(TagNewBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.emojiGridView != null) {
            bar.emojiGridView.setVisibility(View.GONE);
        }
        if (bar.keyboardImage != null) {
            bar.keyboardImage.setSelected(true);
        }
        if (bar.stickerImage != null) {
            bar.stickerImage.setSelected(false);
        }
        if (bar.tagNewListener != null) {
            bar.tagNewListener.onTagNewBarKeyboardClicked();
        }
    }
}
