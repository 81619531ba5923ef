/*
 * Builds a background picker bar. Its constructor loads the materials of the online store group,
 * keeps only downloaded ones and caches them under "default" in MaterialUrlPicker's static maps.
 * It shows a "new" badge when any entry was dropped or none is left. BgGroupManager fills a
 * horizontal group list, and choosing a group rebuilds the ViewPager with a BgPagerAdapter whose
 * mode is that position. Back, more and grid taps go to the OnBgChangedListener; dispose clears
 * the shared cache and releases views and adapters.
 */
package com.miribex.stylephotocollage.widget.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import materialdata.MaterialListLoader;
import app.material.MaterialRes;
import resource.ResProvider;
import app.selector.SelectItemAdapter;

import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.activity.SysConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.obvivex.onlinestore.activity.OnlineBgStoreActivity;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.viewpagerindicator.CirclePageIndicator;
import org.obvivex.viewpagerindicator.PageIndicator;

import materialcache.MaterialUrlPicker;

public class ViewbgBar extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * tool view
     */
    private WBHorizontalListView toolView;
    /**
     * Built once from BgGroupManager and owns the group icon bitmaps, which dispose recycles.
     */
    SelectItemAdapter scrollBarAdapter;

    /**
     * is pad mode or not
     */
    boolean isInPadMode = false;

    View vBack;
    View vMore;

    /**
     * view pager
     */
    ViewPager mPager;

    /**
     * view pager indicator
     */
    PageIndicator mIndicator;

    /**
     * background group manager
     */
    BgGroupManager bgGroupManager;
    /**
     * background pager adapter
     */
    BgPagerAdapter mBgAdapter;

    private OnBgChangedListener mListener;

    public static OnBgChangedListener getListener(ViewbgBar aViewbgBar) {
        return aViewbgBar.mListener;
    }

    /**
     * The view must be hosted by a FragmentActivityTemplate; any other context fails this cast
     * when the pager adapter is built.
     */
    private FragmentActivityTemplate getMyContext() {
        return (FragmentActivityTemplate) this.getContext();
    }

    public ViewbgBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_selector_bg, this, true);
        isInPadMode = SysConfig.isPadScreenMode(getContext());

        mPager = findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        Context viewContext = getContext();
        final String storeGroup = OnlineBgStoreActivity.groupName;
        // The caches are static and may already exist from an earlier bar; they are created only
        // when absent.
        if (MaterialUrlPicker.groupCache == null) {
            MaterialUrlPicker.groupCache = new HashMap<String, List<MaterialRes>>();
        }
        if (MaterialUrlPicker.newFlagCache == null) {
            MaterialUrlPicker.newFlagCache = new HashMap<String, Boolean>();
        }

        ArrayList<MaterialRes> materialResList = MaterialListLoader.loadMaterials(viewContext, storeGroup, "");
        // The list is cached before filtering; the loop below removes from this same object, so
        // the cached list ends up holding only downloaded materials.
        MaterialUrlPicker.groupCache.put("default", materialResList);
        // Starts as not new; the loop and the empty check below can only set it to true.
        MaterialUrlPicker.newFlagCache.put("default", false);

        // drop entries whose content is not downloaded and mark the group as new
        for (final Iterator itr = materialResList.iterator(); itr.hasNext(); ) {
            MaterialRes materialRes = (MaterialRes) itr.next();
            boolean downloaded = materialRes.isContentDownloaded();
            if (!downloaded) {
                itr.remove();
                MaterialUrlPicker.newFlagCache.put("default", true);
            }
        }
        // An empty list also shows the badge, for example when every loaded entry was removed as
        // not downloaded.
        if (materialResList.size() == 0) {
            MaterialUrlPicker.newFlagCache.put("default", true);
        }

        String groupName = OnlineBgStoreActivity.groupName;
        List<MaterialRes> materialList = null;
        HashMap<String, List<MaterialRes>> map = MaterialUrlPicker.groupCache;
        if (map != null) {
            // This is the list stored above under the "default" key.
            materialList = map.get("default");
        }

        // Mode 0 and the filtered list build the group provider for the horizontal list.
        bgGroupManager = new BgGroupManager(context, 0, materialList);

        toolView = findViewById(R.id.horizontalListView1);
        toolView.setOnItemClickListener(this);

        // back button
        vBack = findViewById(R.id.vBack);
        // Back and more each have two tappable views that fire the same callback; the listener is
        // looked up on each tap, so it may be set or cleared after construction.
        vBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(ViewbgBar.this) != null) {
                    getListener(ViewbgBar.this).backOnClick();
                }
            }

        });

        findViewById(R.id.image_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getListener(ViewbgBar.this) != null) {
                    getListener(ViewbgBar.this).backOnClick();
                }
            }
        });

        // more button
        vMore = (View) findViewById(R.id.vMore);
        vMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(ViewbgBar.this) != null) {
                    getListener(ViewbgBar.this).moreOnClick();
                }
            }

        });

        findViewById(R.id.image_more).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getListener(ViewbgBar.this) != null) {
                    getListener(ViewbgBar.this).moreOnClick();
                }
            }
        });

        // Defaults to true so a missing entry shows the badge; here it takes the value written by
        // the filtering above.
        Boolean newFlag = true;
        String groupName2 = OnlineBgStoreActivity.groupName;
        if (MaterialUrlPicker.newFlagCache != null &&
                MaterialUrlPicker.newFlagCache.get("default") != null) {
            newFlag = MaterialUrlPicker.newFlagCache.get("default");
        }
        if (newFlag) {
            findViewById(R.id.image_new).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.image_new).setVisibility(View.INVISIBLE);
        }

        // The pager opens on group 0 before the user picks any group.
        setStickerGroupAdapter(bgGroupManager);
        setStickerAdapter(0);

    }

    public void withPadScreenAdapter() {
    }

    public void dispose() {
        // Clearing the shared cache means later BgSelectOperation lookups find no "default" list
        // and build managers from null.
        MaterialUrlPicker.groupCache.clear();

        mListener = null;
        mIndicator = null;
        vBack = null;
        vMore = null;

        if (toolView != null) {
            toolView.setAdapter(null);
            toolView = null;
        }

        // The pager drops its adapter before the adapter's last fragment frees its bitmaps.
        if (mPager != null) {
            mPager.setAdapter(null);
            mPager = null;
        }
        if (scrollBarAdapter != null) {
            scrollBarAdapter.recycleBitmaps();
        }
        scrollBarAdapter = null;

        bgGroupManager = null;
        if (mBgAdapter != null) {
            mBgAdapter.setOnBgItemClickListener(null);
            mBgAdapter.clearAll();
            mBgAdapter = null;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((SelectItemAdapter) toolView.getAdapter()).highlightItem(position);
        // The tapped position becomes the mode of a new pager adapter, so position N rebuilds the
        // pager with mode N.
        setStickerAdapter(position);
    }

    public void setBgOnClickListener(OnBgChangedListener listener) {
        this.mListener = listener;
    }

    public class OnTemplateItemClick implements BgSelectGridFragment.OnBgIconItemClickListener {
        @Override
        public void onTemplateIconItemClick(WBRes item, int currPage) {
            if (getListener(ViewbgBar.this) != null) {
                // currPage is ignored and the package name is always empty.
                getListener(ViewbgBar.this).resourceChanged(item, "");
            }
        }
    }

    /**
     * callbacks of the background bar
     */
    public interface OnBgChangedListener {

        public void backOnClick();

        public void moreOnClick();

        void resourceChanged(WBRes res, String pkgName);

    }

    private void setStickerAdapter(int checkedItem) {
        // The previous adapter is detached from its listener and frees the bitmaps of the fragment
        // it made last before being replaced.
        if (mBgAdapter != null) {
            mBgAdapter.setOnBgItemClickListener(null);
            mBgAdapter.clearAll();
            mBgAdapter = null;
        }

        mBgAdapter = new BgPagerAdapter(getMyContext().getSupportFragmentManager(), getMyContext(), checkedItem);
        // The listener is set before setAdapter, so every fragment the pager creates gets it.
        mBgAdapter.setOnBgItemClickListener(new OnTemplateItemClick());

        mPager.setAdapter(mBgAdapter);
        mIndicator.setViewPager(mPager);
        // The indicator is rebound and reset to the first page for each new group.
        mIndicator.setCurrentItem(0);
        mIndicator.notifyDataSetChanged();
    }

    private void setStickerGroupAdapter(ResProvider resProvider) {
        // Runs only once; a later call with another provider keeps the first adapter.
        if (scrollBarAdapter == null) {
            // Every resource of the provider is copied into an array for SelectItemAdapter.
            WBRes[] resList = new WBRes[resProvider.getCount()];
            for (int i = 0; i < resList.length; i++) {
                resList[i] = resProvider.getRes(i);
            }
            scrollBarAdapter = new SelectItemAdapter(this.getContext(), resList);
            // Sizes are in dp: rows 50 high with 50 by 42 icons.
            scrollBarAdapter.itemHeightDp = 50;
            scrollBarAdapter.iconWidthDp = 50;
            scrollBarAdapter.iconHeightDp = 42;
            toolView.setAdapter(scrollBarAdapter);
            toolView.setOnItemClickListener(this);
        }
    }
}
