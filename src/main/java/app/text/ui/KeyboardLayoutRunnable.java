/*
 * Runnable whose work depends on mode, and target is cast to a different type for each case. Mode
 * 0 sizes the editor's content area to x by y, gives keyboardSpace what is left of fullHeight, and
 * may end the edit. Modes 1 and 2 do nothing. Any other mode treats x and y as download progress
 * and maximum and shows them on a background item. It changes views, so it has to run on the UI
 * thread.
 */
package app.text.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import org.obvivex.instatextview.edit.EditTextView;
import org.obvivex.instatextview.textview.InstaTextView;

import app.backgroundlist.LocalBackgroundLoader;
import app.backgroundlist.SquareViewHolder;
import app.download.KeyedTask;
import app.download.RenameListener;
import app.download.ResourceAdapter;
import app.download.TaskInfo;

public final class KeyboardLayoutRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int x;
    public final int y;

    /**
     * For mode 0, x and y are width and height; for the default mode they are progress and max.
     */
    public KeyboardLayoutRunnable(int x, int y, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        RenameListener listener;
        switch (mode) {
            case 0: {
                int height = y;
                int width = x;
                EditTextView editView = (EditTextView) target;
                InputMethodManager inputManager = editView.inputManager;
                // Nothing is resized unless inputManager exists, keyboardWatch is set and the input
                // method is active.
                if (inputManager != null && editView.keyboardWatch && inputManager.isActive()) {
                    // The content area gets exactly the reported width and height.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    editView.contentArea.setLayoutParams(params);
                    // remaining is what is left of fullHeight after the new height. For example,
                    // fullHeight 1200 and height 800 leave 400 for keyboardSpace.
                    int remaining = editView.fullHeight - height;
                    // laidOut is false on the first pass, so the first layout never ends the edit.
                    // After that, a height equal to fullHeight cancels the edit.
                    if (editView.laidOut && editView.getVisibility() == View.VISIBLE && remaining == 0) {
                        InstaTextView instaTextView = editView.instaTextView;
                        if (instaTextView != null) {
                            instaTextView.callFinishEditText();
                            editView.instaTextView.cancelEdit();
                        }
                    }

                    if (!editView.laidOut) {
                        editView.laidOut = true;
                    }

                    // keyboardSpace gets the same width and the leftover height, so it disappears
                    // once the content area takes all of fullHeight.
                    params = new LinearLayout.LayoutParams(width, remaining);
                    editView.keyboardSpace.setLayoutParams(params);
                }
                break;
            }
            case 1:
                break;
            case 2:
                break;
            default:
                listener = (RenameListener) target;
                TaskInfo taskInfo = listener.task.info;
                ResourceAdapter callbacks = taskInfo.callbacks;
                if (callbacks != null) {
                    int progress = x;
                    int max = y;
                    // Reading callbacks.target and its holder is serialized with any other code
                    // that locks on ResourceAdapter.class.
                    synchronized (ResourceAdapter.class) {
                        KeyedTask keyedTask = (LocalBackgroundLoader) callbacks.target;
                        if (keyedTask != null) {
                            String key = keyedTask.key;
                            // Progress is drawn only when the task's tag equals the loader's
                            // current key; a null key skips the update.
                            if (key != null && TextUtils.equals(taskInfo.tag, key)) {
                                SquareViewHolder holder = ((LocalBackgroundLoader) callbacks.target).holder;
                                View container = holder.progressContainer;
                                // A GONE container is shown on the first update; any other
                                // visibility is left unchanged.
                                if (container.getVisibility() == View.GONE) {
                                    container.setVisibility(View.VISIBLE);
                                }
                                // Progress is passed as a fraction, so 30 of 120 gives 0.25.
                                holder.progressView.setProgress((progress * 1.0f) / max);
                            }
                        }
                    }
                }
                break;
        }
    }
}
