/*
 * Builds the sticker bar's group list when it is constructed and shows the first group's stickers
 * in a five-column grid. loadGroups fills groupNames and groups side by side, built-in asset
 * groups first and then downloaded folders, and adds one tab per group in that same order, so a
 * tab's position is its group's index. showGroup swaps in an adapter for one group, decoding
 * thumbnails as cells appear and recording each in icons. dispose then recycles those bitmaps.
 */
package com.miribex.stylephotocollage.widget.sticker_online;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Sticker bar of the editors: a row of groups (built-in ones from assets/stickers/GROUP/, then the
 * downloaded ones from Material/Stickers/GROUP/ under the app's external files) over a grid of the
 * chosen group's stickers. A tapped sticker goes to the listener with its group name; "More" opens
 * the materials store through the listener.
 */
public class ViewStickerBarView extends FrameLayout {
    /**
     * The asset folder that holds the built-in groups, one subfolder per group.
     */
    public static final String ASSET_DIR = "stickers";

    public interface OnStickerItemClickListener {
        void onClose();

        void onMoreClick();

        void onDownloadStart();

        void onDownloadEnd();

        /** The editors name the tap handler in two ways; the bar calls this one. */
        default void onStickerClick(WBRes res, int index, String groupName) {
            // Implementers override either method; without an override a tap reaches the empty
            // default and is ignored.
            onStickerItemClick(res, index, groupName);
        }

        default void onStickerItemClick(WBRes res, int index, String groupName) {
        }
    }

    public interface CleanLayoutState {
        void onCleanLayout(View v);
    }

    public interface CleanLayoutStateListener {
        void onCleanLayoutState(View v);
    }

    private OnStickerItemClickListener listener;
    private final LinearLayout groupRow;
    private final GridView grid;
    /**
     * Kept index-aligned with groups: entry i is the name of the group at groups.get(i).
     */
    private final List<String> groupNames = new ArrayList<>();
    private final List<List<OnlineStickerRes>> groups = new ArrayList<>();
    /**
     * The bitmaps decoded for the shown group's cells, kept so dispose can recycle them.
     */
    private final List<Bitmap> icons = new ArrayList<>();

    public ViewStickerBarView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#272727"));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (listener != null) listener.onClose();
        });
        Button more = new Button(context);
        more.setText("More");
        more.setOnClickListener(v -> {
            if (listener != null) listener.onMoreClick();
        });
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        groupRow = new LinearLayout(context);
        scroll.addView(groupRow);
        top.addView(close);
        top.addView(scroll, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        top.addView(more);
        root.addView(top);
        grid = new GridView(context);
        grid.setNumColumns(5);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(root);
        // Groups must be loaded before showGroup, which reads groups and the tab row built here.
        loadGroups();
        // With no assets and no downloads there is no group 0, so the grid stays empty.
        if (!groups.isEmpty()) {
            showGroup(0);
        }
    }

    public void setOnStickerItemClickListener(OnStickerItemClickListener listener) {
        this.listener = listener;
    }

    public void setCleanLayoutState(CleanLayoutState state) {
        // Hands this view to the callback at once; nothing is stored.
        state.onCleanLayout(this);
    }

    public void setCleanLayoutState(CleanLayoutStateListener state) {
        state.onCleanLayoutState(this);
    }

    /** Where downloaded sticker groups are unzipped, one folder a group. */
    public static File getDownloadDir(Context context) {
        return new File(context.getExternalFilesDir(null), "Material/Stickers");
    }

    private void loadGroups() {
        Context context = getContext();
        try {
            // AssetManager.list gives an empty array for an entry with no children, so plain files
            // under stickers are skipped by the length check below.
            String[] names = context.getAssets().list(ASSET_DIR);
            if (names != null) {
                // Sorting makes group and sticker order stable by name rather than by the order
                // the asset listing returns.
                Arrays.sort(names);
                for (String name : names) {
                    String[] files = context.getAssets().list(ASSET_DIR + "/" + name);
                    // An empty folder adds no group, so it gets no tab.
                    if (files == null || files.length == 0) continue;
                    Arrays.sort(files);
                    List<OnlineStickerRes> list = new ArrayList<>();
                    for (String file : files) {
                        list.add(newRes(file, ASSET_DIR + "/" + name + "/" + file, WBRes.LocationType.ASSERT));
                    }
                    groupNames.add(name);
                    groups.add(list);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // listFiles returns null when the download folder does not exist yet, as before anything
        // is downloaded.
        File[] dirs = getDownloadDir(context).listFiles(File::isDirectory);
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                File[] files = dir.listFiles(File::isFile);
                if (files == null || files.length == 0) continue;
                Arrays.sort(files);
                List<OnlineStickerRes> list = new ArrayList<>();
                for (File file : files) {
                    list.add(newRes(file.getName(), file.getPath(), WBRes.LocationType.CACHE));
                }
                groupNames.add(dir.getName());
                groups.add(list);
            }
        }
        // Tabs are created only after both sources are loaded, so tab i and groups.get(i) refer to
        // the same group.
        for (int i = 0; i < groupNames.size(); i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(groupNames.get(i));
            tab.setTextColor(Color.WHITE);
            tab.setPadding(24, 16, 24, 16);
            // Each lambda captures its own copy of the loop index.
            tab.setOnClickListener(v -> showGroup(index));
            groupRow.addView(tab);
        }
    }

    private OnlineStickerRes newRes(String name, String path, WBRes.LocationType type) {
        OnlineStickerRes res = new OnlineStickerRes();
        res.setContext(getContext());
        res.setName(name);
        // For assets this is the path inside assets, and for downloads the full file path;
        // loadIcon picks the reader by the type set next.
        res.setImageFileName(path);
        res.setImageType(type);
        return res;
    }

    private void showGroup(final int index) {
        // Highlights the tapped tab and clears the background of every other tab.
        for (int i = 0; i < groupRow.getChildCount(); i++) {
            groupRow.getChildAt(i).setBackgroundColor(i == index ? Color.parseColor("#1B1B1B") : Color.TRANSPARENT);
        }
        final List<OnlineStickerRes> list = groups.get(index);
        // Starts a fresh record for the new group's bitmaps before the new adapter decodes any.
        icons.clear();
        grid.setAdapter(new android.widget.BaseAdapter() {
            public int getCount() {
                return list.size();
            }

            public Object getItem(int position) {
                return list.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                // Cells are a sixth of the screen width, so a 1080 px wide screen gives 180 px
                // square cells in the five columns.
                int side = getResources().getDisplayMetrics().widthPixels / 6;
                image.setLayoutParams(new GridView.LayoutParams(side, side));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A reused cell still holds the previous position's bitmap; dropping it from icons
                // keeps the list to the bitmaps cells currently show.
                if (image.getDrawable() instanceof BitmapDrawable) icons.remove(((BitmapDrawable) image.getDrawable()).getBitmap());
                Bitmap icon = loadIcon(list.get(position), side);
                if (icon != null) icons.add(icon);
                // A null icon, from an unreadable file, leaves the cell blank.
                image.setImageBitmap(icon);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // Calls onStickerClick, which by default forwards to onStickerItemClick, passing the
            // sticker, its position in the group and the group's name.
            if (listener != null) listener.onStickerClick(list.get(position), position, groupNames.get(index));
        });
    }

    private Bitmap loadIcon(OnlineStickerRes res, int side) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, so a 400x400 sticker becomes a 200x200 thumbnail.
        options.inSampleSize = 2;
        if (res.getImageType() == WBRes.LocationType.CACHE) {
            // decodeFile returns null for a missing or undecodable file.
            return BitmapFactory.decodeFile(res.getImageFileName(), options);
        }
        try (InputStream in = getContext().getAssets().open(res.getImageFileName())) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** Frees the icons of the grid. */
    public void dispose() {
        // Detaching the adapter first stops the grid from drawing cells whose bitmaps are recycled
        // next.
        grid.setAdapter(null);
        for (Bitmap icon : icons) {
            if (!icon.isRecycled()) icon.recycle();
        }
        icons.clear();
    }
}
