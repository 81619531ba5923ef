/*
 * Media item that adds URI, bucket and modification-time fields to MediaItemRes and can be passed
 * through a Parcel.
 */
package org.obvivex.photoselector.service;

import app.parcel.ParcelCreator;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.obvivex.sysutillib.media.MediaItemRes;

public class ImageMediaItem extends MediaItemRes implements Parcelable {

	public boolean isUriBased;
	public String uriString;
	public Uri uri;
	public String bucketId;
	public String bucketName;
	public long dateModified;

	public ImageMediaItem() {
		// New items start as non-URI items, so PhotoChooseScrollView builds their URI from title
		// instead of uriString.
		isUriBased = false;
	}

	public ImageMediaItem(Parcel parcel) {
		super(parcel);
	};

	public static final Creator<ImageMediaItem> CREATOR = new ParcelCreator(18);


	@Override
	public final int describeContents() {
		return 0;
	}

}
