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

/**
 * Horizontal strip of border thumbnails. Only the (Context, AttributeSet) constructor inflates the
 * layout and sets listView. setListAdapter therefore needs a view built that way, e.g. from XML.
 */
public class FrameBorderGridLayer extends FrameLayout implements AdapterView.OnItemClickListener {
    public FrameBorderCatalog borderSource;
    public ToastRunnable borderAdapter;
    public WBHorizontalListView listView;
    public int position;

    public FrameBorderGridLayer(Context context) {
        super(context);
    }

    public FrameBorderGridLayer(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.bar_bmenu_layer, this, true);
        this.listView = ((WBHorizontalListView) findViewById(R.id.itemList));
    }

    public FrameBorderGridLayer(Context paramContext, AttributeSet paramAttributeSet,
                                int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
                            long paramLong) {
        WBRes localWBRes = this.borderSource.getRes(paramInt);
        this.borderAdapter.setPos(paramInt);
        BorderEvents.getInstance();
        localWBRes.getName();
        // throws NullPointerException
        throw null;
    }

    /**
     * Builds a new adapter on every call, so thumbnails are sized from the current screen width.
     * paramInt2 acts as a margin in the sizing below.
     */
    public void setListAdapter(FrameBorderCatalog paramFacenRes, int paramInt1, int paramInt2,
                               int paramInt3) {
        this.borderSource = paramFacenRes;
        // Resources are copied in index order so adapter positions match getRes indices. An empty
        // catalog gives an empty strip.
        int i = this.borderSource.frames.size();
        WBRes[] arrayOfWBRes = new WBRes[i];
        for (int j = 0; j < i; j++) {
            arrayOfWBRes[j] = this.borderSource.getRes(j);
        }
        int ic = DisplayUtil.screenWidth(getContext());
        int k = paramInt2;
        // Each test admits c columns when the width exceeds (c + 1) margins. The tests are
        // monotone, so n ends as (width - margin) / c for the largest c from 5 to 11 that passes,
        // or as the margin itself if none does. With width 1080 and margin 100, c = 9 passes and c
        // = 10 fails, giving 980 / 9 = 108.
        if (ic > paramInt2 * 5 + paramInt2) {
            k = (ic - paramInt2) / 5;
        }
        int m = k;
        if (ic > paramInt2 * 6 + paramInt2) {
            m = (ic - paramInt2) / 6;
        }
        int n = m;
        if (ic > paramInt2 * 7 + paramInt2) {
            n = (ic - paramInt2) / 7;
        }
        int i1 = n;
        if (ic > paramInt2 * 8 + paramInt2) {
            i1 = (ic - paramInt2) / 8;
        }
        n = i1;
        if (ic > paramInt2 * 9 + paramInt2) {
            n = (ic - paramInt2) / 9;
        }
        i1 = n;
        if (ic > paramInt2 * 10 + paramInt2) {
            i1 = (ic - paramInt2) / 10;
        }
        n = i1;
        if (ic > paramInt2 * 11 + paramInt2) {
            n = (ic - paramInt2) / 11;
        }
        this.borderAdapter = new ToastRunnable(getContext(), arrayOfWBRes);
        // Items are square and 5 smaller than the slot, so 108 becomes 103. n must exceed 5 for a
        // positive size.
        this.borderAdapter.itemWidth = (n - 5);
        this.borderAdapter.itemHeight = (n - 5);
        // Selection comes from the last setPos. A later setPos does not reach the adapter until
        // setListAdapter runs again.
        this.borderAdapter.setPos(this.position);
        ImageView.ScaleType localScaleType = ImageView.ScaleType.FIT_CENTER;
        this.borderAdapter.scaleType = localScaleType;
        this.listView.setAdapter(this.borderAdapter);
        this.listView.setOnItemClickListener(this);
    }

    public void setOnFrameBorderItemsClickedListener(
            MaterialUrlPicker paramOnFramBortderItemsClickedLintener) {
    }

    public void setPos(int paramInt) {
        this.position = paramInt;
    }

    /**
     * Fixed 60 by 60 items. Unlike the four-argument overload, scaleType is left as the adapter
     * has it.
     */
    public void setListAdapter(FrameBorderCatalog paramFacenRes) {
        this.borderSource = paramFacenRes;
        int i = this.borderSource.frames.size();
        WBRes[] arrayOfWBRes = new WBRes[i];
        for (int j = 0; j < i; j++) {
            arrayOfWBRes[j] = this.borderSource.getRes(j);
        }
        DisplayUtil.screenWidth(getContext());
        this.borderAdapter = new ToastRunnable(getContext(), arrayOfWBRes);
        this.borderAdapter.itemWidth = 60;
        this.borderAdapter.itemHeight = 60;
        this.borderAdapter.setPos(this.position);
        this.listView.setAdapter(this.borderAdapter);
        this.listView.setOnItemClickListener(this);
    }
}
