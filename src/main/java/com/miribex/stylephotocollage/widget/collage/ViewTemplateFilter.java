/*
 * Shows filter thumbnails from a TplFilterManager in a horizontal strip and forwards the tapped
 * filter resource to a listener. The constructor loads the strip straight away, copying resources
 * 0 to count-1 into a ResListAdapter. The tap handler maps the clicked position back through the
 * same manager, so both steps depend on the manager's index order staying fixed. No selection
 * highlight is set on tap here.
 */
package com.miribex.stylephotocollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.manager.resource.TplFilterManager;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.resource.widget.ResListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ViewTemplateFilter extends FrameLayout implements AdapterView.OnItemClickListener {
    private GPUFilterType filterType = null;
    private TplFilterManager filterManager;

    ResListAdapter adapter;
    private WBHorizontalListView listView;

    public ViewTemplateFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_template_filter, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.hrzList);
        // The strip is filled during construction, before any listener can be registered; the
        // listener only affects later taps.
        loadFilters();
    }

    private void loadFilters() {
        if (filterManager == null)
            filterManager = new TplFilterManager(getContext());
        int count = filterManager.getCount();
        WBRes[] datas = new WBRes[count];
        for (int i = 0; i < count; i++) {
            datas[i] = filterManager.getRes(i);
        }
        // The old adapter's resources are released before a new adapter takes its place.
        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;
        listView.setVisibility(View.VISIBLE);
        adapter = new ResListAdapter(getContext(), datas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        WBRes res = null;

        if (filterManager != null) {
            res = filterManager.getRes(pos);
        }
        // Without a registered listener the tap is dropped; res is null only when no manager
        // exists.
        if (listener != null)
            listener.onFilterSelected(res);
    }

    public interface FilterListener {
        void onFilterSelected(WBRes res);
    }

    private FilterListener listener;

    public void setOnTemplateFilterSeletorListener(FilterListener listener) {
        this.listener = listener;
    }
}
