package listeners;

import android.view.View;

import org.obvivex.photoselector.DirLoadCallback;
import org.obvivex.photoselector.PhotoItemCallback;

/** A tap on a grid cell's big-view button asks for the large preview of that cell. */
public final class BigViewClickListener implements View.OnClickListener {
    public final PhotoItemCallback callback;
    public final int position;

    public BigViewClickListener(PhotoItemCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((DirLoadCallback) callback).onBigView(position);
    }
}
