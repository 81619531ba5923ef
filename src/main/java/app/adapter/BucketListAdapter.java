/*
 * Shows albums as list rows. Each element of buckets is a list of ImageMediaItem, and getView
 * inflates or reuses a row, then fills its title from bucketNamer, its count from the list size
 * and its thumbnail through Glide, center-cropped and rounded. Every holder created is kept in
 * holders, so clearImages can blank all rows at once. The constructor does not set buckets or
 * bucketNamer, so both must be assigned before the list asks for a count or a view.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.album.AlbumGroups;

import org.obvivex.photoselector.R;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public final class BucketListAdapter extends BaseAdapter {

    public final Context context;

    /**
     * Each entry is a List of ImageMediaItem: index 0 supplies the id and thumbnail, and index 1
     * is the fallback.
     */
    public ArrayList buckets;

    public final LayoutInflater inflater;

    public AlbumGroups bucketNamer;

    /**
     * Gets one ViewHolder for each newly inflated row and is only added to, so it covers every row
     * view made so far.
     */
    public final ArrayList holders = new ArrayList<>();

    public BucketListAdapter(FragmentActivityTemplate activity) {
        this.context = activity;
        inflater = LayoutInflater.from(activity);
    }

    public static void loadThumbnail(Context context, ImageMediaItem item, ImageView image) {
        // The corner radius is 5 scaled by screen density, e.g. 10 px at density 2.0.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCornerTransform(5));
        // The thumbnail is loaded from the external images content URI with the item's id (kept in
        // title) appended.
        RequestBuilder drawableRequestBuilder = Glide.with(context).as(Drawable.class).load(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.title));
        drawableRequestBuilder.apply(requestOptions).into(image);
    }

    public final void clearImages() {
        // Clears the bitmap of every row inflated so far, not just the rows on screen.
        for (int i = 0; i < this.holders.size(); i++) {
            ((ViewHolder) this.holders.get(i)).image.setImageBitmap(null);
        }
    }

    public final String getBucketName(int position) {
        String name = bucketNamer.getAlbumName(position);
        // Falls back to the second item's bucketName only when the album has no name and holds at
        // least two items; otherwise the name is returned, possibly null.
        if (name == null && ((List) this.buckets.get(position)).size() > 1) {
            return ((ImageMediaItem) ((List) this.buckets.get(position)).get(1)).bucketName;
        }
        return name;
    }

    public final int getCount() {
        return this.buckets.size();
    }

    public final Object getItem(int position) {
        return this.buckets.get(position);
    }

    public final long getItemId(int position) {
        // A bucketId of "42" gives id 42 and a null one gives 0; a non-numeric one throws
        // NumberFormatException.
        return ((ImageMediaItem) ((List) this.buckets.get(position)).get(0)).bucketId == null ? 0 : Long.parseLong(((ImageMediaItem) ((List) this.buckets.get(position)).get(0)).bucketId);
    }

    public final View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            ViewHolder viewHolder = new ViewHolder();
            v = this.inflater.inflate(R.layout.view_list_bucket, null);
            viewHolder.image = v.findViewById(R.id.img);
            viewHolder.title = v.findViewById(R.id.title);
            viewHolder.info = v.findViewById(R.id.info);
            v.setTag(viewHolder);
            this.holders.add(viewHolder);
            holder = viewHolder;
        } else {
            holder = (ViewHolder) v.getTag();
        }
        try {
            // A missing first item skips binding this row through the catch below
            ImageMediaItem image = ((ImageMediaItem) ((List) this.buckets.get(position)).get(0));
            image.getClass();
            holder.title.setText(this.bucketNamer.getAlbumName(position));
            // Shows the bucket's item count, e.g. "12" for twelve items.
            holder.info.setText(String.valueOf(((List) this.buckets.get(position)).size()));
            ImageMediaItem photo = ((ImageMediaItem) ((List) this.buckets.get(position)).get(0));
            // If the first item has an empty bucketId and a second item exists, the second item's
            // thumbnail is used instead.
            if ((photo == null || TextUtils.isEmpty(photo.bucketId))
                    && ((List) this.buckets.get(position)).size() >= 2) {
                photo = ((ImageMediaItem) ((List) this.buckets.get(position)).get(1));
            }
            loadThumbnail(this.context, photo, holder.image);
        } catch (Exception e) {
        }
        // The row is returned even when binding threw, and then it keeps whatever it showed
        // before.
        return v;
    }

}
