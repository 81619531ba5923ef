/*
 * Completion callback handed to sizeView with each leak selection; it keeps the listener that
 * created it and does nothing on finish.
 */
package com.bramerel.suit.square.activity;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;

class LeakSelectFinishListener implements OnFilterFinishedListener
{
    final LeakItemClickListener leakListener;

    public LeakSelectFinishListener(LeakItemClickListener leakListener) {
        this.leakListener = leakListener;
    }

    @Override
    public void postFinished() {
    }
}
