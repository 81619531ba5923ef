/*
 * Connects a download callback to a store row: on success it posts a UI-thread task that puts the
 * resource's icon bitmap into the row's image view, while progress and failure do nothing.
 */
package org.obvivex.onlinestore.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.material.MaterialRes;
import downloader.ResultCallback;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

/** A store row's icon download: once the file is there, the row (StickerItemHolder or BgItemHolder) shows it. */
public final class IconCallback implements ResultCallback {
    public final Object holder;
    public final FragmentActivityTemplate context;
    public final MaterialRes res;

    public IconCallback(Object holder, FragmentActivityTemplate context, MaterialRes res) {
        this.holder = holder;
        this.context = context;
        this.res = res;
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onSuccess() {
        // Views may be changed only on the UI thread, so the update is posted there whichever
        // thread reports success.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any holder that is not a BgItemHolder is taken to be a StickerItemHolder.
                ImageView view = holder instanceof BgItemHolder ? ((BgItemHolder) holder).bgImage : ((StickerItemHolder) holder).bgImage;
                Bitmap icon = res.getIconBitmap();
                // Drawing a recycled bitmap throws, so a missing or recycled icon leaves the row's
                // old image.
                if (view != null && icon != null && !icon.isRecycled()) {
                    view.setImageBitmap(icon);
                }
            }
        });
    }

    @Override
    public void onFailure() {
    }
}
