/*
 * Shows one page of a sticker group as a grid of 8 cells. The page order given at construction
 * offsets each cell into the group's resource list as order * 8 + position. Binding loads each
 * sticker image from a per-group cache folder under the app's external files directory. When the
 * cached file is absent, it submits a download through ImageDownloader and sets the image in the
 * completion callback. Clicks hand the listener the cell position and the WBRes at the same
 * offset, and every bitmap that loads is appended to srcLists.
 */
package com.bramerel.suit.square.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media.g;
import androidx.recyclerview.widget.RecyclerView;

import downloader.ImageDownloadListener;
import downloader.ImageDownloader;

import com.bramerel.suit.square.R;
import com.bramerel.suit.square.widget.sticker_online.StickerRes;

import display.DisplayUtil;

import app.color.LayoutUtils;

import bitmap.BitmapLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class SquareStickerGridViewItemAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private SquareStickerGroupRes mStickerGroup;
    private onGridViewItemClikListener mListener;
    //当前页序号，每页 8 项，用于计算 item 在列表中的位置
    private int mpagerorder = 0;

    /**
     * Bitmaps are only ever added here, both from cached files and from finished downloads;
     * callers reach them through getSrcLists.
     */
    private List<Bitmap> srcLists = new ArrayList<>();

    public SquareStickerGridViewItemAdapter(Context context, SquareStickerGroupRes stickerGroup, int order) {
        mContext = context;
        mStickerGroup = stickerGroup;
        mpagerorder = order;
    }

    public List<Bitmap> getSrcLists() {
        return srcLists;
    }

    /**
     * The count is 8 whatever the group size, so trailing cells on the last page bind nothing and
     * ignore clicks. Example: with 19 resources, page 2 covers indices 16 to 23, and only 16, 17
     * and 18 show stickers.
     */
    @Override
    public int getItemCount() {
        //获取子view的数量
        return 8;
    }

    /**
     * 将资源与子view绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //获取每一项 item 的 sticker，并显示在 imagView 上
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setData(mStickerGroup, position);
        }
    }

    /**
     * Inflating against parent with attachToRoot false gives the item root LayoutParams, which the
     * holder constructor writes to straight away.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view，inflate()加载xml
        View view = LayoutInflater.from(mContext).inflate(R.layout.square_view_bg_grid_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView_main;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView_main = itemView.findViewById(R.id.img_main);
            // 设置按钮的宽高
            int screenwidth = DisplayUtil.getScreenWidth(mContext);

            // Each cell is 60dp high and a quarter of the screen wide, so four cells fill a row.
            itemView.getLayoutParams().height = DisplayUtil.dip2px(mContext, 60.0f);
            itemView.getLayoutParams().width = screenwidth / 4;
            // This cast requires img_main to sit directly in a FrameLayout in the item layout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView_main.getLayoutParams();
            // Margins are a sixteenth of the screen width on every side. On a 1080 px screen the
            // cell is 270 px and each margin 67 px, which leaves 136 px for the image.
            layoutParams.setMargins(screenwidth / 16, screenwidth / 16, screenwidth / 16, screenwidth / 16);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();

                        // This repeats the bind-time bounds check, so clicks on empty cells of the
                        // last page are dropped.
                        if (mpagerorder * 8 + position < mStickerGroup.getList_res().size()) {
                            // The listener gets the cell index within the page (0 to 7), not the
                            // global index used to fetch the resource.
                            mListener.onClick(getAdapterPosition(), mStickerGroup.getList_res().get(mpagerorder * 8 + getAdapterPosition()));
                        }
                    }
                }
            });
            itemView.setBackgroundColor(Color.WHITE);
        }

        //设置数据
        public void setData(SquareStickerGroupRes group, int position) {
            // Only StickerRes entries inside the list load an image; other WBRes types and
            // out-of-range cells leave the view untouched.
            List<WBRes> mlist = group.getList_res();
            if (mpagerorder * 8 + position < mlist.size()) {
                //获取贴纸
                WBRes wbRes = mlist.get(mpagerorder * 8 + position);
                if (wbRes instanceof StickerRes) {
                    StickerRes stickerRes = (StickerRes) wbRes;
                    String imageFileName;
                    imageFileName = wbRes.getImageFileName();
                    // The sticker's position names the cached file, while imageFileName is what
                    // the downloader fetches.
                    LoadImg(mContext, group.getGroup_name(), imageFileName, stickerRes.getPosition(), imageView_main);
                }
            }
        }

        /**
         * Files are cached at <stickers root>/<groupname>/<position>. A null or empty file name
         * does nothing, and any exception raised while loading is caught and printed.
         */
        public void LoadImg(final Context context, String groupname, final String imageFileName, int position, final ImageView view) {
            try {
                if (imageFileName != null && !imageFileName.isEmpty()) {
                    File dirfile = new File(initOnLineStickersPath() + "/" + groupname);
                    if (!dirfile.exists()) {
                        // The group folder must exist before the download writes its target file
                        // into it.
                        dirfile.mkdirs();
                    }
                    File file = new File(initOnLineStickersPath() + "/" + groupname + "/" + position);
                    if (!file.exists()) {
                        //本地没有缓存时，提交下载任务
                        ImageDownloader downloader = ImageDownloader.getInstance();
                        downloader.executor.submit(new g(downloader, imageFileName, dirfile.getAbsolutePath() + "/" + position, new ImageDownloadListener() {
                            @Override
                            public void imageDownload(String s) {
                                Log.d("SSS", "s=" + s);
                                // The callback receives the saved file path and decodes it the
                                // same way as the cached branch.
                                Bitmap srcimg = BitmapLoader.loadBitmap(mContext, s);
                                if (srcimg != null) {
                                    srcLists.add(srcimg);
                                    view.setImageBitmap(srcimg);
                                }
                            }

                            // A failed download leaves the cell without an image.
                            @Override
                            public void imageDownloadFaile(Exception e) {

                            }
                        }));
                    } else {
                        // A cached file is decoded right away on the calling thread.
                        Bitmap srcimg = BitmapLoader.loadBitmap(mContext, file.getAbsolutePath());
                        if (srcimg != null) {
                            srcLists.add(srcimg);
                            view.setImageBitmap(srcimg);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * The cache root is the app-specific external files directory plus /Material/Stickers;
         * LoadImg appends the group name and position to it.
         */
        public String initOnLineStickersPath() {
            return LayoutUtils.concatStrings(mContext.getExternalFilesDir(null).getAbsolutePath(), "/Material/Stickers");
        }
    }


    /**
     * position is the cell index on the current page.
     */
    public interface onGridViewItemClikListener {
        void onClick(int position, WBRes wbRes);
    }

    /**
     * 点击回调函数
     */
    public void setOnGridViewItemClikListener(onGridViewItemClikListener listener) {
        // The click handler reads mListener at click time, so setting it after holders exist still
        // works.
        mListener = listener;
    }
}
