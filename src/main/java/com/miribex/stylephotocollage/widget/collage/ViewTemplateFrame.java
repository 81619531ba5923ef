/*
 * Lists frame border resources of border type NINE in a horizontal strip and forwards taps to a
 * listener. The constructor creates the FrameResManager, copies each of its resources into a
 * ResListAdapter and attaches it with this view as the click handler. A tap first highlights the
 * item through the adapter, then hands the resource at the same position to the listener.
 */
package com.miribex.stylephotocollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.frame.manager.FrameResManager;
import com.miribex.frame.resource.FrameBorderRes;
import com.miribex.styleinstaboxsnap.R;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.resource.widget.ResListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class ViewTemplateFrame extends FrameLayout implements AdapterView.OnItemClickListener {
    private FrameResManager frameManager;

    ResListAdapter adapter;
    private WBHorizontalListView listView;

    public ViewTemplateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_template_frame, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.frameList);
        loadFrames();
    }

    private void loadFrames() {
        if (frameManager == null) {
            // Only frames of border type NINE are listed; the manager is created once and then
            // kept.
            frameManager = new FrameResManager(getContext(), FrameBorderRes.BorderType.NINE);
        }
        int count = frameManager.getCount();
        WBRes[] datas = new WBRes[count];
        for (int i = 0; i < count; i++) {
            datas[i] = frameManager.getRes(i);
        }
        // On the first load the adapter is null, so nothing is disposed.
        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;
        adapter = new ResListAdapter(getContext(), datas);
        adapter.setItemSize(70, 62, 62);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        WBRes res = null;
        // The highlight is updated before the listener runs, so the strip shows the choice even
        // when no listener is set.
        adapter.setSelectPosition(pos);

        if (frameManager != null) {
            res = frameManager.getRes(pos);
        }
        if (listener != null)
            listener.onFrameSelected(res);
    }

    public interface FrameListener {
        void onFrameSelected(WBRes res);
    }

    private FrameListener listener;

    public void setOnTemplateFrameSeletorListener(FrameListener listener) {
        this.listener = listener;
    }
}
