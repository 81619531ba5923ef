/*
 * Shows one page of a sticker group in a grid of eight cells, mapping each cell to index
 * pagerorder * 8 + position in the group's resource list. Binding decodes the sticker from a
 * per-group cache folder under the app's external files directory. If that file is missing, it
 * first downloads the image there through the ImageDownloader singleton's executor. Each decoded
 * bitmap is also appended to srcLists, which getSrcLists exposes. Taps forward the cell position
 * and the mapped resource to the listener.
 */
package com.bramerel.suit.collage.widget.sticker_online.scrollviewPager;

import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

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

import bc.ImageDownloadListener;
import bc.ImageDownloader;

import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickerRes;

import display.DisplayUtil;

import app.color.LayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class CollageStickerGridViewItemAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private SquareStickerGroupRes mStickerGroup;
    /**
     * Zero-based page index; together with pagelen it offsets every cell into the group's full
     * list.
     */
    private int mpagerorder = 0;

    public CollageStickerGridViewItemAdapter(Context context, SquareStickerGroupRes group, int pagerorder) {
        mContext = context;
        mStickerGroup = group;
        mpagerorder = pagerorder;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collage_sticker_grid_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setData(mStickerGroup, position);
        }
    }

    @Override
    public int getItemCount() {
        // Every page reports pagelen cells, even when fewer stickers remain; setData and the click
        // handler skip indices past the list's end.
        int size = pagelen;
        return size;
    }

    public List<Bitmap> getSrcLists() {
        return srcLists;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView_main;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView_main = (ImageView) itemView.findViewById(R.id.img_main);
            int screenW = DisplayUtil.getScreenWidth(mContext);
            // Cells are 60 dp tall and a quarter of the screen wide.
            itemView.getLayoutParams().height = DisplayUtil.dpToPx(mContext, 60.0F);
            itemView.getLayoutParams().width = screenW / 4;
            // The image is inset by a sixteenth of the screen width on each side, e.g. 67 px on a
            // 1080 px screen.
            int s = (screenW / 4) / 4;
            FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) imageView_main.getLayoutParams();
            frameLayout.setMargins(s, s, s, s);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int pos = getAdapterPosition();
                        // Maps the cell into the full list: page 2, cell 3 gives index 2 * 8 + 3 =
                        // 19. The listener receives only the cell position, not that index.
                        if (mpagerorder * pagelen + pos < mStickerGroup.getList_res().size()) {
                            mListener.onClick(getAdapterPosition(), mStickerGroup.getList_res().get(mpagerorder * pagelen + getAdapterPosition()));
                        }

                    }
                }
            });
            itemView.setBackgroundColor(Color.WHITE);
        }

        public void setData(final SquareStickerGroupRes groupRes, int pos) {
            List<WBRes> list = groupRes.getList_res();

            if (mpagerorder * pagelen + pos < list.size()) {
                WBRes res = list.get(mpagerorder * pagelen + pos);
                if (res instanceof CollageStickerRes) {
                    CollageStickerRes uRes = (CollageStickerRes) res;
                    String imgFileName = uRes.getImageFileName();
                    LoadImg(mContext, groupRes.getGroup_name(), imgFileName, uRes.getPosition(), imageView_main);
                }
            }
        }




        /**
         * Cache root for page images: <external files dir>/Material/Stickers.
         */
        public String initOnLineStickersPath() {
            return LayoutUtils.concatStrings(mContext.getExternalFilesDir(null).getAbsolutePath(), "/Material/Stickers");
        }

        /**
         * The cached file is <root>/<groupName>/<position>, where position is the resource's own
         * value rather than the cell index. An existing file is decoded directly; otherwise the
         * image is downloaded to that same path and decoded from the path the listener reports.
         */
        public void LoadImg(final Context context, String groupName, String urlString, int position, final ImageView imageview) {

            try {
                // Resources without an image file name are skipped, leaving the cell's previous
                // image in place.
                if (urlString == null || urlString.isEmpty()) {
                    return;
                }
                File fileDir = new File(initOnLineStickersPath() + "/"
                        + groupName);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                File fX = new File(initOnLineStickersPath() + "/" + groupName
                        + "/" + position);
                if (fX.exists()) {
                    Bitmap bitmap = ub.BitmapLoader.decodeBitmap(mContext, fX.getAbsolutePath());
                    if (bitmap != null) {
                        // Every successful decode appends here, so rebinding the same cell adds
                        // another bitmap.
                        srcLists.add(bitmap);
                        imageview.setImageBitmap(bitmap);
                    }
                } else {
                    ImageDownloader downloader = ImageDownloader.getInstance();
                    String savePath = fileDir.getAbsolutePath() + "/" + position;
                    ImageDownloadListener listener = new ImageDownloadListener() {

                        @Override
                        public void imageDownloadFaile(Exception e) {

                        }

                        @Override
                        public void imageDownload(String s) {
                            Log.d("SSS", "s=" + s);
                            Bitmap bitmap = ub.BitmapLoader.decodeBitmap(mContext, s);
                            if (bitmap != null) {
                                srcLists.add(bitmap);
                                imageview.setImageBitmap(bitmap);
                            }
                        }
                    };
                    // The download runs on the downloader's executor service; the listener sets
                    // the image once the file path is reported, and a failure leaves the cell
                    // unchanged.
                    downloader.executorService.submit(new g(downloader, urlString, savePath, listener));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private onGridViewItemClikListener mListener;

    public void setOnGridViewItemClikListener(onGridViewItemClikListener listener) {
        this.mListener = listener;
    }

    public interface onGridViewItemClikListener {
        public void onClick(int position, WBRes res);
    }

    /**
     * Cells per page; also the multiplier for the page offset.
     */
    private int pagelen = 8;
    private List<Bitmap> srcLists = new ArrayList<>();
}
