/*
 * Builds a fixed menu of background choices once, in the constructor, and serves it to a
 * RecyclerView. The constructor fills a BackgroundPresets list of BgItem entries in a set order:
 * blur, photo, two text-color entries, a solid color group, a gradient group, two image groups
 * read from asset folders, then whatever MaterialManager holds. getItemViewType splits on that
 * order, so the first four entries inflate the four-icon cell and the rest inflate the square
 * cell. Binding loads icons through Glide and marks the entry at selectedPosition. For square
 * cells it also shows a progress row while DownloadRegistry holds a task for the entry's url with
 * status 19.
 */
package app.backgroundlist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.background.BackgroundPresets;
import app.background.MaterialManager;
import app.download.DownloadRegistry;
import app.download.TaskInfo;
import app.sticker.ViewActionHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sg.jalbelio.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.imageres.GradientRes;

import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;

public final class SquareBgAdapter extends RecyclerView.Adapter {
    public ViewActionHandler controller;
    /**
     * The context is used for asset listing and item creation during construction, and later for
     * inflation and every Glide load.
     */
    public final Context context;
    /**
     * It is assigned only at the end of the constructor. Every adapter position is an index into
     * its items list, in the order the constructor added them.
     */
    public final BackgroundPresets items;
    /**
     * -1 matches no position, so no cell shows the selection overlay until a caller sets this
     * field and the affected positions are rebound.
     */
    public int selectedPosition = -1;

