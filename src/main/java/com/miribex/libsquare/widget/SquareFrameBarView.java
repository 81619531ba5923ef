/*
 * Shows a dismissible bar with a horizontal list of frame resources and reports the tapped frame
 * to a listener. init inflates the layout, wires the click targets, then calls setupAdapter, which
 * copies every resource from FrameManager into an array for a ResListAdapter. A tap on list
 * position n is answered by fetching FrameManager's resource n, which relies on the adapter
 * keeping that manager's order. release drops the manager, list and adapter; after it the bar
 * cannot be reused.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.miribex.libsquare.R;
import com.miribex.libsquare.manager.FrameManager;
import com.miribex.libsquare.view.custome.HorizontalListView;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.resource.widget.ResListAdapter;

/**
 * Static, so selectedPosition is shared by every instance of the bar rather than kept per view.
 */
public class SquareFrameBarView extends RelativeLayout implements AdapterView.OnItemClickListener {
    final String tag = "SquareFrameBarView";
    ResListAdapter adapter;
    private Context context;
    private HorizontalListView listView;
    /**
     * 边框资源管理
     */
    private FrameManager frameManager;
    private FrameChangedListener listener;
    private View maskView;
    private View pagerView;
    public static int selectedPosition = -1;
    private View functionAreaView;

    public SquareFrameBarView(Context context) {
        super(context);
        init(context);
    }

    public SquareFrameBarView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater layoutinflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layoutinflater.inflate(R.layout.square_view_square_frame, this, true);
        frameManager = new FrameManager(getContext());
        listView = (HorizontalListView) findViewById(R.id.horizontalListView22);
        pagerView = findViewById(R.id.layout_pager);
        maskView = findViewById(R.id.layout_mask);
        // Tapping the mask area hides the whole bar, but only once a listener has been set; before
        // that, taps on the mask do nothing.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    setVisibility(View.INVISIBLE);
                }
            }
        });
        functionAreaView = findViewById(R.id.bg_function_area);
        // consumes clicks so they do not reach the mask behind
        functionAreaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Must run last, because it needs both frameManager and listView to be assigned above.
        setupAdapter();
    }

    /**
     * Copies resources 0..count-1 from FrameManager so that adapter position i matches getRes(i)
     * in onItemClick; an empty manager gives an empty list.
     */
    private void setupAdapter() {
        int len = frameManager.getCount();
        WBRes[] frameRes = new WBRes[len];
        for (int i = 0; i < len; i++) {
            frameRes[i] = frameManager.getRes(i);
        }
        // 如果已经有一个adapter，先清除再释放
        if (adapter != null) adapter.dispose();
        adapter = null;
        listView.setVisibility(VISIBLE);
        adapter = new ResListAdapter(getContext(), frameRes);
        // Thumbnails are requested at 50 by 50.
        adapter.setImageSize(50, 50);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Clears the list's adapter before disposing the adapter so the list stops drawing from it
     * first.
     */
    public void release() {

        if (frameManager != null) {
            frameManager = null;
        }
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (adapter != null)
            adapter.dispose();
        adapter = null;

    }

    /**
     * Position arg2 is used directly as a FrameManager index, and nothing is looked up or reported
     * until a listener is set.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (listener != null) {
            WBRes frameRes = frameManager.getRes(arg2);
            listener.onFrameSelected(frameRes);
        }
    }

    public void setOnSquareFrameChangedListener(FrameChangedListener listener) {
        this.listener = listener;
    }

    public interface FrameChangedListener {
        void onFrameSelected(WBRes res);
    }
}
