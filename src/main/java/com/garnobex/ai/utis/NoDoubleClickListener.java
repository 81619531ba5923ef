package com.garnobex.ai.utis;

import android.view.View;

/**
 * A click listener that lets one click through per interval (in ms): taps that follow the last
 * accepted one sooner are dropped.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private final int interval;
    private long lastClickTime;

    public NoDoubleClickListener(int interval) {
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= interval) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