    /**
     * All of the work, including the asset directory listings, runs synchronously on the calling
     * thread. Nothing in this class rebuilds or reorders the list afterward.
     */
    public SquareBgAdapter(FragmentActivity context) {
        String dir;
        this.context = context;
        BackgroundPresets bgPreset = new BackgroundPresets();
        // The list object is attached to the preset before it is filled, so every add below lands
        // in bgPreset.items. The clear has nothing to remove from a new list.
        ArrayList items = new ArrayList();
        bgPreset.items = items;
        items.clear();
        // The blur and photo entries carry no resources and are not groups. They are plain icons
        // at positions 0 and 1.
        BgItem blurItem = new BgItem();
        blurItem.isGroup = false;
        blurItem.resources = null;
        blurItem.iconRes = R.drawable.square_bg_item_blur;
        blurItem.name = "blur";
        items.add(blurItem);
        BgItem photoItem = new BgItem();
        photoItem.isGroup = false;
        photoItem.resources = null;
        photoItem.iconRes = R.drawable.square_bg_item_photo;
        items.add(photoItem);
        // -1 and -16777216 are the ARGB ints of Color.WHITE and Color.BLACK. These two entries
        // take positions 2 and 3, the last two that use the four-icon cell.
        items.add(BackgroundPresets.createTextColorItem(-1));
        items.add(BackgroundPresets.createTextColorItem(-16777216));
        // Position 4 is a group of 28 solid colors: bg_fresh1 to bg_fresh25, then bg_fresh27,
        // bg_fresh28 and bg_fresh29. The last argument rises from 2 to 29 along the list.
        BgItem colorGroup = new BgItem();
        colorGroup.name = "color";
        colorGroup.isGroup = true;
        ArrayList colorItems = new ArrayList();
        // The order of the adds is the display order inside the group, so inserting an entry
        // shifts the index of every later one.
        ColorRes fresh1Item = BackgroundPresets.createSolidColorItem(context, "bg_fresh1", R.color.libsquare_bg_fresh1, 2);
        colorItems.add(fresh1Item);

        ColorRes fresh2Item = BackgroundPresets.createSolidColorItem(context, "bg_fresh2", R.color.libsquare_bg_fresh2, 3);
        colorItems.add(fresh2Item);

        ColorRes fresh3Item = BackgroundPresets.createSolidColorItem(context, "bg_fresh3", R.color.libsquare_bg_fresh3, 4);
        colorItems.add(fresh3Item);

        ColorRes fresh4Item = BackgroundPresets.createSolidColorItem(context, "bg_fresh4", R.color.libsquare_bg_fresh4, 5);
        colorItems.add(fresh4Item);

        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh5", R.color.libsquare_bg_fresh5, 6));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh6", R.color.libsquare_bg_fresh6, 7));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh7", R.color.libsquare_bg_fresh7, 8));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh8", R.color.libsquare_bg_fresh8, 9));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh9", R.color.libsquare_bg_fresh9, 10));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh10", R.color.libsquare_bg_fresh10, 11));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh11", R.color.libsquare_bg_fresh11, 12));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh12", R.color.libsquare_bg_fresh12, 13));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh13", R.color.libsquare_bg_fresh13, 14));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh14", R.color.libsquare_bg_fresh14, 15));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh15", R.color.libsquare_bg_fresh15, 16));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh16", R.color.libsquare_bg_fresh16, 17));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh17", R.color.libsquare_bg_fresh17, 18));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh18", R.color.libsquare_bg_fresh18, 19));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh19", R.color.libsquare_bg_fresh19, 20));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh20", R.color.libsquare_bg_fresh20, 21));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh21", R.color.libsquare_bg_fresh21, 22));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh22", R.color.libsquare_bg_fresh22, 23));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh23", R.color.libsquare_bg_fresh23, 24));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh24", R.color.libsquare_bg_fresh24, 25));
        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh25", R.color.libsquare_bg_fresh25, 26));

        ColorRes fresh27Item = BackgroundPresets.createSolidColorItem(context, "bg_fresh27", R.color.libsquare_bg_fresh27, 27);
        colorItems.add(fresh27Item);

        ColorRes fresh28Item = BackgroundPresets.createSolidColorItem(context, "bg_fresh28", R.color.libsquare_bg_fresh28, 28);
        colorItems.add(fresh28Item);

        colorItems.add(BackgroundPresets.createSolidColorItem(context, "bg_fresh29", R.color.libsquare_bg_fresh29, 29));
        // The group's own icon is set apart from its resources. The menu cell draws iconRes, not
        // any of the colors.
        colorGroup.resources = colorItems;
        colorGroup.iconRes = R.drawable.square_icon_bg_group_color;
        items.add(colorGroup);
        // Position 5 is a group of 30 gradients, gradient1 to gradient30. Each is built from two
        // color resource ids, an orientation and a final int.
        BgItem gradientGroup = new BgItem();
        gradientGroup.name = "gradient";
        gradientGroup.isGroup = true;
        ArrayList gradientItems = new ArrayList();
        GradientRes bgItem_1 = BackgroundPresets.createGradientItem(context, "gradient1", R.color.com_bg_gradient_1_1, R.color.com_bg_gradient_1_2, GradientDrawable.Orientation.LEFT_RIGHT, 0);
        gradientItems.add(bgItem_1);
        GradientRes bgItem_2 = BackgroundPresets.createGradientItem(context, "gradient2", R.color.com_bg_gradient_2_1, R.color.com_bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT, 0);
        gradientItems.add(bgItem_2);
        // Entries 3, 5, 8, 10, 13 and 15 pass the _2 color before the _1 color. The ids reach
        // createGradientItem in exactly the order written.
        GradientRes bgItem_3 = BackgroundPresets.createGradientItem(context, "gradient3", R.color.com_bg_gradient_3_2, R.color.com_bg_gradient_3_1, GradientDrawable.Orientation.TR_BL, 0);
        gradientItems.add(bgItem_3);
        GradientRes bgItem_4 = BackgroundPresets.createGradientItem(context, "gradient4", R.color.com_bg_gradient_4_1, R.color.com_bg_gradient_4_2, GradientDrawable.Orientation.TOP_BOTTOM, 0);
        gradientItems.add(bgItem_4);
        GradientRes bgItem_5 = BackgroundPresets.createGradientItem(context, "gradient5", R.color.com_bg_gradient_5_2, R.color.com_bg_gradient_5_1, GradientDrawable.Orientation.TL_BR, 0);
        gradientItems.add(bgItem_5);
        GradientRes bgItem_6 = BackgroundPresets.createGradientItem(context, "gradient6", R.color.com_bg_gradient_6_1, R.color.com_bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, 0);
        gradientItems.add(bgItem_6);
        GradientRes bgItem_7 = BackgroundPresets.createGradientItem(context, "gradient7", R.color.com_bg_gradient_7_1, R.color.com_bg_gradient_7_2, GradientDrawable.Orientation.TL_BR, 0);
        gradientItems.add(bgItem_7);
        GradientRes bgItem_8 = BackgroundPresets.createGradientItem(context, "gradient8", R.color.com_bg_gradient_8_2, R.color.com_bg_gradient_8_1, GradientDrawable.Orientation.TOP_BOTTOM, 0);
        gradientItems.add(bgItem_8);
        GradientRes bgItem_9 = BackgroundPresets.createGradientItem(context, "gradient9", R.color.com_bg_gradient_9_1, R.color.com_bg_gradient_9_2, GradientDrawable.Orientation.LEFT_RIGHT, 0);
        gradientItems.add(bgItem_9);
        GradientRes bgItem_10 = BackgroundPresets.createGradientItem(context, "gradient10", R.color.com_bg_gradient_10_2, R.color.com_bg_gradient_10_1, GradientDrawable.Orientation.TL_BR, 0);
        gradientItems.add(bgItem_10);
        GradientRes bgItem_11 = BackgroundPresets.createGradientItem(context, "gradient11", R.color.com_bg_gradient_11_1, R.color.com_bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM, 0);
        gradientItems.add(bgItem_11);
        GradientRes bgItem_12 = BackgroundPresets.createGradientItem(context, "gradient12", R.color.com_bg_gradient_12_1, R.color.com_bg_gradient_12_2, GradientDrawable.Orientation.TL_BR, 0);
        gradientItems.add(bgItem_12);
        GradientRes bgItem_13 = BackgroundPresets.createGradientItem(context, "gradient13", R.color.com_bg_gradient_13_2, R.color.com_bg_gradient_13_1, GradientDrawable.Orientation.LEFT_RIGHT, 0);
        gradientItems.add(bgItem_13);
        GradientRes bgItem_14 = BackgroundPresets.createGradientItem(context, "gradient14", R.color.com_bg_gradient_14_1, R.color.com_bg_gradient_14_2, GradientDrawable.Orientation.TL_BR, 0);
        gradientItems.add(bgItem_14);
        // gradient15 is the only entry whose last argument is 1 instead of 0.
        gradientItems.add(BackgroundPresets.createGradientItem(context, "gradient15", R.color.com_bg_gradient_15_2, R.color.com_bg_gradient_15_1, GradientDrawable.Orientation.TR_BL, 1));
        gradientItems.add(BackgroundPresets.createGradientItem(context, "gradient16", R.color.com_bg_gradient_16_1, R.color.com_bg_gradient_16_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        GradientRes bgItem_17 = BackgroundPresets.createGradientItem(context, "gradient17", R.color.com_bg_gradient_17_1, R.color.com_bg_gradient_17_2, GradientDrawable.Orientation.LEFT_RIGHT, 0);
        gradientItems.add(bgItem_17);
        GradientRes bgItem_18 = BackgroundPresets.createGradientItem(context, "gradient18", R.color.com_bg_gradient_18_1, R.color.com_bg_gradient_18_2, GradientDrawable.Orientation.LEFT_RIGHT, 0);
        gradientItems.add(bgItem_18);
        GradientRes bgItem_19 = BackgroundPresets.createGradientItem(context, "gradient19", R.color.com_bg_gradient_19_1, R.color.com_bg_gradient_19_2, GradientDrawable.Orientation.TOP_BOTTOM, 0);
        gradientItems.add(bgItem_19);
        GradientRes bgItem_20 = BackgroundPresets.createGradientItem(context, "gradient20", R.color.com_bg_gradient_20_1, R.color.com_bg_gradient_20_2, GradientDrawable.Orientation.TR_BL, 0);
        gradientItems.add(bgItem_20);
        GradientRes bgItem_21 = BackgroundPresets.createGradientItem(context, "gradient21", R.color.com_bg_gradient_21_1, R.color.com_bg_gradient_21_2, GradientDrawable.Orientation.TL_BR, 0);
        gradientItems.add(bgItem_21);
        GradientRes bgItem_22 = BackgroundPresets.createGradientItem(context, "gradient22", R.color.com_bg_gradient_22_1, R.color.com_bg_gradient_22_2, GradientDrawable.Orientation.TL_BR, 0);
        gradientItems.add(bgItem_22);
        GradientRes bgItem_23 = BackgroundPresets.createGradientItem(context, "gradient23", R.color.com_bg_gradient_23_1, R.color.com_bg_gradient_23_2, GradientDrawable.Orientation.TR_BL, 0);
        gradientItems.add(bgItem_23);
        GradientRes bgItem_24 = BackgroundPresets.createGradientItem(context, "gradient24", R.color.com_bg_gradient_24_1, R.color.com_bg_gradient_24_2, GradientDrawable.Orientation.LEFT_RIGHT, 0);
        gradientItems.add(bgItem_24);
        GradientRes bgItem_25 = BackgroundPresets.createGradientItem(context, "gradient25", R.color.com_bg_gradient_25_1, R.color.com_bg_gradient_25_2, GradientDrawable.Orientation.TR_BL, 0);
        gradientItems.add(bgItem_25);
        GradientRes bgItem_26 = BackgroundPresets.createGradientItem(context, "gradient26", R.color.com_bg_gradient_26_1, R.color.com_bg_gradient_26_2, GradientDrawable.Orientation.TR_BL, 0);
        gradientItems.add(bgItem_26);
        GradientRes bgItem_27 = BackgroundPresets.createGradientItem(context, "gradient27", R.color.com_bg_gradient_27_1, R.color.com_bg_gradient_27_2, GradientDrawable.Orientation.TOP_BOTTOM, 0);
        gradientItems.add(bgItem_27);
        GradientRes bgItem_28 = BackgroundPresets.createGradientItem(context, "gradient28", R.color.com_bg_gradient_28_1, R.color.com_bg_gradient_28_2, GradientDrawable.Orientation.TL_BR, 0);
        gradientItems.add(bgItem_28);
        GradientRes bgItem_29 = BackgroundPresets.createGradientItem(context, "gradient29", R.color.com_bg_gradient_29_1, R.color.com_bg_gradient_29_2, GradientDrawable.Orientation.LEFT_RIGHT, 0);
        gradientItems.add(bgItem_29);
        GradientRes bgItem_30 = BackgroundPresets.createGradientItem(context, "gradient30", R.color.com_bg_gradient_30_1, R.color.com_bg_gradient_30_2, GradientDrawable.Orientation.TOP_BOTTOM, 0);
        gradientItems.add(bgItem_30);
        gradientGroup.resources = gradientItems;
        gradientGroup.iconRes = R.drawable.square_icon_bg_group_gradient;
        items.add(gradientGroup);
        // Position 6 is an image group whose entries come from the asset folder named by
        // MaterialManager's url. When that folder yields nothing, it falls back to
        // createBasicTitleBackgrounds.
        BgItem imageGroup1 = new BgItem();
        imageGroup1.name = "group1";
        imageGroup1.isGroup = true;
        ArrayList group1Items = new ArrayList();
        try {
            // Three cases lead to the same fallback list: an empty or null folder name, a folder
            // that lists no files, and any exception thrown inside the try.
            dir = MaterialManager.getInstance().url;
            if (!TextUtils.isEmpty(dir)) {
                // AssetManager.list returns the names directly inside dir and throws IOException
                // on failure, which is handled by the catch below.
                String[] fileNames = context.getAssets().list(dir);
                if (fileNames == null || fileNames.length <= 0) {
                    group1Items.addAll(BackgroundPresets.createBasicTitleBackgrounds());
                } else {
                    // Entries are collected in a separate list and added only after the loop
                    // finishes. An exception part-way through therefore leaves group1Items holding
                    // only the fallback, never a partial listing plus the fallback.
                    ArrayList assetItems = new ArrayList();
                    for (int index = 0; index < fileNames.length; index++) {
                        String fileName = fileNames[index];
                        // The name is the bare file name, and the two path arguments are both dir
                        // + "/" + fileName. For example, dir "bg" and file "a.jpg" give "bg/a.jpg"
                        // for both.
                        assetItems.add(BackgroundPresets.createImageItem(fileName, WBImageRes.FitType.SCALE, dir + "/" + fileName, dir + "/" + fileName));
                    }
                    group1Items.addAll(assetItems);
                }
            } else {
                group1Items.addAll(BackgroundPresets.createBasicTitleBackgrounds());
            }
        } catch (Exception ex) {
            // The stack trace is printed and construction continues with the fallback content. The
            // exception is not rethrown, so the adapter is always created.
            ex.printStackTrace();
            group1Items.addAll(BackgroundPresets.createBasicTitleBackgrounds());
        }
        imageGroup1.resources = group1Items;
        imageGroup1.iconRes = R.drawable.square_icon_bg_group_img1;
        // Because assetImage is false, onBindViewHolder draws this group's cell from iconRes
        // instead of assetPath.
        imageGroup1.assetImage = false;
        items.add(imageGroup1);
        // Position 7 follows the same scheme as group1, but the folder is MaterialManager's
        // localPath and the fallback is createBasicScaleBackgrounds.
        BgItem imageGroup2 = new BgItem();
        imageGroup2.name = "group2";
        imageGroup2.isGroup = true;
        ArrayList group2Items = new ArrayList();
        try {
            dir = MaterialManager.getInstance().localPath;
            if (!TextUtils.isEmpty(dir)) {
                String[] fileNames = context.getAssets().list(dir);
                if (fileNames == null || fileNames.length <= 0) {
                    group2Items.addAll(BackgroundPresets.createBasicScaleBackgrounds());
                } else {
                    ArrayList assetItems = new ArrayList();
                    for (int index = 0; index < fileNames.length; index++) {
                        String fileName = fileNames[index];
                        assetItems.add(BackgroundPresets.createImageItem(fileName, WBImageRes.FitType.SCALE, dir + "/" + fileName, dir + "/" + fileName));
                    }
                    group2Items.addAll(assetItems);
                }
            } else {
                group2Items.addAll(BackgroundPresets.createBasicScaleBackgrounds());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            group2Items.addAll(BackgroundPresets.createBasicScaleBackgrounds());
        }
        imageGroup2.resources = group2Items;
        imageGroup2.iconRes = R.drawable.square_icon_bg_group_img2;
        imageGroup2.assetImage = false;
        items.add(imageGroup2);
        // Entries from MaterialManager are appended as supplied and occupy position 8 onward,
        // after the eight built-in ones.
        items.addAll(MaterialManager.getInstance().items);
        // Publishing the preset last means getItemCount and getItem only ever see the finished
        // list.
        this.items = bgPreset;
    }

    /**
     * This lookup is bounds-checked: any position outside 0 to getItemCount() - 1, such as -1 or
     * the list size, returns null instead of throwing. Both bind branches stop on null.
     */
    public final BgItem getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return (BgItem) items.items.get(position);
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        // A null preset or a null list both count as an empty adapter.
        BackgroundPresets bgPreset = items;
        if (bgPreset == null || bgPreset.items == null) {
            return 0;
        }
        return bgPreset.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // This depends on the constructor's order. Positions 0 to 3 (blur, photo and the two text
        // colors) are type 0 and get FourIconViewHolder; every position from 4 on is type 1.
        // Reordering those first entries means changing this threshold as well.
        return position < 4 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder class has its own branch. A holder of any other class is left untouched.
        if (holder instanceof FourIconViewHolder) {
            FourIconViewHolder fourIconViewHolder = (FourIconViewHolder) holder;
            try {
                // Out-of-range positions return here, before any view is touched.
                if (getItem(position) == null) {
                    return;
                }
                int iconRes = getItem(position).iconRes;
                // Four-icon cells always load the drawable resource id; Glide fills iconView
                // asynchronously.
                Glide.with(this.context).load(iconRes).into(fourIconViewHolder.iconView);
                if (this.selectedPosition == position) {
                    // The overlay is shown only on the selected position.
                    fourIconViewHolder.selectedIconView.setVisibility(View.VISIBLE);
                } else {
                    fourIconViewHolder.selectedIconView.setVisibility(View.GONE);
                }
                return;
            } catch (Exception e) {
                // The exception is printed, and the cell keeps whatever overlay state it had
                // before this bind.
                e.printStackTrace();
                return;
            }
        } else if (holder instanceof SquareViewHolder) {
            SquareViewHolder squareViewHolder = (SquareViewHolder) holder;
            ImageView imageView = squareViewHolder.iconView;
            // The holder's adapter is the one passed in onCreateViewHolder, which is this adapter.
            // Its items and selectedPosition are the ones read here.
            SquareBgAdapter adapter = squareViewHolder.adapter;
            if (adapter.getItem(position) == null) {
                return;
            }
            // Failures inside this try are swallowed silently. Any steps not yet reached leave the
            // progress row and overlay as a recycled holder last had them.
            try {
                // Asset entries load assetPath and cache it on disk with DiskCacheStrategy.ALL.
                // All other entries load iconRes.
                if (adapter.getItem(position).assetImage) {
                    Glide.with(adapter.context).load(adapter.getItem(position).assetPath).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
                } else {
                    Glide.with(adapter.context).load(adapter.getItem(position).iconRes).into(imageView);
                }
                BgItem item = adapter.getItem(position);
                boolean downloading;
                if (item != null) {
                    // Tasks are looked up in DownloadRegistry.tasks under the key
                    // DownloadRegistry.md5(url). That key is computed twice: once for the presence
                    // check and once for the status read.
                    DownloadRegistry registry = DownloadRegistry.getInstance();
                    String url = item.url;
                    HashMap tasks = registry.tasks;
                    // The progress row shows only when url is non-null, a task exists under its
                    // key and that task's status equals 19. Any other status, a missing task or a
                    // null url hides the row. The && order keeps md5 from being called with a null
                    // url.
                    if (url != null && tasks.get(DownloadRegistry.md5(url)) != null && ((TaskInfo) tasks.get(DownloadRegistry.md5(url))).status == 19) {
                        downloading = true;
                    } else {
                        downloading = false;
                    }
                } else {
                    downloading = false;
                }
                if (downloading) {
                    squareViewHolder.progressContainer.setVisibility(View.VISIBLE);
                } else {
                    squareViewHolder.progressContainer.setVisibility(View.GONE);
                }
                // The overlay follows selectedPosition. Changing that field alone changes nothing
                // on screen until the old and new positions are rebound.
                if (adapter.selectedPosition == position) {
                    squareViewHolder.selectedIconView.setVisibility(View.VISIBLE);
                } else {
                    squareViewHolder.selectedIconView.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                // binding failures leave the item as it is
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        // viewType comes from getItemViewType. A value of 0 inflates the four-icon layout and any
        // other value the square layout; both holders receive this adapter.
        if (viewType == 0) {
            return new FourIconViewHolder(this, LayoutInflater.from(context).inflate(R.layout.plugin_square_item_four_bg, parent, false));
        }
        // This is the same cell layout that ResIconAdapter inflates for its icons.
        return new SquareViewHolder(this, LayoutInflater.from(context).inflate(R.layout.plugin_square_item_square_bg, parent, false));
    }
}
