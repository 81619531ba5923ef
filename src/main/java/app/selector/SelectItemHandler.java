package app.selector;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * The SelectItemAdapter's handler (the adapter mode of the merged app.thread.MediaUploadHandler):
 * message 1, with the row position in obj, says that row's download failed; the row shows its
 * download badge again and a toast tells the user.
 */
public final class SelectItemHandler extends Handler {
    public final SelectItemAdapter adapter;

    public SelectItemHandler(SelectItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) return;
        // msg.obj must print as an integer position, or parseInt throws.
        int downloadPostion = Integer.parseInt(msg.obj.toString());
        View itemView = (View) adapter.viewMap.get(downloadPostion);
        // If no view is mapped for that position, neither the item nor a toast is shown.
        if (itemView != null) {
            SelectItemHolder holder = (SelectItemHolder) itemView.getTag();
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.backgroundView.setVisibility(View.VISIBLE);
            holder.downloadView.setVisibility(View.VISIBLE);
            Toast.makeText(adapter.appContext, "Download failed!", Toast.LENGTH_SHORT).show();
        }
    }
}
