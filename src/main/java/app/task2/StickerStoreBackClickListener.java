/*
 * Back-button listener for the sticker store: when dataChanged is set, it returns result code 256
 * with the launching intent; otherwise it only finishes.
 */
package app.task2;

import android.view.View;

import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity;

public final class StickerStoreBackClickListener implements View.OnClickListener {
    public final OnlineStickerStoreActivity activity;

    public StickerStoreBackClickListener(OnlineStickerStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.dataChanged) {
            activity.setResult(256, activity.getIntent());
            activity.finish();
        } else {
            // With no setResult call, the caller receives the default canceled result.
            activity.finish();
        }
    }
}
