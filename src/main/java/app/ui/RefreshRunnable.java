package app.ui;

import android.view.View;

import app.sticker.ViewActionHandler;

import com.sg.jalbelio.view.SquareBgFragment;

/**
 * Runs on the UI thread for the fit bar's background page (the handler's target): kind 0 shows
 * the download spinner while a group downloads, kind 1 hides it and redraws the strip.
 */
public class RefreshRunnable implements Runnable {
    public final ViewActionHandler handler;
    public final int kind;

    public RefreshRunnable(ViewActionHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        SquareBgFragment fragment = (SquareBgFragment) handler.target;
        if (fragment.placeholderView != null) {
            fragment.placeholderView.setVisibility(kind == 0 ? View.VISIBLE : View.GONE);
        }
        if (kind == 1 && fragment.bgController != null) {
            fragment.bgController.notifyDataSetChanged();
        }
    }
}
