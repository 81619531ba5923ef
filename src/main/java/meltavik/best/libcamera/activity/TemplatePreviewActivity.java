/*
 * Loads the picture named by a cache key from the intent and shows it. Without a key, it first
 * decodes a picked uri into the cache under a fixed key. It wires the back, save and edit buttons
 * to listener classes that receive this activity. When the time_stamp setting is "open" and a
 * picture loaded, a CameraTaskRunnable starts on a new thread. The main-thread handler takes
 * message 1 to toggle the bars and message 2 to reload the shown image from the cache. Outside
 * classes read and change the private saved flag, dialog and saved path only through the static
 * methods at the end.
 */
package meltavik.best.libcamera.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import com.miribex.lib.bitmap.GaltaTecCache;

import meltavik.best.libcamera.R;
import prefs.PrefsUtil;

/**
 * Shows the picture just taken (or picked), with the date stamped on it when the setting asks,
 * and offers back, save and edit. Subclasses name the editor and share screens and what saving
 * does.
 */
public abstract class TemplatePreviewActivity extends AppCompatActivity {
    /**
     * Indexed by the "time_format" setting. The patterns use hh, a 12-hour clock, so
     * getTimeStampText appends AM or PM itself.
     */
    private static final String[] TIME_PATTERNS = {"MM-dd-yy hh:mm", "yyyy-MM-dd hh:mm", "MM/dd/yy hh:mm", "MM/dd/yyyy hh:mm", "MM.dd.yyyy hh:mm"};

    /**
     * Read from the cache in onCreate and again in onActivityResult. It is null when the cache has
     * nothing under galtaTecKey, and in that case no stamping thread is started.
     */
    public Bitmap src;
    /**
     * Set in onCreate before any cache read; every later load of the picture uses this same key.
     */
    public String galtaTecKey;
    private ImageView imageView;
    /**
     * Becomes true through confirmDialog or setSavedPath and is never reset here; outside classes
     * read it with isSaved.
     */
    private boolean saved;
    private String savedPath;
    /**
     * The dialog built by dialogCancel or dialogSave; onDialogDismissed and confirmDialog set it
     * back to null.
     */
    private AlertDialog dialog;
    private ProgressDialog processDialog;
    /**
     * Bound to the main looper, so messages sent from the stamping thread are handled on the UI
     * thread, where views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // a tap on the picture shows or hides the bars
                    View bars = findViewById(R.id.preview_bars);
                    bars.setVisibility(bars.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    break;
                case 2: // the date is stamped (src and the cache hold it)
                    // A new bitmap is decoded from the cache rather than showing src, in line with
                    // the picture keeping its own copy.
                    imageView.setImageBitmap(GaltaTecCache.getBitmap(getApplicationContext(), galtaTecKey));
                    break;
            }
        }
    };

    public abstract Class getEditorClass();

    public abstract Class getShareClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_preview);
        imageView = findViewById(R.id.preview_image);
        // Each listener gets this activity and works through the public members and static
        // accessors below.
        findViewById(R.id.preview_back).setOnClickListener(new PreviewBackClickListener(this));
        findViewById(R.id.preview_save).setOnClickListener(new SavePreviewClickListener(this));
        findViewById(R.id.preview_edit).setOnClickListener(new SaveBitmapClickListener(this));
        imageView.setOnClickListener(new PreviewClickListener(this));

        Intent intent = getIntent();
        galtaTecKey = intent.getStringExtra(TemplateCameraActivity.EXTRA_CACHE_KEY);
        // No key means the picture came from the selector rather than the camera.
        if (galtaTecKey == null) {
            // a photo picked in the selector comes as a uri: it is cached like a taken one
            galtaTecKey = "preview_img";
            // If the uri is missing or cannot be decoded, the fixed key is still used, and src
            // becomes whatever the cache holds under it, possibly null.
            Uri uri = intent.getParcelableExtra("SelectPicturePath");
            if (uri != null) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    Bitmap picked = BitmapFactory.decodeStream(in);
                    if (picked != null) {
                        GaltaTecCache.putJPG(getApplicationContext(), galtaTecKey, picked);
                        // After putJPG has stored the picture, the decoded bitmap is freed; src
                        // and the view below decode their own bitmaps from the cache.
                        picked.recycle();
                    }
                } catch (IOException | RuntimeException e) {
                    Log.e("LibCamera", e.toString());
                }
            }
        }
        src = GaltaTecCache.getBitmap(getApplicationContext(), galtaTecKey);
        // the picture shows its own copy: a subclass's saving may recycle src
        imageView.setImageBitmap(GaltaTecCache.getBitmap(getApplicationContext(), galtaTecKey));
        // The constant is on the left, so a missing setting counts as off instead of throwing.
        if (src != null && "open".equals(PrefsUtil.get(getApplicationContext(), "setting", "time_stamp"))) {
            new Thread(new CameraTaskRunnable(this, 1)).start();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key triggers the on-screen back button, so both take the same path through
        // PreviewBackClickListener.
        findViewById(R.id.preview_back).performClick();
    }

    /** The template's saving: the picture goes to the pictures folder and a dialog says where. */
    public void onSaveClicked(Bitmap bitmap) {
        org.obvivex.sysutillib.bitmap.output.save.BitmapSaver.saveBitmap(getApplicationContext(), bitmap,
                org.obvivex.sysutillib.bitmap.output.save.SaveDIR.PICTURES, "SnapPic", Bitmap.CompressFormat.JPEG,
                new MultiModeResultListener(new PreviewHolder(this, 0), 0));
    }

