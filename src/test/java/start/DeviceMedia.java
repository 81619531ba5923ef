/*
 * A fake media store that tests register with serve, which sets the photo folder, empties saved
 * and installs this provider at the MediaStore authority. photos() defines one ordered list, and
 * every id is a photo's 1-based position in that list. query, openFile and insert all resolve ids
 * against it, so they must agree on its order.
 */
package start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's media store, for the start and the tests: a provider at the "media" authority that
 * lists the photos of a folder (each sub-folder a bucket) and opens them; a picture the app saves
 * becomes a file of the app's cache folder "saved", listed after them.
 */
public class DeviceMedia extends ContentProvider {
    /**
     * Static and set by serve, which must run before any query or openFile; root must be an
     * existing folder.
     */
    static File root;
    /**
     * Files added by insert stay in this list until the next serve call.
     */
    public static final List<File> saved = new ArrayList<>();

    public static void serve(File folder) {
        root = folder;
        saved.clear();
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /**
     * Sorted sub-folders come first, each with its files sorted, then saved files. With folders A
     * (a1, a2) and B (b1), the ids are a1=1, a2=2, b1=3, and a first saved file is 4.
     */
    static List<File> photos() {
        List<File> out = new ArrayList<>();
        File[] dirs = root.listFiles(File::isDirectory);
        Arrays.sort(dirs);
        for (File d : dirs) {
            File[] files = d.listFiles(File::isFile);
            Arrays.sort(files);
            out.addAll(Arrays.asList(files));
        }
        out.addAll(saved);
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // A null projection gets every column this provider knows.
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "bucket_id", "bucket_display_name",
                "mime_type", "date_added", "date_modified", "datetaken", "width", "height", "orientation", "_size", "title", "_display_name"};
        MatrixCursor cursor = new MatrixCursor(columns);
        List<File> photos = photos();
        // A numeric last path segment selects one photo: ".../media/2" gives only=2 and returns
        // just the second photo. Any other Uri gives -1, which returns all photos.
        long only = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
        for (int i = 0; i < photos.size(); i++) {
            File f = photos.get(i);
            String bucket = f.getParentFile().getName();
            // && binds tighter than ||, so a row is skipped when an id was given and does not
            // match, or when its file does not exist yet (such as a saved name not yet written).
            if (only != -1 && only != i + 1 || !f.exists()) continue;
            // The only filtering is by bucket: a row is kept when an argument equals its bucket's
            // hashCode. The rest of the selection text and the sort order are not applied.
            if (selection != null && selection.contains("bucket_id") && args != null && !Arrays.asList(args).contains(String.valueOf(bucket.hashCode()))) continue;
            BitmapFactory.Options size = new BitmapFactory.Options();
            // Only the bounds are read, so width and height come without decoding any pixels.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getPath(), size);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case "_id": row[c] = i + 1; break;
                    case "_data": row[c] = f.getAbsolutePath(); break;
                    case "bucket_id": row[c] = bucket.hashCode(); break;
                    case "bucket_display_name": row[c] = bucket; break;
                    case "mime_type": row[c] = "image/jpeg"; break;
                    // date_added and date_modified are in seconds, while datetaken stays in
                    // milliseconds.
                    case "date_added": case "date_modified": row[c] = f.lastModified() / 1000; break;
                    case "datetaken": row[c] = f.lastModified(); break;
                    case "width": row[c] = size.outWidth; break;
                    case "height": row[c] = size.outHeight; break;
                    case "orientation": row[c] = 0; break;
                    case "_size": row[c] = f.length(); break;
                    case "title": case "_display_name": row[c] = f.getName(); break;
                    default: row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The id is turned back into a list index, so id 1 opens the first photo; an id outside
        // the list throws IndexOutOfBoundsException.
        return ParcelFileDescriptor.open(photos().get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(getContext().getCacheDir(), "saved");
        dir.mkdirs();
        saved.add(new File(dir, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
        // The new file goes last, so its id is the list size: with three photos, the first insert
        // returns id 4.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photos().size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is removed; the provider always reports zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
