/*
 * Hosts a horizontal strip of crop ratios from SquareScaleAdapter and relays picks to an
 * IListener. The view registers itself as the adapter's listener, so each tap becomes bgViewItem
 * with the ratio (or -1 for FREE). The confirm button detaches the view and fires bgViewGone. When
 * built with an initial scale, it preselects the matching ratio and scrolls to it.
 */
package com.bramerel.suit.square.widget.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.square.R;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

public class SquareScaleView extends FrameLayout implements SquareScaleAdapter.Listener {

    private SquareScaleAdapter cropAdapter;
    private RecyclerView recyclerView;

    private IListener listener;

    /**
     * -1 means no initial ratio; only the two-argument constructor sets another value.
     */
    private float initScale = -1;

    public SquareScaleView(Context context, float initScale) {
        super(context);
        // Must be assigned before init, which reads it to decide whether to preselect an entry.
        this.initScale = initScale;
        init(context);
    }



    public SquareScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SquareScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.square_view_canvas_layout, this,true);
        recyclerView = (RecyclerView)findViewById(R.id.scale_list);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context,WrapContentLinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        cropAdapter = new SquareScaleAdapter(context);
        cropAdapter.setListener(this);
        recyclerView.setAdapter(cropAdapter);

        findViewById(R.id.scale_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dispose();
            }
        });

        if(initScale != -1){
            int idx = cropAdapter.isFreeAndSetInitial(initScale);
            // The scroll is posted so it runs after the RecyclerView is attached and can lay out
            // its rows.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(idx);
                }
            });
        }
    }

    /**
     * Removes this view from its parent if there is one, then notifies the listener; the confirm
     * button uses it, and outside code can call it too.
     */
    public void dispose(){
        if(getParent() instanceof ViewGroup){
            ((ViewGroup)getParent()).removeView(this);
        }
        if(listener != null){
            listener.bgViewGone();
        }
    }


    @Override
    public void onCropItem(float cropRatio) {
        if(listener != null){
            listener.bgViewItem(cropRatio);
        }
    }

    public interface IListener{
        void bgViewItem(float ratio);
        void bgViewGone();
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }
}
