/*
 * Declares one no-argument callback, onSwiped, for implementers.
 */
package com.miribex.instaboxsnap.cutout.card;

public interface ICEffectInterface {
    void onSwiped();
}
