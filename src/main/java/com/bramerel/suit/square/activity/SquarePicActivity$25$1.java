package com.bramerel.suit.square.activity;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;

/**
 * Finish callback for applying a newly selected leak. It only holds the outer listener.
 */
class SquarePicActivity$25$1 implements OnFilterFinishedListener
{
    final SquarePicActivity$25 leakListener;

    public SquarePicActivity$25$1(SquarePicActivity$25 leakListener) {
        this.leakListener = leakListener;
    }

    @Override
    public void postFinished() {
    }
}
