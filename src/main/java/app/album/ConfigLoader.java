package app.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * Reads the device's photos from the MediaStore, newest first, and groups them by folder (bucket),
 * plus one album that holds them all.
 */
public final class ConfigLoader {
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_MODIFIED};

    public static AlbumGroups load(Context context) {
        AlbumGroups groups = new AlbumGroups();
        groups.context = context;
        groups.mediaByBucket = new HashMap();
        groups.albums = new ArrayList();
        groups.coverByBucket = new HashMap();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return groups;
        }
        try {
            while (cursor.moveToNext()) {
                ImageMediaItem item = new ImageMediaItem();
                // The grid and the chosen-photos bar build the content Uri from the id kept in title.
                item.title = String.valueOf(cursor.getLong(0));
                item.bucketId = cursor.getString(1);
                item.bucketName = cursor.getString(2);
                item.filePath = cursor.getString(3);
                item.dateModified = cursor.getLong(4);
                groups.addToAllAlbum(item);
                groups.addToAlbum(item);
            }
        } finally {
            cursor.close();
        }
        return groups;
    }
}
