/*
 * Builds a filter-selection bar by inflating its layout, handing the source bitmap to the embedded
 * filter selector, and relaying the selector's choices outward. Selector resource changes and taps
 * on the hide icon both go through the one listener set by setOnFilterBarViewListener. Events that
 * arrive before a listener is set are dropped. The bitmap must come through the constructor,
 * because init runs there and passes it on at once.
 */
package com.miribex.collage.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miribex.styleinstaboxsnap.R;

import org.obvivex.sysresource.resource.WBRes;

import callback.AutoFocusCallback;

public class FilterBarView extends RelativeLayout {
    private ViewSelectorFilter bar_effect;
    private View bg;
    protected Bitmap mSrcBitmap;

    private OnFilterBarViewListener mListener;
    private ImageView hideFilter;

    public interface OnFilterBarViewListener {
        void resourceFilterChanged(WBRes resource, String id, int type, int pos);
        void onFilterBarDisappear();
    }

    public FilterBarView(Context context, AttributeSet attrs, Bitmap mSrcBitmap) {
        super(context, attrs);
        this.mSrcBitmap = mSrcBitmap;
        init(context);
    }

    public FilterBarView(Context context, Bitmap mSrcBitmap) {
        super(context);
        this.mSrcBitmap = mSrcBitmap;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_filter, this, true);
        // On first construction bar_effect is still null, so this dispose only takes effect if
        // init runs again.
        if (bar_effect != null)
            bar_effect.dispose();
        bar_effect = null;
        bar_effect = (ViewSelectorFilter) findViewById(R.id.viewSelectorFilter);
        // The bitmap is set before initData is called, so the selector already holds it when its
        // data is initialized.
        bar_effect.setSrcBitmap(mSrcBitmap);
        bar_effect.initData();

        bar_effect.setWBOnResourceChangedListener(new AutoFocusCallback() {
            @Override
            public void resourceChanged(WBRes res, String id, int type, int pos) {
                // The listener is read at each event, so one set after construction still receives
                // changes; with none set, the change is ignored.
                if (getListener(FilterBarView.this) != null) {
                    getListener(FilterBarView.this).resourceFilterChanged(res, id, type, pos);
                }
            }
        });

            // Clicks on the background do nothing by design.
            bg = findViewById(R.id.bg);
            // Swallows clicks so they do not reach views underneath
            bg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        hideFilter = (ImageView) findViewById(R.id.hide_filter);
        hideFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(FilterBarView.this) != null) {
                    getListener(FilterBarView.this).onFilterBarDisappear();
                }
            }
        });
    }

    /**
     * A second call is harmless, because the null check skips the selector's dispose.
     */
    public void dispose() {
        if (bar_effect != null)
            bar_effect.dispose();
        bar_effect = null;

    }

    public void setOnFilterBarViewListener(OnFilterBarViewListener listener) {
        mListener = listener;
    }

    /**
     * Returns the given view's listener, which may be null; a null view throws
     * NullPointerException.
     */
    public static OnFilterBarViewListener getListener(FilterBarView view){
        return view.mListener;
    }
}
