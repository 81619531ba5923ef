package com.bramerel.suit.square.activity;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;

/**
 * Finish callback for a rotation change. It only holds the outer listener.
 */
class SquarePicActivity$25$3 implements OnFilterFinishedListener
{
    final SquarePicActivity$25 leakListener;

    public SquarePicActivity$25$3(SquarePicActivity$25 leakListener) {
        this.leakListener = leakListener;
    }

    @Override
    public void postFinished() {
    }
}
