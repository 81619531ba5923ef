/*
 * Feeds one sticker group's thumbnails into a grid, with items coming from the sticker manager for
 * the current mode. Each created row holder is remembered, so `dispose` can recycle every bitmap
 * the grid is showing. The mode defaults to `STICKER1` until `setStickerMode` swaps in a manager
 * for another group.
 */
package com.miribex.instaboxsnap.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miribex.styleinstaboxsnap.R;

import java.util.ArrayList;
import java.util.List;

public class BestStikcerAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The starting mode decides which manager the constructor builds, before any call to
     * `setStickerMode`.
     */
    private BestStickerModeManager.StickerMode mStickerMode = BestStickerModeManager.StickerMode.STICKER1;

    /**
     * Holds every holder ever created, not only the visible ones; it is cleared only by `dispose`.
     */
    private List<Holder> holderList;

    private BestStickerManager mManager;

    public BestStikcerAdapter(Context context) {

        mContext = context;
        holderList = new ArrayList<Holder>();
        // Can return null, and the count and view code check for that case.
        mManager = BestStickerModeManager.getStickerImageManager(mContext, mStickerMode);

    }

    @Override
    public int getCount() {
        if (mManager != null)
            return mManager.getCount();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public BestStickerModeManager.StickerMode getStickerMode() {

        return mStickerMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sticker_item, parent, false);
            holder = new Holder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_item);
            convertView.setTag(holder);
            holderList.add(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Recycles the bitmap left by the previous position before loading the new one, so a
        // reused row does not keep a stale bitmap in memory. Each call loads a fresh bitmap from
        // the assets.
        holder.dispose();

        if (mManager != null) {
            holder.imageView.setImageBitmap(mManager.getRes(position).getIconBitmap());
        }
        return convertView;
    }

    /**
     * After this every tracked image view is blank. Rows that are shown again get a new bitmap
     * from `getView`.
     */
    public void dispose() {
        if (holderList != null && holderList.size() > 0) {
            for (int i = 0; i < holderList.size(); i++) {
                holderList.get(i).dispose();
            }
            holderList.clear();
        }
    }

    /**
     * Replaces the manager, but the grid shows the new group only when its views are rebuilt.
     */
    public void setStickerMode(BestStickerModeManager.StickerMode stickerMode) {

        mStickerMode = stickerMode;
        mManager = BestStickerModeManager.getStickerImageManager(mContext, mStickerMode);
    }

    public static class Holder {
        public ImageView imageView;

        private Holder() {
        }

        /**
         * The view is cleared before its bitmap is recycled, so it never draws a recycled bitmap.
         * The cast assumes the view only ever holds a `BitmapDrawable`, as `getView` sets it.
         */
        private void recycleImageView(ImageView imageView) {
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                imageView.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bitmapDrawable.setCallback(null);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if ((bitmap != null) && (!bitmap.isRecycled()))
                        bitmap.recycle();
                }
            }
        }

        public void dispose() {
            recycleImageView(imageView);
        }
    }
}
