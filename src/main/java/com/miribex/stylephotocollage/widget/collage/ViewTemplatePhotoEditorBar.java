/*
 * Builds an editing toolbar for one collage photo. Each of the hide-filter, up-down, reversal,
 * rotate-left and change-image buttons logs an event through ActivityLogger and then calls the
 * matching PhotoEditorBarListener method when a listener is set. The filter button instead opens a
 * SquareUILidowFilterView, created and added to the container on first use and only shown again
 * after that. Each filter choice is stored and forwarded to the listener. release() removes and
 * disposes the filter view and recycles the photo bitmap, so the bar must not rely on either
 * afterwards.
 */
package com.miribex.stylephotocollage.widget.collage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miribex.instaboxsnap.activity.ActivityLogger;
import com.bramerel.suit.square.widget.filterbar.SquareUiLidowFilterManager;
import com.miribex.lib.filterbar.SquareUILidowFilterView;
import com.miribex.styleinstaboxsnap.R;

import filterres.FilterTypeRes;
import org.obvivex.sysresource.resource.WBRes;

public class ViewTemplatePhotoEditorBar extends RelativeLayout {

    /**
     * Index of the last filter chosen, starting at 0. It is passed to a newly created filter view,
     * so a panel rebuilt after release opens at the previous choice.
     */
    private int filterIndex = 0;

    private SquareUILidowFilterView filterView;
    private FrameLayout container;

    private View hideFilterButton;
    private View filterButton;

    private View upDownButton;
    private View reversalButton;
    private View rotateLeftButton;
    private View changeImageButton;

    /**
     * The constructor receives this bitmap and release recycles it, so callers must not keep
     * drawing it after release.
     */
    protected Bitmap photoBitmap;

    Uri imageUri;
    public ViewTemplatePhotoEditorBar(Context context, Bitmap bitmap) {
        super(context);
        photoBitmap = bitmap;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_photoeditor, this, true);

        container = (FrameLayout) findViewById(R.id.bg);
        // Consumes clicks so they do not reach views underneath
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        hideFilterButton = findViewById(R.id.hide_filter);
        hideFilterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The context is cast to Activity, so the bar must be built with an Activity
                // context or this tap throws ClassCastException.
                ActivityLogger.logEvent((Activity) getContext(), "hidefilter");
                if (listener != null)
                    listener.onHideFilter();
            }
        });

        filterButton = findViewById(R.id.item_filter);
        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityLogger.logEvent((Activity) getContext(), "filter");

                // This button does not notify the listener; it only opens the filter panel.
                showFilterView();
            }
        });

        upDownButton = findViewById(R.id.item_updown);
        upDownButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActivityLogger.logEvent((Activity) getContext(), "up_down");
                if (listener != null)
                    listener.onUpDown();
            }
        });

        reversalButton = findViewById(R.id.item_reversal);
        reversalButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActivityLogger.logEvent((Activity) getContext(), "reversal");
                if (listener != null)
                    listener.onReversal();
            }
        });

        rotateLeftButton = findViewById(R.id.item_rotate_left);
        rotateLeftButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActivityLogger.logEvent((Activity) getContext(), "rotate_left");
                if (listener != null)
                    listener.onRotateLeft();
            }
        });

        changeImageButton = findViewById(R.id.item_change_image);
        changeImageButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActivityLogger.logEvent((Activity) getContext(), "change_item");
                if (listener != null)
                    listener.onChangeImage();
            }
        });
    }

    private void showFilterView() {
        if (filterView == null) {
            if (filterView == null) {
                // The stored index is passed so the panel opens with the last selected filter.
                filterView = new SquareUILidowFilterView(getContext(), filterIndex);
                filterView.setTitleVisiblie(View.GONE);
                filterView.setOnSquareUiFilterToolBarViewListener(new SquareUILidowFilterView.OnSquareUiFilterToolBarViewListener() {
                    @Override
                    public void onFilterSelected(WBRes res, int index, int type, String cutomItem) {
                        // The index is saved before notifying the listener, so a rebuilt panel
                        // reflects this choice.
                        ViewTemplatePhotoEditorBar.this.filterIndex = index;
                        new SquareUiLidowFilterManager(getContext(), type, cutomItem);
                        if (listener != null) {
                            // The resource must be a FilterTypeRes for this cast; the filter type
                            // goes into the interface parameter named pos.
                            listener.onFilterApplied((FilterTypeRes) res, index, type);
                        }
                    }

                    @Override
                    public void onHide() {
                    }
                });
            }
            // The view is added only when it has just been created, so repeated taps never add the
            // same view to the container twice.
            container.addView(filterView);
        }
        // This runs on every tap, so a hidden panel becomes visible again.
        filterView.setVisibility(View.VISIBLE);
    }

    public interface PhotoEditorBarListener {
        public void onHideFilter();

        public void onFilterApplied(WBRes res, int index, int pos);

        public void onUpDown();

        public void onReversal();

        public void onRotateLeft();

        public void onChangeImage();
    }

    private PhotoEditorBarListener listener;

    public void setOnViewFreePhotoEditorBarListener(PhotoEditorBarListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (filterView != null) {
            // The view is taken out of the container before it is disposed.
            container.removeView(filterView);
            filterView.dispose();
        }
        // Clearing the reference makes the next showFilterView build and add a fresh panel.
        filterView = null;
        // Only a bitmap that is not yet recycled is recycled and dropped, so calling release twice
        // does nothing the second time.
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
}
