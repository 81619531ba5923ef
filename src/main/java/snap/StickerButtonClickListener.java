/*
 * Switches the snap text bar to the emoji panel, the reverse of the keyboard tab's listener: it
 * hides the soft keyboard, fills the grid on first use, shows the grid and flips the tab
 * selection.
 */
package snap;

import android.view.View;

import org.obvivex.syssnap.TagNewBarView;

/** The snap text bar's emoji tab: hides the keyboard and shows the emoji grid in its place. */
public class StickerButtonClickListener implements View.OnClickListener {
    private final TagNewBarView bar;

    public StickerButtonClickListener(TagNewBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.inputMethodManager != null && bar.editText != null) {
            bar.inputMethodManager.hideSoftInputFromWindow(bar.editText.getWindowToken(), 0);
        }
        // The grid is filled only while its list is empty, so the sticker manager's resources are
        // copied in once and later taps reuse them.
        if (bar.emojiAdapter != null && bar.emojiAdapter.items.isEmpty() && bar.stickerManager != null) {
            for (int i = 0; i < bar.stickerManager.getCount(); i++) {
                bar.emojiAdapter.items.add(bar.stickerManager.getRes(i));
            }
            bar.emojiAdapter.notifyDataSetChanged();
        }
        if (bar.emojiGridView != null) {
            bar.emojiGridView.setVisibility(View.VISIBLE);
        }
        if (bar.stickerImage != null) {
            bar.stickerImage.setSelected(true);
        }
        if (bar.keyboardImage != null) {
            bar.keyboardImage.setSelected(false);
        }
    }
}
