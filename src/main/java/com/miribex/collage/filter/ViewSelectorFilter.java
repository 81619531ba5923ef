/*
 * Adds a horizontal list that fills the frame. The caller must call setSrcBitmap before initData,
 * because initData hands the photo to every filter resource while it builds the adapter. A tap
 * marks the item selected in the adapter, then passes it to the listener. dispose releases the
 * adapter and detaches it from the list, after which taps are ignored.
 */
package com.miribex.collage.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import app.filter.bar.FilterResourceList;
import callback.AutoFocusCallback;
import filterres.FilterTypeRes;

import org.obvivex.lib.resource.widget.ResListAdapter;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

/**
 * A horizontal row of the filters, each icon showing the source photo through that filter. A tap
 * selects the filter and reports it to the listener.
 */
public class ViewSelectorFilter extends FrameLayout implements AdapterView.OnItemClickListener {
    private WBHorizontalListView listView;
    private ResListAdapter adapter;
    private FilterResourceList filterList;
    private Bitmap srcBitmap;
    private AutoFocusCallback listener;

    public ViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new WBHorizontalListView(context, null);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSrcBitmap(Bitmap bitmap) {
        srcBitmap = bitmap;
    }

    public void setWBOnResourceChangedListener(AutoFocusCallback listener) {
        this.listener = listener;
    }

    /** Builds the filter row over the source photo set by setSrcBitmap. */
    public void initData() {
        // Each entry of the list is cast to FilterTypeRes, so the list must hold only that type.
        filterList = new FilterResourceList(getContext());
        WBRes[] items = new WBRes[filterList.getCount()];
        for (int i = 0; i < items.length; i++) {
            FilterTypeRes res = (FilterTypeRes) filterList.getRes(i);
            // The photo is set on each resource before the adapter exists, so its icon can be
            // drawn from it; a null photo passes through as null.
            res.setSRC(srcBitmap);
            items[i] = res;
        }
        adapter = new ResListAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps before initData or after dispose find no adapter and are dropped.
        if (adapter == null) {
            return;
        }
        // The selection is marked before the listener hears of it, so the list already shows the
        // new choice.
        adapter.setSelectPosition(position);
        if (listener != null) {
            // The listener gets the chosen resource, the total count and the tapped position, with
            // an empty string as the second argument.
            listener.resourceChanged(adapter.getItem(position), "", adapter.getCount(), position);
        }
    }

    public void dispose() {
        if (adapter != null) {
            adapter.dispose();
        }
        // Clearing the field is what makes later taps stop at the check in onItemClick.
        adapter = null;
        if (listView != null) {
            listView.setAdapter(null);
        }
    }
}
