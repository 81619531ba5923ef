/*
 * Backs a grid of thumbnail cells for the stickers of one online group. The count comes from the
 * group's sticker number. Each cell builds its thumbnail URL from the group's thumbs value and a
 * 1-based index, then loads it with Glide. Cells are squares a quarter of the screen wide and are
 * recycled through the holder stored in the view tag.
 */
package com.miribex.stylephotocollage.widget.sticker_online.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.widget.sticker_online.scrollviewPager.GroupRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import display.DisplayUtil;

import app.color.LayoutUtils;


import org.obvivex.sysresource.resource.WBRes;

public class OnlineDownloadAdapter extends BaseAdapter {
    private Context mContext;
    GroupRes mGroupRes;

    public OnlineDownloadAdapter(Context context, GroupRes onlineBgRes) {
        this.mContext = context;
        this.mGroupRes = onlineBgRes;
    }

    @Override
    public int getCount() {
        if (mGroupRes != null) {
            // The count comes from the declared sticker number, not from list_res, so getItem
            // holds only while list_res has at least that many entries.
            return mGroupRes.getSticker_Num();
        }
        return 0;
    }

    @Override
    public WBRes getItem(int position) {
        // Entries of list_res are cast to WBRes; with a null group, this throws.
        return (WBRes) mGroupRes.getList_res().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_bg_grid_item, parent, false);
            holder = new MyViewHolder();
            holder.imageView_main = (ImageView) convertView.findViewById(R.id.img_main);
            holder.iv_bg = convertView.findViewById(R.id.iv_bg);

            int width = DisplayUtil.getScreenWidth(mContext);
            // The cell is a square a quarter of the screen wide, and the main image is inset by a
            // sixth of that on each side. On a 1080 px screen, the cell is 270 px and the inset 45
            // px, leaving a 180 px image.
            convertView.getLayoutParams().height = width / 4;
            convertView.getLayoutParams().width = width / 4;

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.imageView_main.getLayoutParams();
            int p = (width / 24);
            lp.setMargins(p, p, p, p);

            lp = (FrameLayout.LayoutParams) holder.iv_bg.getLayoutParams();
            // The background view gets a fixed 10 px inset, whatever the screen size.
            lp.setMargins(10, 10, 10, 10);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
            // Clears the recycled cell's old thumbnail before the new load starts.
            holder.imageView_main.setImageBitmap(null);
        }
        if (mGroupRes != null) {
            int myNum = mGroupRes.getSticker_Num();
            String url_temp = mGroupRes.getThumbs();
            if (position < myNum) {
                // Thumbnail names are 1-based: position 0 loads the thumbs value followed by
                // 1.png.
                String url = LayoutUtils.newBuilder(url_temp).append(String.valueOf(position + 1)).append(".png").toString();
                RequestBuilder requestBuilder = Glide.with(mContext).load(url);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.stickers_liblist_item_icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.apply(options).into(holder.imageView_main);
            }
        }

        return convertView;
    }

    public class MyViewHolder {
        ImageView imageView_main;
        View iv_bg;
    }
}
