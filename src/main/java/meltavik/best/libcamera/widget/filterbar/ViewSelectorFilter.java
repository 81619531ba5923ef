/*
 * Builds a list of filter previews. The constructor loads filter resources, moves stored like
 * names to the front, inflates the layout and passes the list to the base class's setDataAdapter.
 * setDataAdapterA gives each resource the shared srcBitmap and attaches a FilterAdapter to
 * scrollView. onItemClick moves the selection border and reports the chosen resource through
 * mResListener. dispose detaches the adapter and empties its holders.
 */
package meltavik.best.libcamera.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import meltavik.best.libcamera.R;
import meltavik.best.libcamera.view.BorderImageView;

import filterres.FilterTypeRes;

import prefs.PrefsUtil;

import filteradapter.FilterAdapter;
import filteradapter.FilterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.filter.bar.FilterResourceList;

import resource.ResProvider;

import org.obvivex.instafilter.activity.part.FilterViewScrollSelectorBase;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import bitmap.BitmapLoader;

public class ViewSelectorFilter
        extends FilterViewScrollSelectorBase {
    public FilterAdapter filterAdapter;
    public FilterResourceList filterList;
    /**
     * Item height copied into the adapter; set it before the first setDataAdapterA call, as later
     * calls keep the adapter.
     */
    public int filterBarHeight;
    /**
     * Raw comma-separated like list read by getLikeFilter; the adapter gets it only when
     * non-empty.
     */
    public String likeFilterText;

    public Bitmap srcBitmap;
    public int likeFilterCount = 0;

    public final Context context;

    public ViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        filterList = new FilterResourceList(context);

        // Like names are applied before setDataAdapter, so the reordered list is what gets handed
        // on; likeFilterCount counts every stored name, matched or not.
        String[] likeNames = this.getLikeFilter();
        if ((likeNames != null) && (likeNames.length > 0)) {
            setLikeFilter(likeNames);
            likeFilterCount = likeNames.length;
        }
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sel_filter, this, true);
        srcBitmap = BitmapLoader.loadAssetBitmap(getResources(), "filter/img_filter_demo.png");
        scrollView = findViewById(R.id.horizontalListView2);
        setDataAdapter(filterList);
    }

    /**
     * Reads the like list from the "setting" prefs under "filter_like" and keeps the text in
     * likeFilterText. For "A,B" it returns {"A","B"}; a missing or empty value returns null.
     */
    private String[] getLikeFilter() {
        likeFilterText = PrefsUtil.getString(context.getApplicationContext(), "setting", "filter_like");
        if ((likeFilterText != null) && (likeFilterText.length() > 0)) {
            return likeFilterText.split(",");
        }
        return null;
    }

    // Moves each liked filter to the front of the list
    private void setLikeFilter(String[] likeNames) {
        // For each name, searches snapshot in order; a match is inserted at index 0 of items and
        // nothing is removed. Later names land in front of earlier ones: {"A","B"} yields B, A,
        // then the rest. Names with no match are skipped.
        int i = 0;
        for (; ; ) {
            if (i >= likeNames.length) {
                return;
            }
            FilterResourceList list = this.filterList;
            String name = likeNames[i];
            List allResList = list.snapshot;
            int index;
            for (index = 0; index < allResList.size() && !((FilterTypeRes) allResList.get(index)).getName().equals(name); index++) {
            }
            if (index < allResList.size()) {
                list.items.add(0, (FilterTypeRes) allResList.get(index));
            }
            i += 1;
        }
    }

    /**
     * After this, scrollView is null, so setDataAdapterA must not run again. Each holder's icon
     * and like views go to FilterItem.recycleImage, then the holder list is emptied.
     */
    public final void dispose() {
        if (filterList != null) {
            filterList = null;
        }
        if (scrollView != null) {
            scrollView.setAdapter(null);
            scrollView = null;
        }
        if (filterAdapter != null) {
            ArrayList holders = filterAdapter.holderList;
            for (int i = 0; i < holders.size(); i++) {
                FilterItem item = (FilterItem) holders.get(i);
                FilterItem.recycleImage(item.iconView);
                FilterItem.recycleImage(item.likeView);
            }
            holders.clear();
        }
        filterAdapter = null;
    }

    public FilterAdapter getFilterAdapter() {
        return filterAdapter;
    }

    /**
     * Does nothing until an adapter exists. The border moves only if the clicked item's view is in
     * viewMap, but mResListener is told of the choice either way, with the total count and
     * position. Clicking the selected item again just redraws its border.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FilterAdapter adapter = filterAdapter;
        if (adapter != null) {
            adapter.selectedPos = position;
            View itemView = adapter.viewMap.get(position);
            if (itemView != null) {
                BorderImageView borderView = ((FilterItem) itemView.getTag()).borderView;
                BorderImageView selectedView = adapter.selectedView;
                if (borderView != selectedView) {
                    if (selectedView != null) {
                        selectedView.setShowBorder(false);
                        adapter.selectedView.invalidate();
                    }
                    adapter.selectedView = borderView;
                }
                if (adapter.selectedView != null) {
                    adapter.selectedView.setBorderColor(adapter.borderColor);
                    adapter.selectedView.setShowBorder(true);
                    adapter.selectedView.invalidate();
                }
            }
            WBRes res = ((WBRes) filterAdapter.getItem(position));
            mResListener.resourceChanged(res, "", this.filterAdapter.getCount(), position);
        }
    }

    public void setDataAdapterA(ResProvider provider) {
        // One slot per provider resource; each resource receives srcBitmap via setSRC.
        FilterTypeRes[] filterResArray = new FilterTypeRes[provider.getCount()];
        int i = 0;
        for (; ; ) {
            if (i >= filterResArray.length) {
                break;
            }
            FilterTypeRes res = (FilterTypeRes) provider.getRes(i);
            res.setSRC(this.srcBitmap);
            filterResArray[i] = res;
            i += 1;
        }
        // The adapter is built once; on later calls the new array is not attached and the existing
        // adapter is reused.
        if (filterAdapter == null) {
            Context adapterContext = getContext();
            FilterAdapter adapter = new FilterAdapter();
            adapter.holderList = new ArrayList<>();
            adapter.selectedPos = -1;
            adapter.viewMap = new HashMap<>();
            adapter.likeFilters = null;
            adapter.borderColor = Color.argb(185, 87, 215, 194);
            adapter.context = adapterContext;
            adapter.itemHeight = filterBarHeight;
            adapter.likeCount = likeFilterCount;
            if (likeFilterText != null && likeFilterText.length() > 0) {
                adapter.likeFilters = likeFilterText;
            }
            adapter.resArray = filterResArray;
            adapter.inflater = (LayoutInflater) adapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            filterAdapter = adapter;
        }
        scrollView.setAdapter(filterAdapter);
        scrollView.setOnItemClickListener(this);
    }

    public void setFilterBarHeight(int height) {
        filterBarHeight = height;
    }

    /**
     * Toggles the like mark on the item view at position: VISIBLE becomes INVISIBLE, and anything
     * else becomes VISIBLE. The guard compares position with the map's size, so with views 0 to 4
     * stored, position 5 does nothing.
     */
    public void setLikeSelected(int position) {
        if (filterAdapter != null) {
            HashMap<Integer, View> itemViews = filterAdapter.viewMap;
            if ((itemViews != null) && (itemViews.size() > position) && (itemViews.get(position) != null)) {
                FilterItem item = (FilterItem) itemViews.get(position).getTag();
                if (item.likeView.getVisibility() == View.VISIBLE) {
                    item.likeView.setVisibility(View.INVISIBLE);
                    return;
                }
                item.likeView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setPos(int position) {
    }

    /**
     * Recycles the old bitmap unless it is already recycled. When both sides exceed 130, it stores
     * a 130 by 130 centre crop. A 400x200 input scales to 260x130 and is cut at left 65, top 0. If
     * either side is 130 or less, the caller's bitmap is stored as is and the next call recycles
     * it; on an exception srcBitmap becomes null.
     */
    public void setSrcBitmap(Bitmap bitmap) {
        if ((srcBitmap != null) && (!srcBitmap.isRecycled())) {
            srcBitmap.recycle();
            srcBitmap = null;
        }
        Bitmap scaleBitmap = bitmap;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if ((width > 130) && (height > 130)) {
                int maxSide = Math.max(width, height); //取大的
                int minSide = Math.min(width, height); //取小的
                int scaledSide = maxSide * 130 / minSide; //保持比例
                int scaledWidth = width > height ? scaledSide : 130;
                int scaledHeight = width > height ? 130 : scaledSide;
                try {
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                    int left = (scaledWidth - 130) / 2;
                    int top = (scaledHeight - 130) / 2;
                    scaleBitmap = Bitmap.createBitmap(scaled, left, top, 130, 130);
                    scaled.recycle();

                } catch (Exception ignored) {
                    scaleBitmap = null;
                }
            }
        }
        srcBitmap = scaleBitmap;
    }

}
