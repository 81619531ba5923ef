/*
 * Shows one sticker group as a RecyclerView grid and, for groups still online, downloads and
 * unpacks the whole group on a tap before passing the tapped sticker to a listener. Binding picks
 * the image source by group type: numbered PNG thumbnails through Glide for ONLINE and SDCARD
 * groups, asset images for ASSERT groups. A tap on an ONLINE group runs a zip download task on a
 * shared executor. Its completion callback checks the unpacked folder, then onAllDownloaded
 * records the group in the manager's sort string, turns it into an SDCARD group backed by local
 * files and forwards the click. The listener gets showDownloading before a download and
 * hideDownloaing on the completion paths.
 */
package com.bramerel.suit.collage.widget.sticker_online.scrollviewPager;

import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.suit.collage.R;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickerConfig;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickerRes;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickersManager;
import com.bramerel.suit.collage.widget.sticker_online.online.AsyncLoadImage;
import com.bramerel.suit.collage.widget.sticker_online.online.CollageStickersFileLoadTask;
import com.bramerel.suit.square.widget.sticker_online.online.MeasureImageView;

import display.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


import org.obvivex.sysresource.resource.WBRes;

public class CollageStickerGridViewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private SquareStickerGroupRes groupRes;

    public CollageStickerGridViewAdapter(Context context, SquareStickerGroupRes collageStickerGroupRes) {
        mContext = context;
        groupRes = collageStickerGroupRes;
        // Root folder for online stickers; each group uses <root>/<uniqid>.zip as its archive and
        // <root>/<uniqid> as its unpacked folder.
        filePath = new File(CollageStickerConfig.initOnLineStickersPath(mContext));

    }

    /**
     * Recursively empties a directory and then removes it; a plain file passed as root is left
     * alone because only directories are handled. For child files, the recursive call does nothing
     * and the delete after it removes them.
     */
    public void deleteAllFiles(File root) {
        if (root.isDirectory()) {
            File files[] = root.listFiles();
            for (File f : files) {
                deleteAllFiles(f);
                f.delete();

            }
            root.delete();
        }
    }

    public void deleteZip(String zipFilePath) {
        File file = new File(zipFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * May be null until set; each use below is guarded by a null check, either directly or by the
     * enclosing check in the click handler.
     */
    private onGridViewItemClikListener mListener;
    File filePath = null;

    public void setOnGridViewItemClikListener(onGridViewItemClikListener listener) {
        this.mListener = listener;
    }

    /**
     * Every holder made by onCreateViewHolder is appended here and never removed, so dispose
     * reaches all of them.
     */
    private List<MyViewHolder> holderList = new ArrayList<>();

    /**
     * Detaches the bitmap from each held holder's main image; holderList itself is kept as is.
     */
    public void dispose() {
        if (holderList.size() > 0) {
            for (int i = 0; i < holderList.size(); i++) {
                MyViewHolder holder = holderList.get(i);
                if (holder != null) {
                    releaseImageView(holder.imageView_main);
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collage_sticker_grid_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        holderList.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setData(groupRes, position);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the group's declared sticker number, not from the size of its
        // resource list.
        return groupRes != null ? groupRes.getSticker_Num() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MeasureImageView imageView_main;
        ImageView icon_download;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView_main = (MeasureImageView) itemView.findViewById(R.id.img_main);
            icon_download = itemView.findViewById(R.id.icon_download);

            int sreenW = DisplayUtil.getScreenWidth(mContext);
            // Each cell is a square a quarter of the screen wide, e.g. 270 x 270 px on a 1080 px
            // screen.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(sreenW / 4, sreenW / 4));
            imageView_main.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (mListener != null) {
                            // The position is read once and captured as clickPos for the download
                            // callback; -1 means the holder is no longer bound, so the tap is
                            // ignored.
                            final int clickPos = getAdapterPosition();
                            if (clickPos == -1) {
                                return;
                            }
                            // ONLINE groups must be downloaded before a sticker can be used; any
                            // other type forwards the tapped resource at once.
                            if (groupRes != null && groupRes.getGroupType() == SquareStickerGroupRes.GroupType.ONLINE) {
                                // The root must exist before the task can place the zip inside it.
                                if (!filePath.exists()) {
                                    filePath.mkdirs();
                                }
                                if (mListener != null) {
                                    mListener.showDownloading();
                                }

                                // Passes the group's sticker_zip value, a zip target named by the
                                // uniqid under the root, and a folder of the same name for the
                                // unpacked files.
                                CollageStickersFileLoadTask task = new CollageStickersFileLoadTask(
                                        groupRes.getSticker_zip(), filePath
                                        .getAbsolutePath()
                                        + "/"
                                        + groupRes.getUniqid()
                                        + ".zip", filePath
                                        .getAbsolutePath()
                                        + "/"
                                        + groupRes.getUniqid()
                                );

                                task.setAsyncDownloadFileListener(new CollageStickersFileLoadTask.AsyncDownloadFileListener() {
                                    @Override
                                    public void onProgressUpdate(int value) {
                                    }

                                    @Override
                                    public void onImageDownLoadFaile() {
                                        if (mListener != null) {
                                            mListener.hideDownloaing();
                                        }
                                    }

                                    @Override
                                    public void onPostExecute(boolean success) {
                                        try {
                                            if (success) {
                                                String path = filePath
                                                        .getAbsolutePath()
                                                        + "/"
                                                        + groupRes.getUniqid();
                                                File file = new File(path);
                                                // The download counts only if the folder exists, is
                                                // not empty and holds exactly getSticker_Num
                                                // entries; e.g. 20 expected but 19 present deletes
                                                // the folder, and the group stays ONLINE so a later
                                                // tap downloads again.
                                                if (file.isDirectory()) {
                                                    if (file.listFiles().length > 0) {
                                                        // 防止下载图片失败
                                                        if (file.listFiles().length != 0 && file.listFiles().length == groupRes.getSticker_Num()) {
                                                            onAllDownloaded(clickPos, groupRes);
                                                            if (mListener != null) {
                                                                mListener.hideDownloaing();
                                                            }
                                                        } else {
                                                            deleteAllFiles(file);
                                                            if (mListener != null) {
                                                                mListener.hideDownloaing();
                                                            }
                                                        }
                                                    } else {
                                                        deleteAllFiles(file);
                                                        if (mListener != null) {
                                                            mListener.hideDownloaing();
                                                        }
                                                    }
                                                } else {
                                                    deleteAllFiles(file);
                                                    if (mListener != null) {
                                                        mListener.hideDownloaing();
                                                    }
                                                }
                                            } else {
                                                if (mListener != null) {
                                                    mListener.hideDownloaing();
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                // The task runs on the shared executor, so the click handler
                                // returns immediately while the download proceeds.
                                CutAppExecutor.getExecutor().execute(task);
                            } else {
                                List<WBRes> list_res = groupRes
                                        .getList_res();
                                // Bounds are checked against list_res because the grid's item
                                // count comes from getSticker_Num, which can differ from the list
                                // size.
                                if (list_res != null && list_res.size() > 0 && getAdapterPosition() >= 0 && getAdapterPosition() < list_res.size()) {
                                    mListener.onClick(getAdapterPosition(), list_res.get(getAdapterPosition()), groupRes.getGroup_name());
                                }
                            }
                        }
                    } catch (Exception e) {

                    }


                }
            });

        }

        public void setData(SquareStickerGroupRes groupRes, int pos) {
            try {
                // Thumbnails are named by one-based position after the thumbs prefix: position 0
                // loads prefix + "1.png". Positions at or past the sticker number are skipped.
                if (groupRes.getGroupType() == SquareStickerGroupRes.GroupType.ONLINE || groupRes.getGroupType() == SquareStickerGroupRes.GroupType.SDCARD) {
                    int MaxNum = groupRes.getSticker_Num();
                    String thumb = groupRes.getThumbs();
                    if (pos < MaxNum) {
                        String imgPath = thumb + String.valueOf(pos + 1) + ".png";
                        RequestBuilder<Drawable> load = Glide.with(mContext).as(Drawable.class).load(imgPath);
                        // The placeholder shows until the load finishes; RESOURCE keeps only the
                        // decoded result in Glide's disk cache.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.sticker_res_icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        load.apply(options).into(imageView_main);
                    }
                } else if (groupRes.getGroupType() == SquareStickerGroupRes.GroupType.ASSERT) {
                    List<WBRes> lists = groupRes.getList_res();
                    // ASSERT groups index the resource list directly; an out-of-range position
                    // throws and is swallowed by the catch below.
                    WBRes res = lists.get(pos);
                    if (res instanceof CollageStickerRes) {
                        CollageStickerRes uRes = (CollageStickerRes) res;
                        AsyncLoadImage.getInstance().loadImageBitmapFromAssets(mContext, uRes.getImageFileName(), imageView_main, 2);
                    }
                }
                // The download badge appears only for groups that are neither ASSERT nor SDCARD,
                // which includes ONLINE ones.
                if (groupRes.getGroupType() == SquareStickerGroupRes.GroupType.ASSERT || groupRes.getGroupType() == SquareStickerGroupRes.GroupType.SDCARD) {
                    icon_download.setVisibility(View.INVISIBLE);
                } else {
                    icon_download.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Callbacks from the grid: onClick delivers the chosen resource with the group name, and
     * showDownloading and hideDownloaing bracket a group download.
     */
    public interface onGridViewItemClikListener {
        public void onClick(int position, WBRes res, String folderName);

        void onLineDownload(SquareStickerGroupRes groupRes, int position);

        void showDownloading();

        void hideDownloaing();
    }

    /**
     * Registers a freshly unpacked group, rebuilds its resources from the local files and then
     * forwards the original tap. Any exception stops the remaining steps silently.
     */
    public void onAllDownloaded(int position, SquareStickerGroupRes groupRes2) {
        try {
            CollageStickersManager stickersManager = CollageStickersManager.getInstance(this.mContext);
            String value = stickersManager.getStickersSortString();


            // The uniqid is stored between semicolons and put in front: an empty string becomes
            // ";abc;", and ";x;" becomes ";abc;x;". An id already present leaves the string
            // unchanged.
            if (value == null || value.length() == 0) {
                value = ";" + groupRes2.getUniqid() + ";";
            } else if (!value.contains(";" + groupRes2.getUniqid() + ";")) {
                value = ";" + groupRes2.getUniqid() + value;
            }

            stickersManager.setStickersSortString(value);


            // Switching to SDCARD makes later binds load local thumbnails and hide the badge, and
            // makes later taps skip the download.
            groupRes2.setOnline_status(2);
            groupRes2.setGroupType(SquareStickerGroupRes.GroupType.SDCARD);
            File file = new File(CollageStickerConfig.initOnLineStickersPath(mContext) + "/" + groupRes2.getUniqid());
            if (file.exists() && file.isDirectory()) {
                // The raw listing is copied into a list so it can be sorted; items.length still
                // matches that list's size in the loop below.
                File[] items = file.listFiles();
                File[] dest = items;
                List<File> files = new ArrayList<File>();
                for (File f : dest) {
                    files.add(f);
                }
                // Directories first; names shorter than 7 characters get leading "0"s up to 7 before comparing
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        if (lhs.isDirectory() && rhs.isFile()) {
                            return -1;
                        } else if (lhs.isFile() && rhs.isDirectory()) {
                            return 1;
                        } else {
                            String laa = lhs.getName();
                            // With padding to seven characters, "3" becomes "0000003" and "12"
                            // becomes "0000012", so "3" sorts before "12" as numbers would.
                            while (laa.length() < 7) {
                                laa = "0" + laa;
                            }
                            String rbb = rhs.getName();
                            while (rbb.length() < 7) {
                                rbb = "0" + rbb;
                            }
                            return laa.compareTo(rbb);
                        }
                    }
                });
                // The old resources are replaced by one entry per sorted file, using index i as
                // its position and CACHE as its location.
                groupRes2.getList_res().clear();
                for (int i = 0; i < items.length; i++) {
                    groupRes2.addRes(stickersManager.initStickersItem(file.getName(), files.get(i).getAbsolutePath(), i, WBRes.LocationType.CACHE));
                }
            }
            stickersManager.updateLibPos(stickersManager.getNetResPos(groupRes2));

            stickersManager.applyStickerToBar(groupRes2.getGroup_name());
            // When reached from a tap, groupRes2 is this adapter's groupRes, so the rebuilt list
            // supplies the sticker at the tapped position.
            if (mListener != null) {
                List<WBRes> list_res = groupRes.getList_res();
                if (list_res != null && list_res.size() > 0 && position >= 0 && position < list_res.size()) {
                    mListener.onClick(position, list_res.get(position), groupRes.getGroup_name());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Takes the bitmap off the view so the view no longer holds it; drawables that are not
     * BitmapDrawable are left untouched.
     */
    public void releaseImageView(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable orindDrawable = imageView.getDrawable();
        if (orindDrawable != null && orindDrawable instanceof BitmapDrawable) {
            Bitmap oldBitmap = ((BitmapDrawable) orindDrawable).getBitmap();
            imageView.setImageBitmap(null);
            if (oldBitmap != null) {
                oldBitmap.isRecycled();
            }
        }
    }

}
