/*
 * Supplies a fixed count of pages to a ViewPager, each a vertical list of label TextViews in a
 * ScrollView, filled from the matching list in labels. pages holds only the pages the pager has
 * built, null for the others. fill, loadImage and releaseImage touch just those, so labels changed
 * later appear only on the next fill. Nothing in the class adds to labels, which start empty.
 */
package org.obvivex.instatextview.labelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.textview.TextRenderer;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.instatextview.labelview.ListLabelView;

/**
 * The list's three pages (new year, love, label). Each page lists its labels while the list is
 * shown (loadImage) and drops them when it is hidden (releaseImage); tapping one edits it.
 */
public class LabelPagerAdapter extends PagerAdapter {
    public final ListLabelView listLabelView;
    /** The labels of each page. */
    public final List<List<TextRenderer>> labels = new ArrayList<>();
    /**
     * A slot is null whenever the pager has not built that page or has destroyed it.
     */
    private final LinearLayout[] pages = new LinearLayout[3];

    public LabelPagerAdapter(ListLabelView listLabelView) {
        this.listLabelView = listLabelView;
        // One list per page, so labels.get(position) is valid for every pager position from 0 to
        // 2.
        for (int i = 0; i < pages.length; i++) {
            labels.add(new ArrayList<>());
        }
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the ScrollView itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A ScrollView takes one child, so the rows sit in a single LinearLayout that scrolls when
        // it is taller than the pager.
        ScrollView scroll = new ScrollView(container.getContext());
        pages[position] = new LinearLayout(container.getContext());
        pages[position].setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages[position]);
        // fill reads pages[position], so it must come after the slot is set.
        fill(position);
        container.addView(scroll);
        return scroll;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Nulling the slot keeps loadImage and releaseImage off pages the pager has dropped.
        pages[position] = null;
    }

    private void fill(int position) {
        LinearLayout page = pages[position];
        if (page == null) {
            return;
        }
        // Clearing first lets a refill replace the rows instead of adding a second copy.
        page.removeAllViews();
        for (TextRenderer label : labels.get(position)) {
            TextView item = new TextView(page.getContext());
            item.setText(label.text);
            // Each row's listener captures its own label.
            item.setOnClickListener(v -> listLabelView.editText(label));
            page.addView(item);
        }
    }

    public void loadImage() {
        for (int i = 0; i < pages.length; i++) {
            fill(i);
        }
    }

    public void releaseImage() {
        for (LinearLayout page : pages) {
            if (page != null) {
                // The label lists stay; loadImage builds the rows again.
                page.removeAllViews();
            }
        }
    }
}
