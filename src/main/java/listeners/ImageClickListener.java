package listeners;

import android.view.View;

import org.obvivex.photoselector.DirLoadCallback;
import org.obvivex.photoselector.PhotoItemCallback;

/** A tap on a grid cell's photo: hands the cell's position to the grid. */
public final class ImageClickListener implements View.OnClickListener {
    public final PhotoItemCallback callback;
    public final int position;

    public ImageClickListener(PhotoItemCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((DirLoadCallback) callback).onItemClick(position, v);
    }
}
