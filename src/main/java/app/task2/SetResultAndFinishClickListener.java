/*
 * Click listener that finishes the OnlineBgStoreActivity with result code 257 and no data intent.
 */
package app.task2;

import android.view.View;

import org.obvivex.onlinestore.activity.OnlineBgStoreActivity;

public final class SetResultAndFinishClickListener implements View.OnClickListener {
    public final OnlineBgStoreActivity activity;

    public SetResultAndFinishClickListener(OnlineBgStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 257 is one above the 256 that the sticker store's back listener returns.
        activity.setResult(256 + 1);
        activity.finish();
    }
}
