/*
 * Parcelable set of picker options, built through MediaOptionsBuilder, whose values the private
 * constructor copies field by field. The builder sets single select, multi select through
 * setLimitless, the all-media flags and the initial item list; everything else keeps its builder
 * default, such as camera on, crop on, a 1 by 1 output size and no upper count limit.
 * writeToParcel and the Parcel constructor must list fields in the same order: seven booleans as
 * ints, then four ints, two Files and the item list.
 */
package com.miribex.instaboxsnap.ui.mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器参数封装类
 *
 */
public class MediaOptions implements Parcelable {
    private boolean singleSelect;           // 单选
    private boolean multiSelect;            // 多选
    private boolean showCamera;             // 显示Camera
    private boolean showAllMedia;           // 显示所有
    private boolean showVideo;              // 是否也选择视频，默认只选择图片，不选择视频
    private boolean cropEnabled;
    private int outputWidth;
    private int outputHeight;
    private File cropFile;
    private File outputFile;
    /**
     * Initialized here so the Parcel constructor has a list to read into; the builder path
     * replaces it with the builder's list, which stays null unless setMediaItems was called.
     */
    private List<MediaItem> mediaItems = new ArrayList<MediaItem>();
    private boolean limitless;


    private int maxCount;
    private int minCount;

    private MediaOptions(MediaOptionsBuilder builder) {
        this.singleSelect = builder.singleSelect;
        this.multiSelect = builder.multiSelect;
        this.showVideo = builder.showVideo;

        this.maxCount = builder.maxCount;
        this.minCount = builder.minCount;
        this.showCamera = builder.showCamera;
        this.showAllMedia = builder.showAllMedia;
        this.cropFile = builder.cropFile;
        this.outputWidth = builder.outputWidth;
        this.outputHeight = builder.outputHeight;
        this.cropEnabled = builder.cropEnabled;
        this.outputFile = builder.outputFile;
        this.mediaItems = builder.mediaItems;
        this.limitless = builder.limitless;
    }



    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * True only when both flags are set, which enableAllMedia does; showCamera alone already
     * defaults to true in the builder.
     */
    public boolean isCameraOnly() {
        return showCamera && showAllMedia;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Compares only singleSelect, showCamera, showAllMedia, showVideo, maxCount and minCount;
     * multi select, crop, output, file, limitless and item settings do not affect equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        MediaOptions other = (MediaOptions) obj;
        if (singleSelect != other.singleSelect) {
            return false;
        }
        if (showCamera != other.showCamera) {
            return false;
        }
        if (showAllMedia != other.showAllMedia) {
            return false;
        }
        if (showVideo != other.showVideo) {
            return false;
        }
        if (maxCount != other.maxCount) {
            return false;
        }
        if (minCount != other.minCount) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses, and the hash covers the same six
        // fields as equals, so equal options hash alike.
        result = prime * result + (singleSelect ? 1231 : 1237);
        result = prime * result + (showCamera ? 1231 : 1237);
        result = prime * result + (showAllMedia ? 1231 : 1237);
        result = prime * result + (showVideo ? 1231 : 1237);
        result = prime * result + maxCount;
        result = prime * result + minCount;
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(singleSelect ? 1 : 0);
        dest.writeInt(multiSelect ? 1 : 0);
        dest.writeInt(showCamera ? 1 : 0);
        dest.writeInt(showAllMedia ? 1 : 0);
        dest.writeInt(showVideo ? 1 : 0);
        dest.writeInt(cropEnabled ? 1 : 0);
        dest.writeInt(limitless ? 1 : 0);
        dest.writeInt(maxCount);
        dest.writeInt(minCount);
        dest.writeInt(outputWidth);
        dest.writeInt(outputHeight);
        // The builder has no setter for cropFile or outputFile, so options it built always write
        // both as null.
        dest.writeSerializable(cropFile);
        dest.writeSerializable(outputFile);
        dest.writeTypedList(mediaItems);
    }

    public static final Parcelable.Creator<MediaOptions> CREATOR = new Parcelable.Creator<MediaOptions>() {
        @Override
        public MediaOptions createFromParcel(Parcel source) {
            return new MediaOptions(source);
        }

        @Override
        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };

    public MediaOptions(Parcel in) {
        // Any nonzero int reads as true, matching the 1 or 0 written by writeToParcel.
        singleSelect = in.readInt() == 0 ? false : true;
        multiSelect = in.readInt() == 0 ? false : true;
        showCamera = in.readInt() == 0 ? false : true;
        showAllMedia = in.readInt() == 0 ? false : true;
        showVideo = in.readInt() == 0 ? false : true;
        cropEnabled = in.readInt() == 0 ? false : true;
        limitless = in.readInt() == 0 ? false : true;
        maxCount = in.readInt();
        minCount = in.readInt();
        outputWidth = in.readInt();
        outputHeight = in.readInt();
        cropFile = (File) in.readSerializable();
        outputFile = (File) in.readSerializable();
        // Fills the list made by the field initializer, since the builder constructor plays no
        // part on this path.
        in.readTypedList(mediaItems, MediaItem.CREATOR);
    }

    public static class MediaOptionsBuilder {
        private boolean singleSelect = false;           // 单选
        private boolean multiSelect = false;            // 多选
        private boolean showCamera = true;             // 显示Camera
        private boolean showAllMedia = false;           // 显示所有
        private boolean showVideo = false;              // 是否也选择视频，默认只选择图片，不选择视频
        private boolean cropEnabled = true;
        private int outputWidth = 1;
        private int outputHeight = 1;
        private File cropFile;
        private File outputFile;
        private List<MediaItem> mediaItems;
        private boolean limitless;

        /**
         * These defaults are the same values setLimitless(true) restores.
         */
        private int maxCount = Integer.MAX_VALUE;
        private int minCount = 0;

        /**
         * Also forces showCamera to true, although that is already its default.
         */
        public MediaOptionsBuilder enableAllMedia() {
            showCamera = true;
            showAllMedia = true;

            return this;
        }

        public MediaOptionsBuilder setMediaItems(List<MediaItem> mediaItems) {
            this.mediaItems = mediaItems;
            return this;
        }

        public MediaOptionsBuilder setSingleSelect(boolean singleSelect) {
            this.singleSelect = singleSelect;
            return this;
        }

        // Sets multi-select; when enabled the count limits are cleared
        public MediaOptionsBuilder setLimitless(boolean limitless) {
            // The argument goes to multiSelect; false turns it off but leaves any earlier maxCount
            // and minCount as they were.
            this.multiSelect = limitless;
            if (this.multiSelect) {
                this.maxCount = Integer.MAX_VALUE;
                minCount = 0;
            }
            return this;
        }

        /**
         * Returns a new instance on each call; the mediaItems list is shared by reference, not
         * copied.
         */
        public MediaOptions build() {
            return new MediaOptions(this);
        }


    }
}
