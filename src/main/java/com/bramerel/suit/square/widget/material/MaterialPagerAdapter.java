/*
 * Serves a fixed list of fragments to a ViewPager, taking the page count and page order straight
 * from the list. Only the page in view is moved to the resumed state.
 */
package com.bramerel.suit.square.widget.material;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The pages of the materials screen, one fragment each. */
public class MaterialPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MaterialPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
