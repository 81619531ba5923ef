/*
 * A parcelable photo or video entry. It holds the title, paths, album, artist, duration, tag,
 * pixel size and a selection flag. Reading and writing go field by field in one fixed order, so
 * the Parcel constructor and writeToParcel must stay matched.
 */
package org.obvivex.sysutillib.media;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItemRes implements Parcelable{
	public String title;
	public String filePath;
	public boolean isVideo;
	
	public String thumbPath;
	public String albumName;
	
	public String artist;
	public long duration;

	public String tag = null;
	public int width;
	public int height;
	public boolean selected = false;

	public MediaItemRes(){
		
	}
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Booleans travel as bytes,
	 * and any non-zero byte means true. A new field must go at the same position in both methods.
	 */
	public MediaItemRes(Parcel source) {
		super();
		title = source.readString();
		filePath = source.readString();
		isVideo = source.readByte() != 0;
		thumbPath = source.readString();
		albumName = source.readString();
		artist = source.readString();
		duration = source.readLong();
		tag = source.readString();
		width = source.readInt();
		height = source.readInt();
		selected = source.readByte() != 0;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(filePath);
		dest.writeByte((byte) (isVideo ? 1 : 0));
		dest.writeString(thumbPath);
		dest.writeString(albumName);
		dest.writeString(artist);
		dest.writeLong(duration);
		dest.writeString(tag);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeByte((byte) (selected ? 1 : 0));
	}
	public static final Parcelable.Creator<MediaItemRes> CREATOR = new ParcelCreator(0);
}
