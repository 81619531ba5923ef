/*
 * The what code picks the job and how payload is cast. Code 6 loads album groups from a
 * ComponentContainer and posts them to its handler; code 7 scrolls a PhotoChooseScrollView to its
 * last child. Other codes do nothing.
 */
package app.task2;

import app.album.AlbumGroups;
import app.album.DispatchTask;
import app.component.ComponentContainer;

import android.view.View;
import android.view.ViewGroup;

import org.obvivex.photoselector.view.PhotoChooseScrollView;

public final class StickerStoreTask implements Runnable {
    public final int what;
    public final Object payload;

    public StickerStoreTask(Object payload, int what) {
        this.what = what;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.what) {
            case 6: {
                ComponentContainer container = (ComponentContainer) payload;
                // Loading runs on whichever thread runs this task; the result goes back through
                // container.handler, wrapped in DispatchTask with code 1.
                AlbumGroups albumGroups = container.loader.load(container.context);
                container.handler.post(new DispatchTask(1, this, albumGroups));
                break;
            }
            case 7: {
                final ViewGroup scrollContainer = ((PhotoChooseScrollView) payload).container;
                // With fewer than two children nothing scrolls, so a lone child never triggers a
                // scroll.
                if (scrollContainer.getChildCount() >= 2) {
                    View lastView = scrollContainer.getChildAt(scrollContainer.getChildCount() - 1);
                    // Scrolls only when the last child's right edge passes the view's width; for
                    // example, right 1200 in a 1080-wide view scrolls to x 1200.
                    if (lastView.getRight() > ((PhotoChooseScrollView) payload).getWidth()) {
                        ((PhotoChooseScrollView) payload).smoothScrollTo(lastView.getRight(), 0);
                    }
                }
                break;
            }
        }
    }
}
