/*
 * A RecyclerView adapter that shows one sticker group as a grid of square cells, four per screen
 * width. Online and sdcard cells load numbered thumbnails with Glide, asset cells load from
 * assets, and only non-asset, non-sdcard cells show a download badge. Tapping a cell in an online
 * group downloads and unzips the whole group on a shared executor. It then checks the extracted
 * folder against the expected sticker count, and onAllDownloaded registers the group, switches it
 * to SDCARD and rebuilds its resource list. After that it forwards the original tap. In any other
 * group a tap goes straight to the listener with the resource at that position.
 */
package com.bramerel.suit.square.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.suit.square.R;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.bramerel.suit.square.widget.sticker_online.SquareStickersManager;
import com.bramerel.suit.square.widget.sticker_online.StickerConfig;
import com.bramerel.suit.square.widget.sticker_online.StickerRes;
import com.bramerel.suit.square.widget.sticker_online.online.AsyncLoadImage;
import com.bramerel.suit.square.widget.sticker_online.online.MeasureImageView;
import com.bramerel.suit.square.widget.sticker_online.online.SquareStickersFileLoadTask;

import display.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


import org.obvivex.sysresource.resource.WBRes;

public class SquareStickerGridViewAdapter extends RecyclerView.Adapter{

    private Context mContext=null;
    /**
     * Every holder created is kept here so dispose can clear their images.
     */
    private List<MyViewHolder> holderList=new ArrayList<>();
    private SquareStickerGroupRes groupRes=null;
    /**
     * Root directory for online stickers, set in the constructor. Each group's archive and
     * extracted folder sit under it as <uniqid>.zip and <uniqid>.
     */
    File filePath=null;
    public class MyViewHolder extends RecyclerView.ViewHolder{

        MeasureImageView imageView_main;
        ImageView icon_download;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView_main=(MeasureImageView)itemView.findViewById(R.id.img_main);
            icon_download=(ImageView)itemView.findViewById(R.id.icon_download);
            int screenwidth = DisplayUtil.getScreenWidth(mContext);
            // Four cells per row: a 1080 px wide screen gives 270 × 270 px cells.
            int gV = screenwidth/4;
            itemView.setLayoutParams(new ViewGroup.LayoutParams(gV, gV));

