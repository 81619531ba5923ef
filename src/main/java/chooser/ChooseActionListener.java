package chooser;

import android.net.Uri;

import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

/** Hears the chosen-photos bar: an item removed (null when all are cleared) or the choice confirmed. */
public interface ChooseActionListener {
    void ItemDelete(ImageMediaItem item);

    void choosedClick(List<Uri> uris, List<ImageMediaItem> items);
}
