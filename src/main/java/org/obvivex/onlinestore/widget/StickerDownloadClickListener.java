/*
 * Handles a click on a sticker row's button according to the store's list mode. In noDownload mode
 * it shows the progress dialog and starts downloading the sticker's content when the network is
 * available and the content is not yet present, and otherwise shows a toast. In any other mode it
 * asks for confirmation before handing the sticker to StoreDialogClickListener.
 */
package org.obvivex.onlinestore.widget;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import app.material.MaterialRes;

import meltavik.best.libcamera.activity.DismissDialogClickListener;

import app.compat.DownloadCallback;

import dialog.StoreDialogClickListener;

import org.obvivex.onlinestore.R;
import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity;

public final class StickerDownloadClickListener implements View.OnClickListener {
    public final StickerListAdapter adapter;
    public final MaterialRes sticker;

    public StickerDownloadClickListener(StickerListAdapter adapter, MaterialRes res) {
        this.adapter = adapter;
        this.sticker = res;
    }

    @Override
    public void onClick(View view) {
        OnlineStickerStoreActivity activity = this.adapter.storeActivity;
        if(activity != null){
            if (activity.showListMode == OnlineStickerStoreActivity.ShowListMode.noDownload) {
                if (activity.networkAvailable) {
                    if (!sticker.isContentDownloaded()) {
                        activity.dialog.show();
                        sticker.downloadContent(activity, new DownloadCallback(activity, sticker));
                        // Marks the store's data as changed as soon as a download starts, without
                        // waiting for it to finish.
                        activity.dataChanged = true;
                        return;
                    }
                    Toast.makeText(activity, activity.getResources().getString(R.string.warning_failed_connectnet), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, activity.getResources().getString(R.string.warning_failed_connectnet), Toast.LENGTH_SHORT).show();
                return;
            }
            // Set before the user answers, so cancelling the dialog still leaves the flag raised.
            activity.dataChanged = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.dialog_message);
            builder.setTitle(R.string.dialog_prompt);
            builder.setPositiveButton(R.string.dialog_ok, new StoreDialogClickListener(activity, sticker, 2));
            builder.setNegativeButton(R.string.dialog_cancel, new DismissDialogClickListener(3));
            builder.create().show();
        }
    }
}
