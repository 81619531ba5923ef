/*
 * Parcelable holder for a picked media item: an int type, an original Uri and an optional cropped
 * Uri. Identity rests on the two Uris only, and the parcel format writes type, then cropped, then
 * original, which the Parcel constructor reads back in the same order.
 */
package com.miribex.instaboxsnap.ui.mediapicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MediaItem implements Parcelable {
    private int type;

    private Uri uriCropped;         // 裁剪过的图的 Uri
    private Uri uriOrigin;          // 原始的图的Uri

    /**
     * uriCropped starts null; in this class only the Parcel constructor can set it.
     */
    public MediaItem(int type, Uri uriOrigin) {
        this.type = type;
        this.uriOrigin = uriOrigin;
    }

    public int getType() {
        return type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * type is ignored, so items with equal Uris but different types compare equal; a null Uri
     * matches only another null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        MediaItem other = (MediaItem) obj;
        if (uriCropped == null) {
            if (other.uriCropped != null)
                return false;
        } else if (!uriCropped.equals(other.uriCropped))
            return false;
        if (uriOrigin == null) {
            if (other.uriOrigin != null)
                return false;
        } else if (!uriOrigin.equals(other.uriOrigin))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two Uris as equals, so equal items share a hash: 31 * (31 + h(cropped))
        // + h(origin), with 0 for a null Uri.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((uriCropped == null) ? 0 : uriCropped.hashCode());
        result = prime * result + ((uriOrigin == null) ? 0 : uriOrigin.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MediaItem [type=" + type + ", uriCropped=" + uriCropped + ", uriOrigin=" + uriOrigin + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // A null Uri is written as a null string, which the reader maps back to null.
        if (uriCropped == null) {
            dest.writeString(null);
        } else {
            dest.writeString(uriCropped.toString());
        }
        if (uriOrigin == null) {
            dest.writeString(null);
        } else {
            dest.writeString(uriOrigin.toString());
        }
    }

    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public MediaItem(Parcel in) {
        type = in.readInt();
        String uri = in.readString();
        // TextUtils.isEmpty treats both null and an empty string as absent, leaving the field
        // null.
        if (!TextUtils.isEmpty(uri)) {
            uriCropped = Uri.parse(uri);
        }
        uri = in.readString();
        if (!TextUtils.isEmpty(uri)) {
            uriOrigin = Uri.parse(uri);
        }
    }

    public Uri getUriOrigin() {
        return uriOrigin;
    }
}
