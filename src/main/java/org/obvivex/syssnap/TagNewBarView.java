package org.obvivex.syssnap;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.miribex.instaboxsnap.sticker.BestStickerManager;

import org.obvivex.systext.util.SelectorImageView;

import emoji.EmojiGridAdapter;
import snap.BackClickListener;

/**
 * Bar under a snap text being typed (layout view_tool_tag): keyboard and emoji tabs, a done
 * button, and a panel for the emoji grid where the keyboard was. The screen that opens it inflates
 * the layout into it and fills in the parts below.
 */
public class TagNewBarView extends FrameLayout {
    public Handler handler;
    public EditText editText;
    public InputMethodManager inputMethodManager;
    public View keyboardButton;
    public SelectorImageView keyboardImage;
    public SelectorImageView stickerImage;
    public GridView emojiGridView;
    public FrameLayout editLayout;
    public FrameLayout listLayout;
    public BestStickerManager stickerManager;
    public EmojiGridAdapter emojiAdapter;
    /** Told when done or the keyboard tab is tapped. */
    public BackClickListener tagNewListener;

    public TagNewBarView(Context context) {
        super(context);
    }

    public void setOnTagNewListenerListener(BackClickListener listener) {
        tagNewListener = listener;
    }

    /** Hides the keyboard and lets go of the tab icons; a second call does no harm. */
    public void dismiss() {
        if (inputMethodManager != null && editText != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (keyboardImage != null) {
            keyboardImage.releaseImage();
        }
        if (stickerImage != null) {
            stickerImage.releaseImage();
        }
    }
}
