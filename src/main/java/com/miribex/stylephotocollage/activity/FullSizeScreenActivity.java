package com.miribex.stylephotocollage.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the editor screens that use the whole display: no status bar, content reaching into
 * a display cutout, and a busy spinner for long work such as saving.
 */
public class FullSizeScreenActivity extends AppCompatActivity {
    private Dialog processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    /** Shows a spinner that blocks touches until dismissProcessDialog; a second call keeps the one shown. */
    public void showProcessDialog() {
        if (isFinishing() || (processDialog != null && processDialog.isShowing())) return;
        processDialog = new Dialog(this);
        processDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        processDialog.setContentView(new ProgressBar(this));
        processDialog.setCancelable(false);
        if (processDialog.getWindow() != null) {
            processDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        processDialog.show();
    }

    public void dismissProcessDialog() {
        if (processDialog != null) {
            if (processDialog.isShowing() && !isDestroyed()) processDialog.dismiss();
            processDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (processDialog != null && processDialog.isShowing()) processDialog.dismiss();
        processDialog = null;
        super.onDestroy();
    }
}
