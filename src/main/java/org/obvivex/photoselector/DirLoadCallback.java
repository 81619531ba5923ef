package org.obvivex.photoselector;

import android.view.View;
import android.widget.Toast;

import app.adapter.BucketListAdapter;
import app.album.AlbumGroups;
import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * Receives the loaded albums and the grid's item taps; kind picks what owner is and what is done:
 * 0 grid taps of a PhotoGridFragment, 1 first grid of the multi selector, 2 album list of the multi
 * selector, 3 album list of the single selector (owner is its DirListToggleClickListener), 4 first
 * grid of the single selector.
 */
public final class DirLoadCallback implements PhotoItemCallback {
    public final Object owner;
    public final int kind;

    public DirLoadCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onAlbumsLoaded(AlbumGroups groups) {
        switch (kind) {
            case 1:
                MultiPhotoSelectorActivity.onBucketsLoaded((MultiPhotoSelectorActivity) owner, groups);
                return;
            case 2:
                MultiPhotoSelectorActivity.toggleAlbumList((MultiPhotoSelectorActivity) owner, groups);
                return;
            case 3: {
                SinglePhotoSelectorActivity activity = ((DirListToggleClickListener) owner).activity;
                activity.dismissProcessDialog();
                setAdapter(activity, groups);
                // Loading may end after the user closed the list again; then it stays closed.
                if (activity.isShowDirList) {
                    activity.mListView.setVisibility(View.VISIBLE);
                    if (activity.isShowHideDirIcon) {
                        activity.selectDir.setImageResource(R.drawable.drop_up);
                    } else {
                        activity.findViewById(R.id.top_title_layout).setVisibility(View.INVISIBLE);
                    }
                    SinglePhotoSelectorActivity.showDictionaryList(activity);
                }
                return;
            }
            default: {
                SinglePhotoSelectorActivity activity = (SinglePhotoSelectorActivity) owner;
                setAdapter(activity, groups);
                if (activity.adapter.getCount() == 0) {
                    Toast.makeText(activity, "No picture!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Shows the first album, which sorts first: the one holding every photo.
                new PhotoItemClickHandler(activity, 1).onItemClick(null, null, 0, 0);
            }
        }
    }

    private static void setAdapter(SinglePhotoSelectorActivity activity, AlbumGroups groups) {
        BucketListAdapter adapter = new BucketListAdapter(activity);
        adapter.bucketNamer = groups;
        adapter.buckets = groups.getSortedAlbums();
        activity.adapter = adapter;
        activity.mListView.setAdapter(adapter);
    }

    /** A grid cell (photo or camera entry) was tapped. */
    public void onItemClick(int position, View view) {
        PhotoGridFragment fragment = (PhotoGridFragment) owner;
        if (fragment.listener != null) {
            fragment.listener.photoItemSelected((ImageMediaItem) fragment.adapter.getItem(position), view);
        }
    }

    /** The big-view button of a grid cell was tapped. */
    public void onBigView(int position) {
        PhotoGridFragment fragment = (PhotoGridFragment) owner;
        if (fragment.listener != null) {
            fragment.listener.onBigPhotoView((ImageMediaItem) fragment.adapter.getItem(position));
        }
    }
}
