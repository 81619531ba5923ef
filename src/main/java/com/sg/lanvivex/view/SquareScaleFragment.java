/*
 * Shows a horizontal picker of every CROP shape and resizes the shared canvas view to a chosen
 * aspect ratio. initView reads the source bitmap and any stored position and ratio from
 * AppStateHolder.config.properties, then builds the CropAdapter, which gets a reference to this
 * fragment. applyCanvasScale fits a ratio into viewWidth x viewHeight and refits the picture, and
 * saveState writes the ratio and position through BgBitmapStore.
 */
package com.sg.lanvivex.view;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sg.lanvivex.R;
import com.sg.lanvivex.bean.CROP;
import com.sg.quatevel.common.SgBaseFragment;
import com.sg.quatevel.imagezoom.ImageViewTouch;
import com.sg.quatevel.imagezoom.ImageViewTouchBase;
import com.sg.quatevel.view.SquareMainView;
import com.sg.quatevel.widget.CenterLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

import adapters.CropAdapter;
import app.style.ActionBarConfig;
import app.style.AppStateHolder;
import store.BgBitmapStore;

public class SquareScaleFragment extends SgBaseFragment {
    public Bitmap originalBitmap;
    /**
     * -1 means no ratio has been chosen yet, and saveState then stores only the position.
     */
    public float canvasScale = -1f;
    public RecyclerView recyclerView;
    public CropAdapter adapter;
    public int canvasPosition = 0;
    public CenterLayoutManager layoutManager;

    @Override
    public final void saveState() {
        if(canvasScale>=0) {
            BgBitmapStore.save(canvasScale, "canvasScale");
        }
        BgBitmapStore.save(canvasPosition, "canvasPos");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.square_fragment_canvas;
    }

    @Override
    public final void initView() {
        try {
            ActionBarConfig actionBarConfig = AppStateHolder.config;
            originalBitmap = (Bitmap) (actionBarConfig.properties != null ? actionBarConfig.properties.get("oriBitmap") : null);


            // Without a source bitmap nothing else is set up, leaving the list fields null.
            if (originalBitmap == null)
                return;

            recyclerView = rootView.findViewById(R.id.scale_list);
            layoutManager = new CenterLayoutManager(RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            ArrayList<CROP> crops = new ArrayList<>();
            Collections.addAll(crops, CROP.values());

            adapter = new CropAdapter();
            adapter.crops = crops;
            // No item is highlighted until the restored index is applied below.
            adapter.previousPosition = -1;
            adapter.selectedPosition = -1;
            adapter.activity = activity;
            adapter.fragment = SquareScaleFragment.this;
            recyclerView.setAdapter(adapter);

            // A missing canvasPos keeps the default first position.
            Integer canvasPos = (Integer) (actionBarConfig.properties != null ? actionBarConfig.properties.get("canvasPos") : null);
            if (canvasPos != null) {
                canvasPosition = canvasPos;
            }

            adapter.selectedPosition = canvasPosition;
            adapter.notifyItemChanged(adapter.selectedPosition);
            layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), canvasPosition);

            Float savedScale = (Float) (actionBarConfig.properties != null ? actionBarConfig.properties.get("canvasScale") : null);
            if (savedScale != null) {
                canvasScale = savedScale;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    /**
     * 调整画布比例
     */

    public final void applyCanvasScale(float ratio, int position) {
        // Without a canvas nothing changes, not even canvasScale or canvasPosition.
        if (canvasView == null)
            return;
        float width = viewWidth;
        float height = viewHeight;
        float scale = width / height;
        // -1 asks for the source bitmap's own ratio, so a 3000x2000 bitmap gives 1.5.
        if (ratio == -1 && originalBitmap != null && !originalBitmap.isRecycled())
            ratio = (float) originalBitmap.getWidth() / originalBitmap.getHeight();
        // Observers learn whether the chosen shape is exactly square.
        filterListener.setValue(ratio == 1);
        canvasScale = ratio;
        int layoutWidth, layoutHeight;
        // A shape wider than the view fills its width, otherwise it fills its height. In a
        // 1080x1440 view (scale 0.75), ratio 1 gives 1080x1080 and ratio 0.5 gives 720x1440.
        if (ratio > scale) {
            layoutWidth = (int) width;
            layoutHeight = (int) (layoutWidth / ratio);
        } else {
            layoutHeight = (int) height;
            layoutWidth = (int) (layoutHeight * ratio);
        }
        // For a landscape source the fitted width is kept and the height derived, otherwise the
        // reverse; both branches reproduce layoutWidth x layoutHeight up to int truncation.
        boolean isHorizontalScale = (originalBitmap != null && !originalBitmap.isRecycled() ? (float) originalBitmap.getWidth() / originalBitmap.getHeight() : 1) > 1;
        float realScale = layoutWidth * 1f / layoutHeight;
        FrameLayout.LayoutParams rowLayoutParams = (FrameLayout.LayoutParams) canvasView.getLayoutParams();
        if (!isHorizontalScale) {
            rowLayoutParams.width = (int) (realScale * layoutHeight);
            rowLayoutParams.height = layoutHeight;
        } else {
            rowLayoutParams.width = layoutWidth;
            rowLayoutParams.height = (int) (layoutWidth / realScale);
        }

        rowLayoutParams.topMargin = 0;
        canvasView.setLayoutParams(rowLayoutParams);
        SquareMainView mainView = canvasView;
        // Set FIT_TO_SCREEN, flag scaleTypeChanged and request layout so the picture is laid out
        // again for the new canvas size.
        if (mainView.pictureView != null) {
            mainView.pictureView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            ImageViewTouch touchView = mainView.pictureView;
            touchView.scaleTypeChanged = true;
            touchView.requestLayout();
        }
        // Kept for saveState; the picker then scrolls to the chosen item.
        canvasPosition = position;
        layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), canvasPosition);
    }

}
