/*
 * Presents filter effects as a horizontal strip of thumbnails, each made by applying a filter to a
 * small square copy of a caller-supplied image. setSrcBitmap reduces that image with centerCrop
 * and stores it. setDataAdapter, reached through reload, hands the stored thumbnail to every
 * FilterRes and builds the list adapter. So setSrcBitmap has to run before reload for the
 * thumbnails to use the image. A tap marks the item selected and reports it through the inherited
 * listener. release disposes the adapter and filters and recycles the thumbnail only when this
 * class created it.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.miribex.libsquare.R;
import com.miribex.libsquare.manager.FilterManager;

import org.obvivex.instafilter.resource.FilterRes;
import org.obvivex.sysresource.resource.WBRes;
import resource.ResProvider;
import org.obvivex.lib.resource.widget.ResListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ViewSelectorFilter extends FilterViewScrollSelectorBase {
    /**
     * 特效资源管理
     */
    FilterManager filterManager;
    /**
     * 特效图像
     */
    private Bitmap thumbBitmap;
    /**
     * thumbBitmap 是否由本类创建
     */
    private boolean thumbOwned;

    public ViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        filterManager = new FilterManager(context);

        LayoutInflater layoutinflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutinflater.inflate(R.layout.square_sel_filter, this, true);
        horizontalListView = (WBHorizontalListView) findViewById(R.id.horizontalListView2);
    }

    /**
     * Scales the shorter side down to size, then cuts the centered size by size square. For 400 by
     * 300 with size 100, both dimensions start at 400*100/300 = 133; width is wider, so height
     * becomes 100, giving a 133 by 100 bitmap and a crop at offset (16, 0). It returns null on bad
     * input or failure and returns src itself, not a copy, when either side is already at most
     * size.
     */
    public static Bitmap centerCrop(Bitmap src, int size) {
        if (src == null || size <= 0) return null;
        // if the size is small than dest, the src can't reach it by scale it
        int dw = src.getWidth();
        int dh = src.getHeight();
        if (dw <= size || dh <= size) return src;

        // get the scale
        int distW = Math.max(dw, dh) * size / Math.min(dw, dh);
        int distH = Math.max(dw, dh) * size / Math.min(dw, dh);
        if (dw > dh) {
            distH = size;
        } else {
            distW = size;
        }
        Bitmap result = null;
        try {
            result = Bitmap.createScaledBitmap(src, distW, distH, true);
        } catch (Exception e) {
            return null;
        }
        int offsetX = (distW - size) / 2;
        int offsetY = (distH - size) / 2;
        Bitmap crop = null;
        try {
            crop = Bitmap.createBitmap(result, offsetX, offsetY, size, size);
        } catch (Exception e) {
            //oom
            return null;
        }
        // Frees the intermediate scaled bitmap unless createBitmap handed back that same object.
        if (crop != result) result.recycle();

        return crop;
    }

    public void reload() {
        setDataAdapter(filterManager);
    }

    public void release() {
        if (horizontalListView != null) {
            horizontalListView.setAdapter(null);
            horizontalListView = null;
        }
        if (resAdapter != null) {
            resAdapter.dispose();
        }
        resAdapter = null;

        // Each FilterRes is disposed before the manager is dropped.
        if (filterManager != null) {
            int count = filterManager.getCount();
            FilterRes filter;
            for (int i = 0; i < count; i++) {
                filter = (FilterRes) filterManager.getRes(i);
                filter.dispose();
            }
            filterManager = null;
        }

        if (thumbOwned && thumbBitmap != null && !thumbBitmap.isRecycled()) thumbBitmap.recycle();
        thumbBitmap = null;
    }

    /**
     * Reports the tapped resource, an empty string, the item count and the position to the
     * listener set by the base class.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        resAdapter.setSelectPosition(arg2);
        WBRes res = resAdapter.getItem(arg2);
        listener.onFilterChanged(res, "", resAdapter.getCount(), arg2);
    }

    /**
     * Reads thumbBitmap as it is at call time, so a later setSrcBitmap affects only lists built
     * after it.
     */
    @Override
    public void setDataAdapter(ResProvider r) {
        int len = r.getCount();
        FilterRes[] filterRes = new FilterRes[len];
        for (int i = 0; i < len; i++) {
            filterRes[i] = (FilterRes) r.getRes(i);
            filterRes[i].setSrcBitmap(thumbBitmap);
        }
        // 如果已经有一个adapter，先清除再更新
        if (resAdapter != null) {
            resAdapter.dispose();
            for (int i = 0; i < len; i++) {
                ((FilterRes) filterManager.getRes(i)).dispose();
            }
        }
        resAdapter = null;
        resAdapter = new ResListAdapter(getContext(), filterRes);
        resAdapter.setItemSize(62, 45, 60);
        resAdapter.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        // Selected or highlighted items are overlaid with half-transparent white.
        resAdapter.setMaskColor(Color.argb(128, 255, 255, 255));
        resAdapter.setTextSize(20);
        resAdapter.setTextHeight(45);
        resAdapter.setTextLayoutWidth(-2);
        horizontalListView.setAdapter(resAdapter);
        horizontalListView.setOnItemClickListener(this);
    }

    /**
     * set the image wait to show filter
     */
    public void setSrcBitmap(Bitmap bit) {
        // Thumbnails are cropped to 100 by 100 pixels; a source with a side of 100 or less is kept
        // as is and is not owned by this view.
        thumbBitmap = centerCrop(bit, 100);
        thumbOwned = thumbBitmap != bit;
    }
}
