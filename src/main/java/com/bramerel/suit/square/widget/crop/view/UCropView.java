/*
 * Stacks a GestureCropImageView under an OverlayView, both filling this layout, and links them
 * with attachOverlay so the photo is driven by the overlay's frame. Callers reach each child
 * through the getters.
 */
package com.bramerel.suit.square.widget.crop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The photo with the crop frame over it, joined so the photo follows the frame. */
public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        // 16 dp of padding on every side of the overlay, converted to pixels with the screen
        // density.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        overlayView.setPadding(pad, pad, pad, pad);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image view, so the frame draws on top of the photo.
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropImageView.attachOverlay(overlayView);
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }
}
