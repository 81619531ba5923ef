/*
 * Click listener that switches the sticker store list to downloaded items and refreshes it. It
 * then gives the downloaded button the shape background and the selected text color, and resets
 * the other button.
 */
package app.task2;

import android.view.View;

import org.obvivex.onlinestore.R;
import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity;

public final class ShowDownloadedClickListener implements View.OnClickListener {
    public final OnlineStickerStoreActivity activity;

    public ShowDownloadedClickListener(OnlineStickerStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The mode is set before refreshList is called, so the refresh sees the new filter.
        activity.showListMode = OnlineStickerStoreActivity.ShowListMode.existDownload;
        activity.refreshList();

        activity.downloadedButton.setBackgroundResource(R.drawable.store_button_text_bg_shape);
        // A transparent color replaces the shape background on the other button.
        activity.noDownloadButton.setBackgroundColor(0x00000000);//设置空色

        activity.downloadedButton.setTextColor(activity.getResources().getColor(R.color.store_download_button_select_color));
        activity.noDownloadButton.setTextColor(activity.getResources().getColor(R.color.store_download_button_color));
    }
}
