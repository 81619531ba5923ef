/*
 * Binds a list of sticker resources to rows built from view_list_downl_item, each with an icon, a
 * name and a download or delete button chosen by showMode. The adapter has no constructor:
 * activity, storeActivity, holders and showMode must be set before the first getView, because
 * getView uses the context and adds to holders, and clicks read storeActivity. Icons already
 * loaded are shown directly; others are downloaded with a callback tied to the row's holder.
 */
package org.obvivex.onlinestore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.material.MaterialRes;
import display.DisplayUtil;

import org.obvivex.onlinestore.R;
import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity;

import resource.ResourceList;

public final class StickerListAdapter extends BaseAdapter{
    public OnlineStickerStoreActivity activity;
    public ArrayList holders;
    public ResourceList dataSource;
    public OnlineStickerStoreActivity storeActivity;
    public OnlineStickerStoreActivity.ShowListMode showMode;

    /**
     * Rows themselves never take list clicks; only the button inside each row reacts, through
     * StickerDownloadClickListener.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean isEnabled(int position) {
        return false;
    }

    public int getCount() {
        return this.dataSource != null?this.dataSource.resList.size():0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineStickerStoreActivity context = this.activity;
        StickerItemHolder holder;
        if(convertView == null) {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_list_downl_item, null);
            // Width is the screen minus 40 dp, and height is the screen minus 10 dp divided by
            // 1.6; if dip2px maps 40 and 10 dp to 120 and 30 px on a 1080 px screen, rows are 960
            // by 656 px.
            convertView.setLayoutParams(new AbsListView.LayoutParams(DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 40.0F),
                    (int)((float)(DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10.0F)) / 1.6F)));
            holder = new StickerItemHolder();
            holder.bgImage = (ImageView)convertView.findViewById(R.id.down_bg_img);
            holder.nameText = (TextView)convertView.findViewById(R.id.down_text);
            holder.downloadButton = convertView.findViewById(R.id.down_download_btn);
            holder.btnImage = (ImageView)convertView.findViewById(R.id.down_download_btn_img);
            convertView.setTag(holder);
            this.holders.add(holder);
        } else {
            holder = (StickerItemHolder)convertView.getTag();
            // Frees the bitmaps left from the resource this row showed before.
            StickerItemHolder.recycleImage(holder.bgImage);
            StickerItemHolder.recycleImage(holder.btnImage);
        }

        if(this.dataSource != null) {
            MaterialRes res = (MaterialRes)this.dataSource.getRes(position);
            holder.nameText.setText(res.getName());
            holder.downloadButton.setOnClickListener(new StickerDownloadClickListener( this, res));
            // Any showMode other than noDownload gets the delete image, matching the click
            // listener, which asks for confirmation in that mode.
            if(this.showMode == OnlineStickerStoreActivity.ShowListMode.noDownload) {
                holder.btnImage.setBackgroundResource(R.drawable.img_sticker_download);
            } else {
                holder.btnImage.setBackgroundResource(R.drawable.img_sticker_delete);
            }

            Bitmap iconBitmap = res.getIconBitmap();
            // A recycled icon is treated like a missing one and is downloaded again.
            if(iconBitmap != null && !iconBitmap.isRecycled()) {
                if(holder.bgImage != null) {
                    StickerItemHolder.recycleImage(holder.bgImage);
                    StickerItemHolder.recycleImage(holder.btnImage);
                    holder.bgImage.setImageBitmap(iconBitmap);
                }
            } else {
                res.downloadIcon(context, new IconCallback(holder, context, res));
            }
        }

        return convertView;
    }
}