    public void dialogCancel() {
        // OK goes to MultiChoiceDialogListener in mode 0, Cancel only closes the dialog; a new
        // dialog replaces the stored one each time.
        dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.camera_preview_discard)
                .setPositiveButton(android.R.string.ok, new MultiChoiceDialogListener(this, 0))
                .setNegativeButton(android.R.string.cancel, new DismissDialogClickListener(0))
                .create();
        dialog.show();
    }

    public void dialogSave() {
        // savedPath is whatever setSavedPath last stored; OK goes to MultiChoiceDialogListener in
        // mode 1.
        dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.camera_preview_saved) + "\n" + savedPath)
                .setPositiveButton(android.R.string.ok, new MultiChoiceDialogListener(this, 1))
                .create();
        dialog.show();
    }

    public void showProcessDialog() {
        // Created once and reused; it is not cancelable, so the user cannot dismiss it while the
        // work runs.
        if (processDialog == null) {
            processDialog = new ProgressDialog(this);
            processDialog.setCancelable(false);
        }
        processDialog.show();
    }

    public void dismissProcessDialog() {
        // Does nothing when the dialog was never created or is already hidden, so extra calls are
        // harmless.
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        src = GaltaTecCache.getBitmap(getApplicationContext(), galtaTecKey); // saving may have recycled it
    }

    /**
     * Static accessors let classes outside this one reach the private state of a given activity.
     */
    public static Handler getHandler(TemplatePreviewActivity a) { return a.handler; }

    public static ImageView getImageView(TemplatePreviewActivity a) { return a.imageView; }

    public static boolean isSaved(TemplatePreviewActivity a) { return a.saved; }

    public static AlertDialog getDialog(TemplatePreviewActivity a) { return a.dialog; }

    public static void onDialogDismissed(TemplatePreviewActivity a) { a.dialog = null; }

    /**
     * Confirming counts as saved and drops the reference to the closed dialog.
     */
    public static void confirmDialog(TemplatePreviewActivity a) {
        a.saved = true;
        a.dialog = null;
    }

    /**
     * Recording a save location also marks the picture as saved, so both flags change together.
     */
    public static void setSavedPath(TemplatePreviewActivity a, String path) {
        a.savedPath = path;
        a.saved = true;
    }

    /** The date in the format chosen in the settings ("time_format" 0 to 4). */
    public static String getTimeStampText(TemplatePreviewActivity a) {
        String format = PrefsUtil.get(a.getApplicationContext(), "setting", "time_format");
        // A missing setting picks pattern 0; for example "3" selects "MM/dd/yyyy hh:mm".
        int index = format == null ? 0 : Integer.parseInt(format);
        // An index outside 0 to 4, such as 9, falls back to pattern 0.
        String pattern = TIME_PATTERNS[index >= 0 && index < TIME_PATTERNS.length ? index : 0];
        // The half of the day is read from a fresh calendar, because the hh patterns do not
        // include it.
        String amPm = new GregorianCalendar().get(GregorianCalendar.AM_PM) == GregorianCalendar.AM ? " AM" : " PM";
        return new SimpleDateFormat(pattern).format(new Date()) + amPm;
    }
}
