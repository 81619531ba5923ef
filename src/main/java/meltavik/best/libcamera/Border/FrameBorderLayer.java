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

/**
 * Horizontal strip of border thumbnails. listView is set only by the (Context, AttributeSet)
 * constructor, which inflates the layout. Both setListAdapter overloads rely on that.
 */
public class FrameBorderLayer extends FrameLayout implements AdapterView.OnItemClickListener {
    public FrameBorderCatalog borderSource;
    public ToastRunnable borderAdapter;
    public WBHorizontalListView listView;
    public int position;

    public FrameBorderLayer(Context context) {
        super(context);
    }

    public FrameBorderLayer(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.bar_bmenu_layer, this, true);
        this.listView = ((WBHorizontalListView) findViewById(R.id.itemList));
    }

    public FrameBorderLayer(Context paramContext, AttributeSet paramAttributeSet,
                            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    /**
     * Call only after setListAdapter, because borderAdapter is null until one of the overloads has
     * run.
     */
    public final void reset() {
        this.borderAdapter.reset();
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
                            long paramLong) {
        WBRes localWBRes = borderSource.getRes(paramInt);
        borderAdapter.setPos(paramInt);
        BorderEvents.getInstance();
        localWBRes.getName();
    }

    /**
     * Creates a fresh adapter each time and sizes items from the screen width. paramInt2 serves as
     * the margin.
     */
    public void setListAdapter(FrameBorderCatalog paramResMaterial, int paramInt1, int paramInt2,
                               int paramInt3) {
        this.borderSource = paramResMaterial;
        // Copied by index, so a click position maps back to the same getRes entry. Zero frames
        // yields an empty list.
        int i = this.borderSource.frames.size();
        WBRes[] arrayOfWBRes = new WBRes[i];
        for (int j = 0; j < i; j++) {
            arrayOfWBRes[j] = this.borderSource.getRes(j);
        }
        int ic = DisplayUtil.screenWidth(getContext());
        int k = paramInt2;
        // The result is (width - margin) / c for the largest c in 5..11 where width > (c + 1) *
        // margin. If none holds, the result is the margin. For example, width 720 and margin 50
        // passes c = 11 (720 > 600), giving 670 / 11 = 60.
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
        // Square items, 5 under the slot size, so 60 gives 55.
        this.borderAdapter.itemWidth = (n - 5);
        this.borderAdapter.itemHeight = (n - 5);
        // Uses the position stored by setPos. Calling setPos afterwards does not update this
        // adapter.
        this.borderAdapter.setPos(this.position);
        ImageView.ScaleType localScaleType = ImageView.ScaleType.FIT_CENTER;
        this.borderAdapter.scaleType = localScaleType;
        this.listView.setAdapter(this.borderAdapter);
        this.listView.setOnItemClickListener(this);
    }

    public void setOnFrameBorderItemsClickedListener(
            CameraCallbacks paramOnFramBortderItemsClickedLintener) {
    }

    public void setPos(int paramInt) {
        this.position = paramInt;
    }

    /**
     * Items are a fixed 60 by 60, independent of screen width. scaleType is not set here.
     */
    public void setListAdapter(FrameBorderCatalog paramResMaterial) {
        this.borderSource = paramResMaterial;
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
