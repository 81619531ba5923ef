/*
 * Inflates a crop-ratio picker with a confirm button, forwarding ratio taps from ScaleAdapter to a
 * ScaleListener. When constructed with a starting ratio, it preselects the matching item and
 * scrolls to it. Confirming removes the view from its parent and then notifies the listener.
 */
package com.miribex.libsquare.widget.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.libsquare.R;

public class ScaleView extends FrameLayout implements ScaleAdapter.RatioListener {

    private RecyclerView recyclerView;
    private ScaleListener listener;
    private ScaleAdapter adapter;
    /**
     * -1 means no starting ratio, so only the constructor that takes a ratio triggers
     * preselection.
     */
    private float initialRatio = -1f;

    public ScaleView(Context context, float initialRatio) {
        super(context);
        // Assigned before init because init reads it to choose the preselected item.
        this.initialRatio = initialRatio;
        init(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_canvas_layout, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.scale_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter = new ScaleAdapter().setListener(this));
        findViewById(R.id.scale_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        if (initialRatio != -1f) {
            final int position = adapter.selectRatio(initialRatio);
            // Posted so the scroll runs after the list has been attached and laid out.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(position);
                }
            });
        }
    }

    public void confirm() {
        // The view detaches itself before onConfirm, so the listener sees it already removed.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(ScaleView.this);
        }
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onRatioSelected(float ratio) {
        if (listener != null) {
            listener.onRatioChanged(ratio);
        }
    }

    public void setListener(ScaleListener listener) {
        this.listener = listener;
    }

    public interface ScaleListener {
        void onConfirm();

        void onRatioChanged(float ratio);
    }
}
