/*
 * Wraps a horizontal RecyclerView of scale-size icons in a view that can be placed in layouts.
 * init inflates the layout and builds a CollageScaleAdapter over ScaleSizeManager's list. It then
 * forwards adapter clicks to the listener given to setListener, spaces the items and installs a
 * CenterLayoutManager. A scroll listener stores the first child's position in shared preferences
 * when scrolling stops, and selectedItem reads that stored value to drive a second scroll through
 * the layout manager. Every constructor runs init, so the list is ready as soon as the view
 * exists.
 */
package com.bramerel.suit.collage.widget.scale;


import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.collage.R;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

import display.DisplayUtil;

import java.util.List;

public class CollageScaleView extends FrameLayout {
    private RecyclerView recyclerView;
    private CenterLayoutManager mLayoutManager;
    private CollageScaleAdapter cropAdapter;
    private Context mContext;
    /**
     * May be set after init, because the adapter callback checks it at click time; clicks before
     * setListener are dropped.
     */
    private CollageScaleAdapter.ScaleSizeChangeListener mListener;

    public CollageScaleView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.collage_canvas_layout, this, true);
        List<ScaleSizeManager.ScaleSizeBean> scaleSizeList = ScaleSizeManager.getInstance().getScaleSizeList();

        recyclerView = findViewById(R.id.scale_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        cropAdapter = new CollageScaleAdapter(context, scaleSizeList);
        cropAdapter.setListener(new CollageScaleAdapter.ScaleSizeChangeListener() {
            @Override
            public void onScaleSizeChanged(int pos, ScaleSizeManager.ScaleSizeBean scaleSizeItem) {
                if (mListener != null) {
                    mListener.onScaleSizeChanged(pos, scaleSizeItem);
                }
            }
        });
        recyclerView.setAdapter(cropAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 20 dp left gap, the first gets 30 dp instead, and the last
                // also gets a 30 dp right gap. With four items, item 0 has left 30, items 1 to 3
                // have left 20, and item 3 has right 30. A single item gets 30 on both sides.
                int margin = DisplayUtil.dip2px(mContext, 20.0f);
                int endMargin = DisplayUtil.dip2px(mContext, 30.0f);
                int viewAdapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                outRect.left = margin;
                if (viewAdapterPosition == 0) {
                    outRect.left = endMargin;
                }
                // Compared with the layout manager's item count, so the right gap follows the
                // current list length.
                if (viewAdapterPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    outRect.right = endMargin;
                }
            }
        });

        // This replaces the layout manager set above. mLayoutManager must be the attached one
        // because selectedItem scrolls through it.
        mLayoutManager = new CenterLayoutManager(this.mContext, RecyclerView.HORIZONTAL, false);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new MOnScrollListener());

    }

    /**
     * Highlights pos in the adapter, then scrolls the list to it when it lies inside the manager's
     * list. A second scroll through CenterLayoutManager follows only when an earlier idle scroll
     * has saved a position; the default -1 skips it.
     */
    public void selectedItem(int pos) {
        cropAdapter.selectedItem(pos);
        List<ScaleSizeManager.ScaleSizeBean> scaleSizeList = ScaleSizeManager.getInstance().getScaleSizeList();
        if (pos >= 0 && pos < scaleSizeList.size()) {
            recyclerView.smoothScrollToPosition(pos);
        }

        if (recyclerView != null && mLayoutManager != null) {

            int savedPosition = getPosition();
            if (savedPosition >= 0) {
                mLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), savedPosition, pos);
            }
        }
    }

    public CollageScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollageScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListener(CollageScaleAdapter.ScaleSizeChangeListener listener) {
        mListener = listener;
    }

    private SharedPreferences getSharedPreferences() {
        // The saved position lives in app preferences, so it outlasts this view and is shared by
        // every instance.
        return mContext.getSharedPreferences("rv_position_offset", Context.MODE_PRIVATE);
    }

    /**
     * Returns -1 until the first idle scroll has saved a position.
     */
    private int getPosition() {
        return getSharedPreferences().getInt("position", -1);
    }

    private void setPosition(int position) {
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        getSharedPreferences().edit().putInt("position", position).apply();
    }

    public class MOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            // Once scrolling stops, the adapter position of the first attached child is saved.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && CollageScaleView.this.mLayoutManager != null) {
                View child = recyclerView.getChildAt(0);
                if (child != null) {
                    int position = CollageScaleView.this.mLayoutManager.getPosition(child);
                    CollageScaleView.this.setPosition(position);
                }
            }
        }
    }
}
