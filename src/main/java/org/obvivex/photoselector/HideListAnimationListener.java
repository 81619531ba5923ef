/*
 * Serves as the end step of the album list's hide animation. PhotoAnimationEndListener also calls
 * onAnimationEnd directly with kind 1, so the end action uses nothing from the animation object.
 */
package org.obvivex.photoselector;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the album list once its disappear animation ends: kind 0 for a MultiPhotoSelectorActivity,
 * 1 for a SinglePhotoSelectorActivity (whose title comes back).
 */
public final class HideListAnimationListener implements Animation.AnimationListener {
    public final Object activity;
    public final int kind;

    public HideListAnimationListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any kind other than 0 is treated as the single selector, and the cast fails if the
        // object is of another type.
        if (kind == 0) {
            ((MultiPhotoSelectorActivity) activity).container_list.setVisibility(View.GONE);
        } else {
            SinglePhotoSelectorActivity single = (SinglePhotoSelectorActivity) activity;
            single.mListView.setVisibility(View.GONE);
            // The single selector may hide its title while the list is open, so the title is shown
            // again here.
            single.findViewById(R.id.top_title_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
