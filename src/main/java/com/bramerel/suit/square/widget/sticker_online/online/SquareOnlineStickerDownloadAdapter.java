/*
 * Supplies the grid cells that preview every sticker of one online sticker group. The cell count
 * comes from the group's sticker number, and each cell loads a thumbnail URL built from the
 * group's thumbs prefix and the cell position. Glide fetches it with a placeholder and full disk
 * caching. Each cell view is inflated once and then reused through the view holder stored in its
 * tag.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.suit.square.R;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import display.DisplayUtil;

import app.color.LayoutUtils;


import org.obvivex.sysresource.resource.WBRes;

public class SquareOnlineStickerDownloadAdapter extends BaseAdapter {
    SquareStickerGroupRes mGroupRes;

    private Context mContext;

    public SquareOnlineStickerDownloadAdapter(Context context, SquareStickerGroupRes groupRes) {
        mContext = context;
        mGroupRes = groupRes;
    }

    @Override
    public int getCount() {
        // With no group the grid is empty, so getView's group check only matters after the group
        // has been set.
        if (mGroupRes != null) {
            return mGroupRes.getSticker_Num();
        } else {
            return 0;
        }
    }

    @Override
    public WBRes getItem(int position) {
        return mGroupRes.getList_res().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyViewHolder holder;
        // Sizing and margins are applied only when a cell is first inflated; reused cells keep
        // them. On a 1080 px wide screen a cell is 270×270 with a 45 px margin around the image.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.square_view_bg_grid_item, parent, false);
            holder = new MyViewHolder();
            holder.imageView_main = (ImageView) view.findViewById(R.id.img_main);
            holder.iv_bg = view.findViewById(R.id.iv_bg);
            int w = DisplayUtil.getScreenWidth(mContext);
            view.getLayoutParams().height = w / 4;
            view.getLayoutParams().width = w / 4;
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) holder.imageView_main.getLayoutParams();
            params.setMargins(w / 24, w / 24, w / 24, w / 24);

            FrameLayout.LayoutParams params_bg = (FrameLayout.LayoutParams) holder.iv_bg.getLayoutParams();
            params_bg.setMargins(10, 10, 10, 10);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
            // A reused cell may still show the previous sticker, so its bitmap is cleared before
            // the new load starts.
            holder.imageView_main.setImageBitmap(null);
        }

        if (mGroupRes != null) {
            int stickerNum = mGroupRes.getSticker_Num();
            String thumbs = mGroupRes.getThumbs();
            if (position < stickerNum) {
                // Sticker thumbnails are numbered from 1, so position 0 loads the thumbs prefix
                // plus "1.png" and position 4 loads the prefix plus "5.png".
                String url = LayoutUtils.newBuilder(thumbs).append(String.valueOf(position + 1))
                        .append(".png").toString();
                RequestBuilder mRequestBuilder = Glide.with(mContext).asBitmap().load(url);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.square_sticker_res_icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                mRequestBuilder.apply(options).into(holder.imageView_main);
            }
        }

        return view;
    }

    /**
     * Holds a cell's main image and background view so they are looked up only at inflation.
     */
    public class MyViewHolder {
        ImageView imageView_main;

        View iv_bg;
    }
}
