package meltavik.best.libcamera.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Holds a target for the result listeners (a TemplatePreviewActivity or a TemplateCameraActivity)
 * and, as the main-thread handler of a ListenerHolder (type 2), hides the zoom bar on message 1.
 */
public final class PreviewHolder extends Handler {
    public final Object target;
    public final int type;

    public PreviewHolder(Object target, int type) {
        super(Looper.getMainLooper());
        this.target = target;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        if (type == 2 && msg.what == 1) {
            TemplateCameraActivity activity = ((ListenerHolder) target).activity;
            TemplateCameraActivity.getZoomBar(activity).setVisibility(View.INVISIBLE);
        }
    }
}
