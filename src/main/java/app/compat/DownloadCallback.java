package app.compat;

import android.os.Handler;

import java.io.File;

import app.material.MaterialRes;
import app.task2.BgStoreResultRunnable;
import app.task2.StickerStoreResultRunnable;
import downloader.ResultCallback;

import org.obvivex.onlinestore.activity.OnlineBgStoreActivity;
import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

/**
 * A store's download of one material: the progress goes to the store's download dialog; a
 * finished zip is unzipped (and removed) and the store refreshes (what 0), a failed one is
 * reported (what 1), both on the store's main thread.
 */
public class DownloadCallback implements ResultCallback {
    public final FragmentActivityTemplate owner;
    public final MaterialRes resource;

    public DownloadCallback(FragmentActivityTemplate owner, MaterialRes resource) {
        this.owner = owner;
        this.resource = resource;
    }

    @Override
    public void onProgress(final int percent) {
        owner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (owner instanceof OnlineBgStoreActivity) {
                    ((OnlineBgStoreActivity) owner).dialog.setProgress(percent);
                } else {
                    ((OnlineStickerStoreActivity) owner).dialog.setProgress(percent);
                }
            }
        });
    }

    @Override
    public void onSuccess() {
        resource.extractContent();
        new File(resource.contentZipPath).delete();
        post(0);
    }

    @Override
    public void onFailure() {
        post(1);
    }

    private void post(int what) {
        Runnable result = owner instanceof OnlineBgStoreActivity
                ? new BgStoreResultRunnable(this, what) : new StickerStoreResultRunnable(this, what);
        new Handler(owner.getMainLooper()).post(result);
    }
}
