package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a decoded GIF: a player thread walks the decoder's frames while c is set, puts each frame
 * in b and messages h, which redraws the view with that frame centred.
 */
public class GifView extends View {
    /** The decoded GIF. */
    public a_2 a;
    /** The frame shown now. */
    public Bitmap b;
    /** Playing. */
    public boolean c;
    public final Handler h = new Handler(Looper.getMainLooper(), msg -> {
        invalidate();
        return true;
    });

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap frame = b;
        if (frame == null || frame.isRecycled()) return;
        canvas.drawBitmap(frame, (getWidth() - frame.getWidth()) / 2f, (getHeight() - frame.getHeight()) / 2f, null);
    }
}
