package chooser;

import org.obvivex.photoselector.service.ImageMediaItem;

/** Told by the chosen-photos scroll view when the user removes one of its thumbnails. */
public interface ChooseBarListener {
    void onItemRemoved(ImageMediaItem item);
}
