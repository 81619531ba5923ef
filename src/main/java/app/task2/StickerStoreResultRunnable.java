/*
 * Applies a sticker-store download outcome to the OnlineStickerStoreActivity held in host.owner. A
 * what of 0 reloads the data and refreshes the adapter; any other value reports a failure. Both
 * paths dismiss the activity's dialog when it is present.
 */
package app.task2;

import app.compat.DownloadCallback;
import app.material.MaterialRes;

import android.widget.Toast;

import org.obvivex.onlinestore.R;
import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity;

public final class StickerStoreResultRunnable implements Runnable {
    public final int what;
    public final DownloadCallback host;

    public StickerStoreResultRunnable(DownloadCallback host, int what) {
        this.what = what;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.what) {
            case 0: {
                DownloadCallback callback = this.host;
                OnlineStickerStoreActivity onlineStickerStoreActivity = (OnlineStickerStoreActivity) callback.owner;
                // reloadData runs before notifyDataSetChanged, so the adapter redraws from the
                // reloaded data.
                onlineStickerStoreActivity.reloadData();
                if (onlineStickerStoreActivity.adapter != null) {
                    onlineStickerStoreActivity.adapter.notifyDataSetChanged();
                }
                if (onlineStickerStoreActivity.dialog != null) {
                    onlineStickerStoreActivity.dialog.dismiss();
                }
                break;
            }
            // The failure path shows a long toast, then casts host.resource to MaterialRes and
            // clears its cache; the cast throws if the resource is of another type.
            default:
                DownloadCallback failedCallback = this.host;
                OnlineStickerStoreActivity failedActivity = (OnlineStickerStoreActivity) failedCallback.owner;
                Toast.makeText(failedActivity, R.string.download_failure, Toast.LENGTH_LONG).show();
                ((MaterialRes) failedCallback.resource).clearCache();
                if (failedActivity.dialog != null) {
                    failedActivity.dialog.dismiss();
                }
                break;
        }
    }
}
