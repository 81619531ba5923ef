/*
 * Holds a GridView of photo cells and keeps its layout, item list and marked selection in fields,
 * so they can be set before the view exists. onCreateView builds the adapter and applies all of
 * them. Cell taps reach the adapter through a DirLoadCallback of kind 0, which forwards them to
 * listener. The setters update the adapter at once when it exists, and otherwise wait for
 * onCreateView.
 */
package org.obvivex.photoselector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoItemView;

/**
 * The photo grid of a selector. Taps go to listener; the scroll distance from the top goes to
 * callback.
 */
public class PhotoGridFragment extends Fragment {
    public PhotoGridCallback listener;
    public PhotoGridCallback callback;
    public boolean singleChoice;
    public GridView gridView;
    public PhotoGridAdapter adapter;

    private int itemWidth;
    private int columnSpacing;
    private int rowSpacing;
    /**
     * Four columns unless setColumnCount changes it; both spacings start at 0.
     */
    private int columnCount = 4;
    private List mediaItems;
    private List selectedItems;

    public static PhotoGridFragment newInstance(int itemWidth) {
        PhotoGridFragment fragment = new PhotoGridFragment();
        fragment.itemWidth = itemWidth;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = (GridView) inflater.inflate(R.layout.fragment_photo_grid, container, false);
        // singleChoice is read only here, so it must be set before the view is created to take
        // effect.
        adapter = new PhotoGridAdapter(getContext(), new DirLoadCallback(this, 0), singleChoice);
        adapter.gridView = gridView;
        adapter.itemWidth = itemWidth;
        // Cells are square: the item width is also used as the height.
        adapter.itemHeight = itemWidth;
        adapter.dataList = mediaItems;
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridScrollListener(this));
        applyLayout();
        // Applies a selection that was set before the view existed, now that the adapter is there.
        setSelectedItems(selectedItems);
        return gridView;
    }

    private void applyLayout() {
        if (gridView != null) {
            gridView.setNumColumns(columnCount);
            gridView.setHorizontalSpacing(columnSpacing);
            gridView.setVerticalSpacing(rowSpacing);
        }
    }

    public void setSpacing(int columnSpacing, int rowSpacing) {
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        applyLayout();
    }

    public void setColumnCount(int count) {
        columnCount = count;
        applyLayout();
    }

    public void setMediaItems(List items) {
        mediaItems = items;
        if (adapter != null) {
            adapter.dataList = items;
            adapter.notifyDataSetChanged();
            // A new list scrolls the grid back to its first row.
            gridView.setSelection(0);
        }
    }

    /** Marks the chosen items in the grid; a title chosen twice counts twice. */
    public void updateSelection(List<ImageMediaItem> chosen) {
        setSelectedItems(chosen);
    }

    /** null clears every mark. */
    public void setSelectedItems(List chosen) {
        selectedItems = chosen;
        // Before onCreateView only the field is kept, and onCreateView applies it later.
        if (adapter == null) {
            return;
        }
        adapter.selectedList = chosen;
        adapter.selectedPaths.clear();
        if (chosen != null) {
            for (Object item : chosen) {
                // Marks are kept by title, so two items with the same title are both marked.
                adapter.selectedPaths.add(((ImageMediaItem) item).title);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Drops the thumbnails the grid's cells hold. */
    public void clearBitmapMemory() {
        if (adapter == null || getContext() == null) {
            return;
        }
        for (Object view : adapter.itemViewMap.keySet()) {
            // Clears through the application context, and only for the cells the adapter has
            // recorded in itemViewMap.
            Glide.with(getContext().getApplicationContext()).clear(((PhotoItemView) view).imageView);
        }
    }
}
