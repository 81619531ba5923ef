/*
 * Queries MediaStore for image file paths, newest added first, and keeps those whose parent
 * directory equals folderPath, or every path for "all". It shows them in a three-column grid of
 * square cells loaded with Glide. A tap turns the path into a file Uri and passes it to select.
 * select uses the listener given to newInstance, or else the host activity. It delivers either the
 * options' own list with the new item appended, or a list holding only that item.
 */
package com.miribex.instaboxsnap.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miribex.instaboxsnap.ui.mediapicker.MediaItem;
import com.miribex.instaboxsnap.ui.mediapicker.MediaOptions;
import com.miribex.instaboxsnap.ui.mediapicker.MediaSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A grid of the device's images in one folder ("all": every folder), newest first. A tap hands the
 * image, as a MediaItem of the given media type, to the listener (or to the host activity when it
 * is a MediaSelectedListener).
 */
public class MediaFolderFragment extends Fragment {
    private MediaOptions options;
    private String folderPath;
    private int mediaType;
    private MediaSelectedListener listener;

    /**
     * Only folderPath and mediaType go into the arguments; options and listener live in fields
     * alone, so a fragment recreated from saved state has them as null.
     */
    public static MediaFolderFragment newInstance(MediaOptions options, String folderPath, int mediaType, MediaSelectedListener listener) {
        MediaFolderFragment fragment = new MediaFolderFragment();
        fragment.options = options;
        fragment.folderPath = folderPath;
        fragment.mediaType = mediaType;
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putString("folderPath", folderPath);
        args.putInt("mediaType", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments restore the folder and type when the fragment was recreated without
        // newInstance.
        if (getArguments() != null) {
            folderPath = getArguments().getString("folderPath");
            mediaType = getArguments().getInt("mediaType");
        }
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        // The query runs on the thread calling onCreateView, and its list is fixed for this view's
        // lifetime.
        final List<String> paths = loadImages();
        // Each cell side is a third of the screen width, so three square columns fill it; for
        // example, 1080 px gives 360 px cells.
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new RecyclerView.LayoutParams(cell, cell));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final String path = paths.get(position);
                // Glide is bound to this fragment, so its loads follow the fragment's lifecycle.
                Glide.with(MediaFolderFragment.this).load(new File(path)).into((ImageView) holder.itemView);
                // The click listener is set on every bind, so a recycled cell always carries the
                // path of its current position.
                holder.itemView.setOnClickListener(v -> select(Uri.fromFile(new File(path))));
            }

            @Override
            public int getItemCount() {
                return paths.size();
            }
        });
        return grid;
    }

    private void select(Uri uri) {
        MediaSelectedListener target = listener;
        if (target == null && getActivity() instanceof MediaSelectedListener) {
            target = (MediaSelectedListener) getActivity();
        }
        if (target != null) {
            // With options present, its own list is appended to in place, so in multi-select the
            // picks build up across taps. With no options, a fresh list is made each time.
            List<MediaItem> picked = options != null && options.getMediaItems() != null ? options.getMediaItems() : new ArrayList<MediaItem>();
            // Single select, or no options, empties the list first, so only the tapped item is
            // delivered.
            if (options == null || options.isSingleSelect()) {
                picked.clear();
            }
            picked.add(new MediaItem(mediaType, uri));
            target.onMediaSelected(picked);
        }
    }

    /** The image files of the folder (direct children only), newest first. */
    private List<String> loadImages() {
        List<String> paths = new ArrayList<>();
        // Try-with-resources closes the cursor. The DATA column holds each image's file path.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_ADDED + " desc")) {
            // A null cursor simply yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                // The parent directory is everything before the last slash: "/sdcard/DCIM/a.jpg"
                // gives "/sdcard/DCIM", so files in subfolders don't match. A path with no slash
                // gives "".
                if ("all".equals(folderPath) || path.substring(0, Math.max(path.lastIndexOf('/'), 0)).equals(folderPath)) {
                    paths.add(path);
                }
            }
        } catch (Exception e) {
            // Any query failure returns whatever paths were gathered up to that point.
            e.printStackTrace();
        }
        return paths;
    }
}
