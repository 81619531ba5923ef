/*
 * Supplies the pages of a ViewPager2 for text editing, each a new fragment bound to the same
 * TextFixedView so every page edits that one view. The page count is the length of the name array;
 * positions 1 to 4 map to border, shadow, background and alignment pages, and every other position
 * to the text page.
 */
package org.obvivex.systext.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.obvivex.systext.edit.TextFixedView;
import org.obvivex.systext.fragment.AlignFragment;
import org.obvivex.systext.fragment.BackgroundFragment;
import org.obvivex.systext.fragment.BorderFragment;
import org.obvivex.systext.fragment.ShadowFragment;
import org.obvivex.systext.fragment.TextFragment;

public class ViewPagerAdapter extends FragmentStateAdapter {
    final private String[] mItemName;
    final private TextFixedView mTextFixedView;

    public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, String[] itemName, TextFixedView editTextView) {
        super(fragmentActivity);
        mItemName = itemName;
        mTextFixedView = editTextView;
    }

    // 用于提供Fragment实例
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new fragment is made on each call; with five names, positions 0 to 4 give text,
        // border, shadow, background and alignment.
        switch (position) {
            case 1: {
                BorderFragment fragment = new BorderFragment();
                fragment.setTextView(mTextFixedView);
                return fragment;
            }
            case 2: {
                ShadowFragment fragment = new ShadowFragment();
                fragment.setTextView(mTextFixedView);
                return fragment;
            }
            case 3: {
                BackgroundFragment fragment = new BackgroundFragment();
                fragment.setTextView(mTextFixedView);
                return fragment;
            }
            case 4: {
                AlignFragment fragment = new AlignFragment();
                fragment.setTextView(mTextFixedView);
                return fragment;
            }
            default: {
                TextFragment fragment = new TextFragment();
                fragment.setTextView(mTextFixedView);
                return fragment;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Names beyond five add more text pages, since those positions all take the default case.
        return mItemName.length;
    }
}
