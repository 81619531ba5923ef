/*
 * Completion callback for a cancelled leak that forwards to LeakItemClickListener.runLeakCancel.
 */
package com.bramerel.suit.square.activity;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;

public final class PostFinishListener implements OnFilterFinishedListener
{
    @Override
    public final void postFinished() {
        LeakItemClickListener.runLeakCancel();
    }
}
