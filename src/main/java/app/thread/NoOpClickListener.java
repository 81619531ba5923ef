/*
 * Click listener that does nothing when its view is clicked.
 */
package app.thread;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
