/*
 * Adapter that feeds ImageMediaItem entries from dataList into reusable PhotoItemView cells for a
 * grid. Each cell is bound with the item, its position, the item listener, the selected list and
 * the configured cell size. A cell's selection overlay is shown only when the item's title is in
 * selectedPaths. Every distinct cell view handed out is also recorded in itemViewMap.
 */
package org.obvivex.photoselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoItemView;

public final class PhotoGridAdapter extends BaseAdapter {
    public boolean singleChoice;
    /**
     * Null until set; getCount then reports 0 so the grid shows nothing.
     */
    public List dataList;
    /**
     * Keyed and valued by the same PhotoItemView, so it acts as a set of every cell created.
     */
    public final HashMap itemViewMap;
    /**
     * Holds item titles, not URIs; getView matches mediaItem.title against it.
     */
    public final ArrayList selectedPaths;
    public List selectedList;
    public final Context context;
    public final PhotoItemCallback listener;
    public GridView gridView;
    /**
     * itemWidth and itemHeight are 0 until assigned and are passed as-is to each cell.
     */
    public int itemWidth;
    public int itemHeight;

    public PhotoGridAdapter(Context context, DirLoadCallback listener, boolean singleChoice) {
        this.singleChoice = false;
        this.gridView = null;
        this.itemWidth = 0;
        this.itemHeight = 0;
        this.itemViewMap = new HashMap();
        this.selectedPaths = new ArrayList();
        this.context = context;
        this.singleChoice = singleChoice;
        this.listener = listener;
        LayoutInflater.from(context);
        new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final int getCount() {
        if (this.dataList == null) {
            return 0;
        }
        return this.dataList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, which is what hasStableIds advertises.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final PhotoItemView itemView;
        ImageMediaItem mediaItem;
        // A null list, an out-of-range position or a non-ImageMediaItem entry yields a fresh
        // unbound cell instead of a crash.
        try {
            mediaItem = (ImageMediaItem) this.dataList.get(position);
        } catch (Exception e) {
            return new PhotoItemView(context, singleChoice);
        }
        if (convertView == null) {
            itemView = new PhotoItemView(context, singleChoice);
            convertView = itemView;
        } else {
            itemView = (PhotoItemView) convertView;
        }
        // Each recycled view already in the map is skipped, so the map grows only with newly
        // created cells.
        if (this.itemViewMap.get(itemView) == null) {
            this.itemViewMap.put(itemView, itemView);
        }
        if (this.gridView != null) {
            itemView.setGridView(this.gridView);
        }
        itemView.setDataItem(mediaItem, position, this.listener, this.selectedList, this.itemWidth, this.itemHeight);
        // The overlay must be set both ways because recycled cells keep the visibility from their
        // previous item.
        if (this.selectedPaths.contains(mediaItem.title)) {
            itemView.findViewById(R.id.imgSelectView).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.imgSelectView).setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
