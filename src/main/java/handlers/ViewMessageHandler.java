package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Main-thread handler of a touch view: message 0 (finger down) shows the view pressed, message 1
 * (finger up) releases it.
 */
public class ViewMessageHandler extends Handler {
    public final View view;
    public final int kind;

    public ViewMessageHandler(View view, int kind) {
        super(Looper.getMainLooper());
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            view.setPressed(true);
        } else if (msg.what == 1) {
            view.setPressed(false);
        }
    }
}
