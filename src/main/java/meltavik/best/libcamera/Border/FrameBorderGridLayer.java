/*
 * Horizontal strip of border thumbnails. The two-argument constructor inflates the bar layout and
 * finds the list, setListAdapter copies a FrameBorderCatalog into a WBRes array and wraps it in a
 * ToastRunnable adapter, and taps select an index in that adapter. The layer registers itself as
 * click listener only inside setListAdapter, so onItemClick cannot fire before borderSource and
 * borderAdapter are set. setPos must come before setListAdapter to affect the initial selection.
 */
package meltavik.best.libcamera.Border;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import meltavik.best.libcamera.R;
import meltavik.best.libcamera.activity.BorderEvents;

import d2.MaterialUrlPicker;

import display.DisplayUtil;

import app.frame.FrameBorderCatalog;

import g2.ToastRunnable;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class FrameBorderGridLayer extends FrameLayout implements AdapterView.OnItemClickListener {
    public FrameBorderCatalog borderSource;
    public ToastRunnable borderAdapter;
    public WBHorizontalListView listView;
    public int position;

    public FrameBorderGridLayer(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and assigns listView, which setListAdapter needs
     * for setAdapter.
     */
    public FrameBorderGridLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.bar_bmenu_layer, this, true);
        this.listView = ((WBHorizontalListView) findViewById(R.id.itemList));
    }

    public FrameBorderGridLayer(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The tap position doubles as the catalog index, which lines up because the adapter's
        // array was filled in catalog order.
        WBRes res = this.borderSource.getRes(position);
        // Moves the adapter's selected index, while the layer's own position field is not updated
        // here.
        this.borderAdapter.setPos(position);
        BorderEvents.getInstance();
        res.getName();
    }

    /**
     * Builds a new adapter on every call, so thumbnails are sized from the current screen width,
     * less the margin.
     */
    public void setListAdapter(FrameBorderCatalog catalog, int paramInt1, int margin,
                               int paramInt3) {
        this.borderSource = catalog;
        int i = this.borderSource.frames.size();
        WBRes[] resArray = new WBRes[i];
        // An empty catalog yields an empty array and an empty list.
        for (int j = 0; j < i; j++) {
            resArray[j] = this.borderSource.getRes(j);
        }
        int screenWidth = DisplayUtil.screenWidth(getContext());
        int k = margin;
        // Each step divides the width minus margin by a larger count, from 5 up to 11, but only
        // when the screen exceeds margin times (count + 1). With a positive margin the thresholds
        // grow, so n ends at the largest count that fits. Example: width 1080 and margin 100 pass
        // up to 9 (1080 > 1000) but not 10 (1100), giving n = 980 / 9 = 108 and items of 103. If
        // no threshold passes, n stays equal to margin.
        if (screenWidth > margin * 5 + margin) {
            k = (screenWidth - margin) / 5;
        }
        int m = k;
        if (screenWidth > margin * 6 + margin) {
            m = (screenWidth - margin) / 6;
        }
        int n = m;
        if (screenWidth > margin * 7 + margin) {
            n = (screenWidth - margin) / 7;
        }
        int i1 = n;
        if (screenWidth > margin * 8 + margin) {
            i1 = (screenWidth - margin) / 8;
        }
        n = i1;
        if (screenWidth > margin * 9 + margin) {
            n = (screenWidth - margin) / 9;
        }
        i1 = n;
        if (screenWidth > margin * 10 + margin) {
            i1 = (screenWidth - margin) / 10;
        }
        n = i1;
        if (screenWidth > margin * 11 + margin) {
            n = (screenWidth - margin) / 11;
        }
        this.borderAdapter = new ToastRunnable(getContext(), resArray);
        this.borderAdapter.itemWidth = (n - 5);
        this.borderAdapter.itemHeight = (n - 5);
        this.borderAdapter.setPos(this.position);
        this.borderAdapter.scaleType = ImageView.ScaleType.FIT_CENTER;
        this.listView.setAdapter(this.borderAdapter);
        this.listView.setOnItemClickListener(this);
    }

    public void setOnFrameBorderItemsClickedListener(
            MaterialUrlPicker listener) {
    }

    /**
     * Read only when setListAdapter builds an adapter, so calling this afterwards leaves the
     * current selection unchanged.
     */
    public void setPos(int position) {
        this.position = position;
    }

    public void setListAdapter(FrameBorderCatalog catalog) {
        this.borderSource = catalog;
        int i = this.borderSource.frames.size();
        WBRes[] resArray = new WBRes[i];
        for (int j = 0; j < i; j++) {
            resArray[j] = this.borderSource.getRes(j);
        }
        DisplayUtil.screenWidth(getContext());
        this.borderAdapter = new ToastRunnable(getContext(), resArray);
        // Fixed 60 by 60 items regardless of screen width, and no scaleType is set, unlike the
        // four-argument overload.
        this.borderAdapter.itemWidth = 60;
        this.borderAdapter.itemHeight = 60;
        this.borderAdapter.setPos(this.position);
        this.listView.setAdapter(this.borderAdapter);
        this.listView.setOnItemClickListener(this);
    }
}
