package meltavik.best.libcamera.activity;

import filters.FilterBarListener;

/**
 * The camera activity's listener on its filter bar: apply and back close the bar, like stores the
 * current filter among the liked ones.
 */
public final class CameraCallbacks implements FilterBarListener {
    public final TemplateCameraActivity activity;

    public CameraCallbacks(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApply() {
        activity.closeFilterBar();
    }

    @Override
    public void onBack() {
        activity.closeFilterBar();
    }

    @Override
    public void onLike() {
        activity.toggleLikeFilter();
    }
}
