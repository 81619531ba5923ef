/*
 * Posted to the UI thread with a kind: 1 hides the download placeholder, any other value rebuilds
 * the strip. The rebuild lays out both horizontal lists once, makes a new SquareBgAdapter wired to
 * a ViewActionHandler for the fragment, carries over the old adapter's selection, and installs it
 * as both bgController and the strip's adapter.
 */
package bgfragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backgroundlist.SquareBgAdapter;
import app.sticker.ViewActionHandler;

import com.sg.jalbelio.R;
import com.sg.jalbelio.view.SquareBgFragment;

/**
 * Work of the fit bar's background page on the UI thread: kind 0 (re)builds the background strip
 * from the built-in entries and the materials list, kind 1 hides the download spinner.
 */
public class SquareBgTask implements Runnable {
    public final SquareBgFragment fragment;
    public final int kind;

    public SquareBgTask(SquareBgFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (fragment.placeholderView != null) {
                fragment.placeholderView.setVisibility(View.GONE);
            }
            return;
        }
        // Without the activity or the inflated root there is nothing to build into, so the run is
        // dropped.
        if (fragment.activity == null || fragment.rootView == null) {
            return;
        }
        // The lists are looked up only on the first rebuild; later ones reuse them.
        if (fragment.recyclerView == null) {
            fragment.recyclerView = fragment.rootView.findViewById(R.id.ry_group);
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false));
            fragment.filterRecyclerView = fragment.rootView.findViewById(R.id.ry_content);
            fragment.filterRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false));
        }
        SquareBgAdapter adapter = new SquareBgAdapter(fragment.activity);
        adapter.controller = new ViewActionHandler(fragment, 7);
        if (fragment.bgController != null) {
            adapter.selectedPosition = fragment.bgController.selectedPosition;
        }
        fragment.bgController = adapter;
        fragment.recyclerView.setAdapter(adapter);
    }
}
