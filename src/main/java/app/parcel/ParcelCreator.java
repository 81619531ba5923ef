/*
 * Rebuilds media items from a Parcel: a kind code fixed at construction picks MediaItemRes for 0
 * and ImageMediaItem for any other value, both in createFromParcel and when allocating typed
 * arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysutillib.media.MediaItemRes;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new MediaItemRes(parcel);
            default: {
                ImageMediaItem item = new ImageMediaItem(parcel);
                // Any ImageMediaItem read back from a parcel is marked as not URI-based.
                item.isUriBased = false;
                return item;
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new MediaItemRes[size];
            default:
                return new ImageMediaItem[size];
        }
    }
}
