/*
 * Shows one page of the background grid in six columns and passes a tapped resource, with the page
 * number, to the registered OnBgIconItemClickListener. Page and mode come from initData and
 * survive recreation through the saved state. The listener does not survive, so a recreated
 * fragment forwards no clicks until it is set again. Icon bitmaps are released on destroy or
 * through clearBitmapMemory.
 */
package com.miribex.stylephotocollage.widget.bg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.miribex.styleinstaboxsnap.R;

import org.obvivex.sysresource.resource.WBRes;

public class BgSelectGridFragment extends Fragment {
    private GridView mGridView;
    private BgSelectGridAdapter mAdapter;

    /**
     * Static accessors used by the anonymous click listener in onCreateView.
     */
    public static BgSelectGridAdapter getAdapter(BgSelectGridFragment aBgSelectGridFragment) {
        return aBgSelectGridFragment.mAdapter;
    }

    public static int getCurrPage(BgSelectGridFragment aBgSelectGridFragment) {
        return aBgSelectGridFragment.mCurrPage;
    }

    public static OnBgIconItemClickListener getListener(BgSelectGridFragment aBgSelectGridFragment) {
        return aBgSelectGridFragment.listener;
    }

    private int mCurrPage = 0;
    private int mMode;

    public void clearBitmapMemory() {
        if (mAdapter != null) {
            mAdapter.clearAll();
        }
    }

    public interface OnBgIconItemClickListener {
        void onTemplateIconItemClick(WBRes res, int currPage);
    }

    private OnBgIconItemClickListener listener;

    /**
     * Must run before onCreateView reads these fields. They are kept in the saved instance
     * state, so a fragment recreated by the system keeps its page and mode.
     */
    public void initData(int currPage, int mode) {
        mCurrPage = currPage;
        mMode = mode;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // ViewModels created for this fragment receive no creation extras, such as the application
        // or the fragment's arguments.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved values win over initData values; the current fields serve only as defaults
            // when a key is absent.
            mCurrPage = savedInstanceState.getInt("currPage", mCurrPage);
            mMode = savedInstanceState.getInt("mode", mMode);
        }
        View v = inflater.inflate(R.layout.bg_grid_fragment, container, false);

        mGridView = (GridView) v.findViewById(R.id.gridView);

        mAdapter = new BgSelectGridAdapter();
        mAdapter.setContext(getActivity());
        // setContext must come first, since initData builds its BgSelectOperation from the
        // adapter's context.
        mAdapter.initData(mCurrPage, mMode);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                WBRes item = (WBRes) BgSelectGridFragment.getAdapter(BgSelectGridFragment.this).getItem(position);

                // The listener is read at click time, so one set after the view was built still
                // receives clicks.
                if (BgSelectGridFragment.getListener(BgSelectGridFragment.this) != null) {
                    BgSelectGridFragment.getListener(BgSelectGridFragment.this).onTemplateIconItemClick(
                            item, BgSelectGridFragment.getCurrPage(BgSelectGridFragment.this));
                }
            }
        });

        mGridView.setAdapter(mAdapter);
        // Six columns matches the adapter sizing each color cell to a sixth of the screen width;
        // twelve items per page fill two rows.
        mGridView.setNumColumns(6);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currPage", mCurrPage);
        outState.putInt("mode", mMode);
    }

    @Override
    public void onDestroy() {
        clearBitmapMemory();
        super.onDestroy();
    }

    public void setOnTemplateIconItemClickListener(OnBgIconItemClickListener listener) {
        this.listener = listener;
    }
}
