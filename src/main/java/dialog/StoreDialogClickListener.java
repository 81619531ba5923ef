package dialog;

import android.content.DialogInterface;

import app.material.MaterialRes;

import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity;

/**
 * The OK button of the sticker store's confirmation: kind 2 deletes the material's downloaded
 * content and refreshes the store's list.
 */
public final class StoreDialogClickListener implements DialogInterface.OnClickListener {
    public final OnlineStickerStoreActivity activity;
    public final MaterialRes sticker;
    public final int kind;

    public StoreDialogClickListener(OnlineStickerStoreActivity activity, MaterialRes sticker, int kind) {
        this.activity = activity;
        this.sticker = sticker;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            MaterialRes.deleteFile(sticker.contentFilePath);
            activity.refreshList();
        }
        dialog.dismiss();
    }
}
