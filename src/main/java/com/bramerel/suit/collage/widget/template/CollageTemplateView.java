/*
 * Hosts a horizontal strip of scale-size icons drawn by CollageTemplateAdapter and remembers where
 * the user left it scrolled. Adapter callbacks are relayed to whatever listener setListener
 * installed. That listener is checked at call time, so it can be set after construction. Each time
 * scrolling stops, the position of the first attached child is written to SharedPreferences.
 * selectedItem highlights a row, scrolls to it, and, if a stored position exists, hands both
 * positions to the CenterLayoutManager.
 */
package com.bramerel.suit.collage.widget.template;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.suit.collage.R;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;
import com.bramerel.suit.collage.widget.scale.CenterLayoutManager;
import com.bramerel.suit.collage.widget.scale.ScaleSizeManager;

import display.DisplayUtil;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class CollageTemplateView extends FrameLayout {

    private Context mContext;
    private RecyclerView recyclerView;
    private CollageTemplateAdapter.OnTemplateChangedListener mListener;
    private CenterLayoutManager mLayoutManager;
    private CollageTemplateAdapter mTemplateAdapter;

    public CollageTemplateView(Context context) {
        super(context);
        init(context);
    }

    public CollageTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollageTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.collage_canvas_layout, this, true);

        // The adapter here and the bounds check in selectedItem both read the list from the
        // ScaleSizeManager singleton.
        List<ScaleSizeManager.ScaleSizeBean> scaleList = ScaleSizeManager.getInstance().getScaleSizeList();
        recyclerView = findViewById(R.id.scale_list);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        mTemplateAdapter = new CollageTemplateAdapter(context, scaleList)
                .setListener(new CollageTemplateAdapter.OnTemplateChangedListener() {
                    @Override
                    public void onTemplateChanged(Bitmap wb_bitmap, WBRes resource) {
                        // The null check runs per event, so events that arrive before setListener
                        // is called are dropped.
                        if (mListener != null) {
                            mListener.onTemplateChanged(wb_bitmap, resource);
                        }
                    }
                });
        recyclerView.setAdapter(mTemplateAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Gaps are recomputed from dp for each item; at density 3 the step is 60 px and
                // the edge inset is 90 px.
                int step = DisplayUtil.dip2px(mContext, 20);
                int nor = DisplayUtil.dip2px(mContext, 30);
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

                // Every item gets the 20 dp left gap except the first, which gets 30 dp. The last
                // item also gets a 30 dp right inset, so a one-item list has 30 dp on both sides.
                outRect.left = step;
                if (position == 0) {
                    outRect.left = nor;
                }
                // The item count comes from whichever layout manager is current when the
                // decoration runs; after init that is the CenterLayoutManager.
                if (position == recyclerView.getLayoutManager().getItemCount() - 1) {
                    outRect.right = nor;
                }
            }
        });

        // This manager replaces the one set above. It is the one the scroll listener and
        // selectedItem use to map views to positions and to scroll.
        mLayoutManager = new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new MOnScrollListener());

    }

    public class MOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mLayoutManager != null) {
                    // Child 0 is the first attached child, which may be only partly visible; its
                    // adapter position is the one stored.
                    View currentView = recyclerView.getChildAt(0);
                    if (currentView != null) {
                        int position = mLayoutManager.getPosition(currentView);
                        setPosition(position);
                    }
                }
            }
        }
    }

    private void setPosition(int currentPos) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        getSharedPreferences().edit().putInt("template_position", currentPos).apply();
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences("template_position_offset", Context.MODE_PRIVATE);
    }

    private int getPosition() {
        SharedPreferences preferences = getSharedPreferences();
        // -1 means no scroll has settled yet, which selectedItem treats as having no stored
        // position.
        return preferences.getInt("template_position", -1);
    }

    public void selectedItem(int pos) {
        // The highlight is updated first, even for an out-of-range pos, so passing -1 clears the
        // current highlight.
        mTemplateAdapter.selectedItem(pos);

        List<ScaleSizeManager.ScaleSizeBean> scaleList = ScaleSizeManager.getInstance().getScaleSizeList();
        if (pos >= 0 && pos < scaleList.size()) {
            // Only in-range positions are scrolled to, so smoothScrollToPosition never receives an
            // invalid index.
            recyclerView.smoothScrollToPosition(pos);
        }

        if (recyclerView != null && mLayoutManager != null) {
            int currentPos = getPosition();
            if (currentPos >= 0) {
                // Passes a fresh RecyclerView.State, the stored position and the requested
                // position to the custom manager's overload.
                mLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), currentPos, pos);
            }
        }

    }

    public void setListener(CollageTemplateAdapter.OnTemplateChangedListener listener) {
        this.mListener = listener;
    }
}
