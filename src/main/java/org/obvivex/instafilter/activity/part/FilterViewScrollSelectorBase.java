package org.obvivex.instafilter.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import callback.AutoFocusCallback;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import resource.ResProvider;

/**
 * A filter bar: a sideways list of filter entries. The subclass fills {@link #scrollView} with an
 * adapter over the provider's entries and reports taps to the listener set here.
 */
public abstract class FilterViewScrollSelectorBase extends FrameLayout implements AdapterView.OnItemClickListener {
    protected WBHorizontalListView scrollView;
    protected AutoFocusCallback mResListener;

    public FilterViewScrollSelectorBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWBOnResourceChangedListener(AutoFocusCallback listener) {
        mResListener = listener;
    }

    /** Shows the provider's entries in the list. */
    public void setDataAdapter(ResProvider provider) {
        setDataAdapterA(provider);
    }

    public abstract void setDataAdapterA(ResProvider provider);
}
