/*
 * Pager adapter for the three home tabs: the cut list, the MainFragment home screen and the
 * settings screen. It also inflates the matching custom tab views. The context and pager are held
 * through soft references. When the context has been collected, getTabCustomView returns null and
 * builds no view.
 */
package com.miribex.instaboxsnap.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miribex.styleinstaboxsnap.R;

import java.lang.ref.SoftReference;

public class MainViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Soft reference keeps the adapter from holding the context strongly. Callers must handle the
     * null result it can lead to.
     */
    private SoftReference<Context> mContextSoftReference;


    private SoftReference<ViewPager> mPagerSoftReference;

    public MainViewPagerAdapter(Context context, FragmentManager fm,  ViewPager pager) {
        super(fm);
        mContextSoftReference = new SoftReference<Context>(context);

        mPagerSoftReference = new SoftReference<ViewPager>(pager);
    }

    @Override
    public int getCount() {
        // Must match the positions getItem and getTabCustomView handle: 0, 1 and 2.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0) {
            return new CutListFragment();
        }else if(position == 1){
            return new MainFragment();
        }else {
            return new SetFragment();
        }
    }

    /**
     * Returns the view without attaching it, since attachToRoot is false. A position outside 0 to
     * 2 gets the bare layout with no icons or label set.
     */
    public View getTabCustomView(int position, ViewGroup parent) {
        Context context = mContextSoftReference.get();
        if(context == null) {
            return null;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.xml_view_main_tab,parent,false);
        View sel = v.findViewById(R.id.tab_sel);
        ImageView imgNormal = (ImageView) v.findViewById(R.id.tab_image);
        ImageView imgSel = (ImageView) v.findViewById(R.id.tab_image1);
        TextView txt = (TextView)v.findViewById(R.id.tab_txt);
        // Only position 1, Home, starts with sel visible and the normal image hidden, so it is
        // drawn as the selected tab. Positions 0 and 2 hide sel instead.
        if(position == 0) {
            sel.setVisibility(View.INVISIBLE);
            imgNormal.setBackgroundResource(R.drawable.ui_home_tab_cut0);
            imgSel.setBackgroundResource(R.drawable.ui_home_tab_cut1);
            txt.setText("Effect");
        }else if(position == 1) {
            imgNormal.setVisibility(View.INVISIBLE);
            imgNormal.setBackgroundResource(R.drawable.ui_home_tab_main0);
            imgSel.setBackgroundResource(R.drawable.ui_home_tab_main1);
            txt.setText("Home");
        }else if(position == 2) {
            sel.setVisibility(View.INVISIBLE);
            imgNormal.setBackgroundResource(R.drawable.ui_home_tab_set0);
            imgSel.setBackgroundResource(R.drawable.ui_home_tab_set1);
            txt.setText("Set");
        }


        return v;
    }
}