            imageView_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Without a listener a tap does nothing at all, including starting no
                        // download.
                        if (mListener==null){
                            return;
                        }
                        // Read once here so the download callback later uses the tapped position;
                        // -1 means the holder is not bound to a position.
                        final int clickPos=getAdapterPosition();
                        if (clickPos==-1){
                            return;
                        }
                        if (groupRes!=null&&groupRes.getGroupType()== SquareStickerGroupRes.GroupType.ONLINE) {

                            if (!filePath.exists()) {
                                filePath.mkdirs();
                            }

                            if (mListener!=null) {
                                mListener.showDownloading();
                            }
                            // For a group with uniqid abc, the archive is written to
                            // <root>/abc.zip and extracted into <root>/abc.
                            SquareStickersFileLoadTask task = new SquareStickersFileLoadTask(groupRes.getSticker_zip(), filePath.getAbsolutePath() + "/" + groupRes.getUniqid() + ".zip",
                                    filePath.getAbsolutePath() + "/" + groupRes.getUniqid());
                            task.setAsyncDownloadFileListener(new SquareStickersFileLoadTask.AsyncDownloadFileListener() {

                                @Override
                                public void onProgressUpdate(int progress) {

                                }

                                @Override
                                public void onImageDownLoadFaile() {
                                    if (mListener!=null) {
                                        mListener.hideDownloaing();
                                    }
                                }

                                @Override
                                public void onPostExecute(boolean result) {
                                    try {
                                        if (result) {
                                            String folder = filePath.getAbsolutePath() + "/" + groupRes.getUniqid();
                                            File folderFile = new File(folder);
                                            // The extraction is accepted only if it is a directory
                                            // with exactly getSticker_Num entries. For example, 11
                                            // files when 12 are expected makes the next checks
                                            // delete the folder and hide the progress without
                                            // selecting anything.
                                            if (!folderFile.isDirectory()) {
                                                deleteAllFiles(folderFile);
                                                if (mListener!=null) {
                                                    mListener.hideDownloaing();
                                                }
                                                return;
                                            }
                                            if (folderFile.listFiles().length <= 0) {
                                                deleteAllFiles(folderFile);
                                                if (mListener!=null) {
                                                    mListener.hideDownloaing();
                                                }
                                                return;
                                            }
                                            if (folderFile.listFiles().length == 0 || folderFile.listFiles().length != groupRes.getSticker_Num()) {
                                                deleteAllFiles(folderFile);
                                                if (mListener!=null) {
                                                    mListener.hideDownloaing();
                                                }
                                                return;
                                            }
                                            //表示已经全部下载到当地了，需要初始化图片
                                            SquareStickerGridViewAdapter.this.onAllDownloaded(clickPos,groupRes);
                                            if (mListener!=null) {
                                                mListener.hideDownloaing();
                                            }
                                        } else {
                                            if (mListener!=null) {
                                                mListener.hideDownloaing();
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            // The task was constructed here on the tap's thread, so its Handler
                            // brings its callbacks back to this thread while the download runs on
                            // the executor.
                            CutAppExecutor.getExecutor().execute(task);
                            return;
                        }
                        // Groups that are not online need no download; the tapped resource is
                        // passed on directly.
                        List<WBRes> res_list=groupRes.getList_res();

                        if (res_list!=null&&res_list.size()>0) {
                            if (getAdapterPosition()>=0&&getAdapterPosition()<res_list.size()){
                                mListener.onClick(getAdapterPosition(),res_list.get(getAdapterPosition()),groupRes.getGroup_name());
                            }
                        }
                    }catch (Exception e){

                    }


                }
            });
        }

        public void setData(SquareStickerGroupRes groupRes,int position){
            try {
                // Thumbnails are named prefix + 1-based index + ".png", so position 0 loads prefix
                // + "1.png". Positions at or past getSticker_Num load nothing.
                if (groupRes.getGroupType() == SquareStickerGroupRes.GroupType.ONLINE || groupRes.getGroupType() == SquareStickerGroupRes.GroupType.SDCARD) {
                    int num = groupRes.getSticker_Num();
                    String prefix = groupRes.getThumbs();
                    if (position < num) {
                        final String name = prefix + String.valueOf(position + 1) + ".png";
                        RequestBuilder<Drawable> builder = Glide.with(mContext).as(Drawable.class).load(name);
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.square_sticker_res_icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        // Shows the default icon while loading and lets Glide cache both the
                        // source and the decoded image on disk.
                        builder.apply(requestOptions).into(imageView_main);
                    }
                } else if (groupRes.getGroupType() == SquareStickerGroupRes.GroupType.ASSERT) {
                    // An asset group indexes its resource list by adapter position; an
                    // out-of-range position throws into the empty catch below.
                    WBRes res = groupRes.getList_res().get(position);
                    if (res instanceof StickerRes) {
                        StickerRes iwr = (StickerRes) res;
                        AsyncLoadImage.getInstance().loadImageBitmapFromAssets(mContext, iwr.getImageFileName(), imageView_main, 2);
                    }
                }
                // The badge is hidden for asset and sdcard groups and shown for every other type,
                // such as ONLINE.
                if (groupRes.getGroupType() == SquareStickerGroupRes.GroupType.ASSERT || groupRes.getGroupType() == SquareStickerGroupRes.GroupType.SDCARD) {
                    icon_download.setVisibility(View.INVISIBLE);

                } else {
                    icon_download.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){

            }
        }
    }

    public SquareStickerGridViewAdapter(@NonNull Context context, SquareStickerGroupRes groupRes) {
        this.mContext = context;
        this.groupRes=groupRes;
        this.filePath = new File(StickerConfig.initOnLineStickersPath(mContext));
    }

    @Override
    public int getItemCount() {
        // The count comes from getSticker_Num, not the list size, so for asset groups the two must
        // agree for binding to work.
        if (groupRes!=null){
            return groupRes.getSticker_Num();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder){
            ((MyViewHolder) holder).setData(this.groupRes,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.square_view_bg_grid_item,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        holderList.add(holder);
        return holder;
    }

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

    /**
     * Only detaches a BitmapDrawable's bitmap from the view; other drawable types are left in
     * place.
     */
    public void releaseImageView(ImageView imageView) {
        if (imageView != null) {
            Drawable d = imageView.getDrawable();
            if (d != null && d instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) d).getBitmap();
                imageView.setImageBitmap(null);
                if (bmp != null && !bmp.isRecycled()) {
                }
            }
        }
    }
    /**
     * Same recursive delete as in the download task: children first, then the root, and only when
     * the root is a directory.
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
    public void deleteZip(String zipFile) {

        File file = new File(zipFile);
        if (file.exists()) {
            file.delete();
        }
    }
    //全部下载完成
    public void onAllDownloaded(final int clickPos,SquareStickerGroupRes downloadRes) {
        // Called after a validated extraction; any exception inside is swallowed, so a partial
        // update can leave some steps done.
        SquareStickersManager manager = null;
        try {
            manager = SquareStickersManager.getInstance(mContext);
            String sort_String = manager.getStickersSortString();
            // The sort string is ';'-delimited ids, with the newest first: adding "c" to ";b;a;"
            // gives ";c;b;a;". The id is added only if it is not already present as a whole id.
            if (sort_String != null && sort_String.length() != 0) {
                if (!sort_String.contains(";" + downloadRes.getUniqid() + ";")) {
                    sort_String = ";" + downloadRes.getUniqid() + sort_String;
                }
            } else {
                sort_String = ";" + downloadRes.getUniqid() + ";";
            }
            // Persists the sort string before the group itself is changed.
            manager.setStickersSortString(sort_String);
            // Marking the group as SDCARD makes later binds use the local thumbnail branch and
            // hide the badge, and later taps skip the download.
            downloadRes.setOnline_status(2);
            downloadRes.setGroupType(SquareStickerGroupRes.GroupType.SDCARD);
            File file = new File(StickerConfig.initOnLineStickersPath(mContext) + "/" + downloadRes.getUniqid());
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                ArrayList<File> arrayList = new ArrayList<File>();
                for (File f : files) {
                    arrayList.add(f);
                }
                // Directories sort before files. File names shorter than 7 characters get leading
                // zeros up to 7 before the string comparison.
                Collections.sort(arrayList, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        if (f1.isDirectory() && f2.isFile())
                            return -1;
                        if (f1.isFile() && f2.isDirectory())
                            return 1;
                        String name1 = f1.getName();
                        while (name1.length() < 7) {
                            name1 = "0" + name1;
                        }
                        String name2 = f2.getName();
                        while (name2.length() < 7) {
                            name2 = "0" + name2;
                        }
                        // Padding makes numeric names sort in order: "9.png" becomes "009.png" and
                        // sorts before "012.png". Names of 7 or more characters are compared as
                        // they are.
                        return name1.compareTo(name2);
                    }
                });
                // Rebuilt from the sorted files, so the index i becomes each sticker's grid
                // position.
                downloadRes.getList_res().clear();
                for (int i = 0; i < files.length; i++) {
                    WBRes wbSticker = manager.initStickersItem(file.getName(), arrayList.get(i).getAbsolutePath(), i, WBRes.LocationType.CACHE);
                    downloadRes.addRes(wbSticker);
                }
            }
            manager.updateLibPos(manager.getNetResPos(downloadRes));
            manager.applyStickerToBar(downloadRes.getGroup_name());
            if (mListener!=null) {
                // When called from a tap, groupRes is the same object as downloadRes, so the
                // forwarded tap resolves against the freshly rebuilt list.
                List<WBRes> res_list=groupRes.getList_res();
                if (res_list!=null&&res_list.size()>0) {
                    if (clickPos>=0&&clickPos<res_list.size()){
                        mListener.onClick(clickPos,res_list.get(clickPos),groupRes.getGroup_name());
                    }
                }
            }
        } catch (Exception e) {

        }
    }



    /**
     * Receives taps and show and hide calls for the download indicator; it is null until set, and
     * while it is null taps are ignored.
     */
    private onGridViewItemClikListener mListener=null;

    public void setOnGridViewItemClikListener(onGridViewItemClikListener l){
        mListener=l;
    }
    public interface onGridViewItemClikListener{
        public void onClick(int position,WBRes res,String type);
        public void onLineDownload(SquareStickerGroupRes groupRes,int clickPos);
        void showDownloading();
        void hideDownloaing();
    }

}
