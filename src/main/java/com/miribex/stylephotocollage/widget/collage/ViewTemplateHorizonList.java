/*
 * Shows collage templates in a horizontal strip, but only after setManager supplies a
 * TemplateManager; the constructor inflates the layout and leaves the list empty. setManager
 * stores the manager and rebuilds the adapter from its resources. That same manager is the lookup
 * for taps. A tap highlights the item and passes the template's icon bitmap together with the
 * template resource to the listener.
 */
package com.miribex.stylephotocollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.libcollage.R;
import com.miribex.stylephotocollage.manager.resource.collage.TemplateManager;

import org.obvivex.lib.collagelib.resource.TemplateRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.resource.widget.ResListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ViewTemplateHorizonList extends FrameLayout implements AdapterView.OnItemClickListener {

    String tag = "CollageTemplateBarView";
    private TemplateManager templateManager;
    private WBHorizontalListView listView;

    public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout comes from the collage library's R while the list id comes from the app's R,
        // so that layout must contain a view with the app's templateList id.
        inflater.inflate(R.layout.view_collage_template, this, true);
        listView = (WBHorizontalListView) findViewById(com.miribex.styleinstaboxsnap.R.id.templateList);
    }

    public interface TemplateChangedListener {
        void onTemplateChanged(Bitmap bmp, WBRes res);
    }

    /**
     * Public and also settable through the setter; null means taps only update the highlight.
     */
    public TemplateChangedListener listener;

    public void setOnTemplateChangedListener(TemplateChangedListener listener) {
        this.listener = listener;
    }

    ResListAdapter adapter;

    private void loadTemplates() {
        int count = templateManager.getCount();
        WBRes[] datas = new WBRes[count];
        for (int i = 0; i < count; i++) {
            datas[i] = templateManager.getRes(i);
        }

        if (adapter != null)
            adapter.dispose();
        adapter = null;
        adapter = new ResListAdapter(getContext(), datas);
        adapter.setItemSize(70, 62, 62);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        adapter.setSelectPosition(pos);
        // No null checks are needed, because the adapter and this click handler are attached only
        // in loadTemplates, which runs after templateManager has been set.
        TemplateRes res = templateManager.getRes(pos);
        if (listener != null)
            listener.onTemplateChanged(res.getIconBitmap(), res);
    }

    public void setManager(TemplateManager tplMgr) {
        // A null manager is ignored, keeping the current manager and list unchanged.
        if (tplMgr == null)
            return;
        templateManager = tplMgr;
        loadTemplates();
    }
}
