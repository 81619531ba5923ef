/*
 * On confirm, gathers the pages that FragmentCollector takes from the tab adapter's fragmentCache,
 * casts each one to SgBaseFragment and calls saveState on it. Only after that is finishListener
 * told, so every page has saved before the bar finishes.
 */
package u7;

import android.view.View;

import app.ui.adapter.FragmentCollector;

import com.sg.quatevel.common.SgBaseFragment;
import com.sg.quatevel.view.ActionBar;

import java.util.ArrayList;

/** The fit action bar's confirm button: every page saves its state, then the bar is finished. */
public class ActionBarClickListener implements View.OnClickListener {
    public final ActionBar actionBar;

    public ActionBarClickListener(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        if (actionBar.tabAdapter != null) {
            ArrayList pages = new ArrayList();
            actionBar.tabAdapter.fragmentCache.forEach(new FragmentCollector(pages));
            for (Object page : pages) {
                ((SgBaseFragment) page).saveState();
            }
        }
        if (actionBar.finishListener != null) {
            actionBar.finishListener.onFinish();
        }
    }
}
