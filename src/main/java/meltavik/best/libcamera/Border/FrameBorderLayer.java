/*
 * Border picker bar holding a horizontal list of catalog thumbnails. Setup runs first through the
 * two-argument constructor, which inflates the bar and finds the list. Then setListAdapter copies
 * the catalog into an array, builds a ToastRunnable adapter and registers this layer for clicks.
 * onItemClick and reset both act on the adapter that setListAdapter created, so they depend on it
 * having run.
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

import d2.CameraCallbacks;

import display.DisplayUtil;

import app.frame.FrameBorderCatalog;

import g2.ToastRunnable;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class FrameBorderLayer extends FrameLayout implements AdapterView.OnItemClickListener {
    public FrameBorderCatalog borderSource;
    public ToastRunnable borderAdapter;
    public WBHorizontalListView listView;
    public int position;

    public FrameBorderLayer(Context context) {
        super(context);
    }

    /**
     * The one- and three-argument constructors skip inflation, which leaves listView null for
     * setListAdapter.
     */
    public FrameBorderLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.bar_bmenu_layer, this, true);
        this.listView = ((WBHorizontalListView) findViewById(R.id.itemList));
    }

    public FrameBorderLayer(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Delegates to the current adapter, and borderAdapter is null until setListAdapter runs.
     */
    public final void reset() {
        this.borderAdapter.reset();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The index from the list also indexes the catalog, since resArray kept catalog order.
        WBRes res = borderSource.getRes(position);
        // Only the adapter's selection changes, while the layer's own position field still holds
        // what setPos stored.
        borderAdapter.setPos(position);
        BorderEvents.getInstance();
        res.getName();
    }

    /**
     * Creates a fresh adapter each time and sizes items from the screen width
     * and the margin.
     */
    public void setListAdapter(FrameBorderCatalog catalog, int paramInt1, int margin,
                               int paramInt3) {
        this.borderSource = catalog;
        int i = this.borderSource.frames.size();
        WBRes[] resArray = new WBRes[i];
        for (int j = 0; j < i; j++) {
            resArray[j] = this.borderSource.getRes(j);
        }
        int screenWidth = DisplayUtil.screenWidth(getContext());
        int k = margin;
        // Cascade over counts 5 to 11. Each step replaces the size with (screenWidth - margin) /
        // count only if screenWidth > margin * (count + 1). Example: width 720 and margin 10 pass
        // even at 11, since 720 > 120, so n = 710 / 11 = 64 and items are 59. With a margin of 0
        // every step passes and n is screenWidth / 11.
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
        // Both dimensions take n - 5, so items are square. A margin so large that no step passes
        // leaves n = margin and items of margin - 5.
        this.borderAdapter.itemWidth = (n - 5);
        this.borderAdapter.itemHeight = (n - 5);
        this.borderAdapter.setPos(this.position);
        this.borderAdapter.scaleType = ImageView.ScaleType.FIT_CENTER;
        this.listView.setAdapter(this.borderAdapter);
        this.listView.setOnItemClickListener(this);
    }

    public void setOnFrameBorderItemsClickedListener(
            CameraCallbacks listener) {
    }

    public void setPos(int position) {
        // Used only when an adapter is built, as its starting selection.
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
        // This overload ignores screen width and sizes every item at a fixed 60 by 60.
        this.borderAdapter.itemWidth = 60;
        this.borderAdapter.itemHeight = 60;
        this.borderAdapter.setPos(this.position);
        this.listView.setAdapter(this.borderAdapter);
        this.listView.setOnItemClickListener(this);
    }
}
