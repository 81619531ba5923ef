/*
 * Shows a modal download progress dialog: onCreate binds the layout's views, show resets them to
 * zero, and setProgress pushes a percentage into the DownloadView and the text label. show must
 * run before setProgress, because the views are only found once the dialog has been created.
 */
package org.obvivex.onlinestore.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.obvivex.onlinestore.R;
import org.obvivex.onlinestore.widget.view.DownloadView;

public final class DownloadDialog extends Dialog {

        public View rootView;
        public TextView cursorText;
        public DownloadView downloadView;
        public int progress;

        public DownloadDialog(Context context, int theme) {
            super(context, theme);
        }

        public final void setProgress(int progress) {
            // Progress only moves forward: after 40, a call with 30 keeps 40 and simply redraws
            // it.
            if (this.progress < progress) {
                this.progress = progress;
            }
            try {
                DownloadView downloadView = this.downloadView;
                downloadView.progress = this.progress;
                downloadView.invalidate();
                cursorText.setText(this.progress + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(R.layout.dialog_download);
            rootView = findViewById(R.id.root_view);
            cursorText = (TextView) findViewById(R.id.download_cursor);
            downloadView = (DownloadView) findViewById(R.id.download_view);
            setCanceledOnTouchOutside(false);
        }

        public final void show() {
            // super.show() runs onCreate on first display, so the views used below exist only
            // after it returns.
            super.show();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursorText.getLayoutParams();
            layoutParams.leftMargin = 0;
            this.progress = 0;
            cursorText.setLayoutParams(layoutParams);
            cursorText.setText("0%");
            downloadView.progress = 0;
            rootView.invalidate();
        }
    }
