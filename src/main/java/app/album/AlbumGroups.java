/*
 * Groups image media items into albums keyed by bucket id and orders them for display. addToAlbum
 * and addToAllAlbum append each item to a per-bucket LinkedList in mediaByBucket. They add the
 * bucket to albums the first time it is seen, and overwrite coverByBucket with the item's
 * bucketName. getSortedAlbums sorts albums in place by getAlbumPriority, which reads mediaByBucket
 * and getFolderPath, and returns the item lists in that order. context must be set before
 * addToAllAlbum or the fallback in getAlbumName runs, since both read a string resource from it.
 */
package app.album;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.obvivex.photoselector.R;
import org.obvivex.photoselector.service.ImageMediaItem;

/// 全部图片
public final class AlbumGroups {

    /**
     * // 依次是bucket、该bucket的图片
     */
    public HashMap mediaByBucket;

    /**
     * 相册的信息
     * 注意：文件夹名字、有序
     */
    public ArrayList albums;

    /**
     * // 依次是bucket、相册的名字
     * 注意：无序
     */
    public HashMap coverByBucket;

    public Context context;

    /**
     * 相册排序用的权重：取相册中最大的dateModified值，相机目录优先，汇总相册最优先
     */
    public static long getAlbumPriority(AlbumGroups groups, String bucketId) {
        // Ordering example: the combined album gets Long.MAX_VALUE. A DCIM/.../Camera folder gets
        // MAX-8, and any other .../Camera folder gets MAX-9. Other folders get their largest
        // dateModified, or Long.MIN_VALUE+1 when that is 0. An empty bucket has no folder and
        // keeps 0.
        long priority = 0L;
        // Any exception while scanning, such as an element that is not an ImageMediaItem, is
        // printed, and the largest dateModified found so far is kept.
        try {
            List list = (List) groups.mediaByBucket.get(bucketId);
            if (list != null) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    long value = ((ImageMediaItem) iterator.next()).dateModified;
                    if (value > priority) {
                        priority = value;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The folder is the directory of the bucket's first item. It is null for a missing or
        // empty bucket, a null path or a path without '/', and then the Camera, combined-album and
        // zero rules below are all skipped.
        String folder = groups.getFolderPath(bucketId);
        if (folder != null) {
            if (folder.contains("Camera")) {
                try {
                    String[] arr = folder.split("/");
                    // Example: /storage/emulated/0/DCIM/Camera ends in Camera and qualifies, while
                    // /x/CameraRoll contains the text but ends in CameraRoll, so it keeps its
                    // dateModified maximum.
                    if (arr != null && arr.length != 0 && "Camera".equals(arr[arr.length - 1])) {
                        // A folder whose last segment is exactly "Camera" replaces its dateModified
                        // maximum.
                        priority = 9223372036854775798L;
                        if (folder.contains("DCIM")) {
                            priority = 9223372036854775799L;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (String.valueOf(Long.MAX_VALUE).equals(bucketId)) {
                priority = Long.MAX_VALUE;
            }
            // Zero here means no item had a positive dateModified, which would otherwise tie with
            // an empty bucket.
            if (priority == 0L) {
                priority = -9223372036854775807L;
            }
        }
        return priority;
    }

    public void addToAllAlbum(ImageMediaItem item) {
        // This is the same key getAlbumPriority checks to rank the combined album first.
        String bucketId = String.valueOf(Long.MAX_VALUE);
        // The first item creates the list and registers the album under the collage string
        // resource, so albums gets one entry for this key.
        if (this.mediaByBucket.get(bucketId) == null) {
            LinkedList list = new LinkedList();
            this.mediaByBucket.put(bucketId, list);
            list.add(item);
            this.albums.add(new AlbumEntry(this.context.getResources().getString(R.string.lib_album_collage), bucketId));

            try {
                String folder = getFolderPath(bucketId);
                if (folder != null && folder.contains("DCIM")) {
                    String[] arr = folder.split("/");
                    if (arr != null && arr.length != 0) {
                        String last = arr[arr.length - 1];
                        "Camera".equals(last);
                        "DCIM".equals(last);
                        "100ANDROID".equals(last);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((List) this.mediaByBucket.get(bucketId)).add(item);
        }

        // Each add overwrites the entry, so a bucket's value is the bucketName of the last item
        // added.
        this.coverByBucket.put(bucketId, item.bucketName);
    }

    public void addToAlbum(ImageMediaItem item) {
        String bid = item.bucketId; // bucket id
        HashMap mediaByBucket = this.mediaByBucket;
        // Only a bucket's first item adds an AlbumEntry, so albums holds one entry per bucket, in
        // the order buckets are first seen.
        if(mediaByBucket.get(bid) == null) {
            LinkedList list = new LinkedList(); // 用个链表，有序
            mediaByBucket.put(bid, list); // 放进bucket中
            list.add(item); // bucket中放一个媒体文件
            // 顺序的放进album中
            this.albums.add(new AlbumEntry(item.bucketName, bid));
        } else {
            ((List)mediaByBucket.get(bid)).add(item);
        }

        this.coverByBucket.put(bid, item.bucketName);
    }

    /**
     * 对album排序后，返回各相册的图片列表
     */
    public ArrayList getSortedAlbums() {
        ArrayList result = new ArrayList();
        ArrayList sorted = this.albums;
        // Sorts this.albums itself, not a copy, in descending priority because b is compared with
        // a; priority is recomputed on every comparison by scanning that bucket's items.
        Collections.sort(sorted, (a, b) -> Long.compare(getAlbumPriority(this, ((AlbumEntry) b).bucketId), getAlbumPriority(this, ((AlbumEntry) a).bucketId)));
        Iterator iterator = sorted.iterator();

        while(iterator.hasNext()) {
            Object entry = iterator.next();
            // Each entry was registered together with its list, so the result holds one item list
            // per album in sorted order.
            List media = (List)this.mediaByBucket.get(((AlbumEntry)entry).bucketId);
            result.add(media);
        }

        return result;
    }

    public String getFolderPath(String bucketId) {
        List list = (List)this.mediaByBucket.get(bucketId);
        String path;
        if(list != null && list.size() > 0) {
            path = ((ImageMediaItem)list.get(0)).filePath;
            if(path == null) {
                return null;
            }

            // Example: /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera, and a path with no
            // slash returns null.
            int index = path.lastIndexOf("/");
            if(index >= 0 && index < path.length()) {
                path = path.substring(0, index);
                return path;
            }

            path = null;
        } else {
            path = null;
        }

        return path;
    }

    public String getAlbumName(int position) {
        // An out-of-range position or a failed cast falls back to the combined-album name instead
        // of throwing.
        try {
            AlbumEntry entry = (AlbumEntry)this.albums.get(position);
            return entry.name;
        } catch (Exception e) {
            e.printStackTrace();
            return this.context.getResources().getString(R.string.lib_album_collage);
        }
    }

}
