/*
 * Adapter for sticker group icons, backed by the shared BestStickerGroupManager, whose list order
 * gives each position. getView binds an icon bitmap and shows the mask overlay only at the
 * selected position, and keeps each holder it creates so that dispose can recycle their bitmaps.
 * setSelectpos moves the mask at once when that row has been bound, then recycles the tracked
 * bitmaps and asks for a rebind.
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
import java.util.HashMap;
import java.util.List;

public class BestStickerGroupAdapter extends BaseAdapter {

    public static class Holder {
        public ImageView imageView;
        public ImageView mask;
        public View ly_image;

        /**
         * Clears the view's image before recycling the bitmap that was in it, so the view does not
         * keep the recycled bitmap. It assumes any drawable on the view is a BitmapDrawable; the
         * cast fails otherwise.
         */
        private void recycleImageView(ImageView imageView) {
            if (imageView != null) {
                Drawable d = imageView.getDrawable();
                if (imageView != null)
                    imageView.setImageBitmap(null);
                if (d != null) {
                    BitmapDrawable bd = (BitmapDrawable) d;
                    bd.setCallback(null);
                    if (bd != null) {
                        Bitmap b = bd.getBitmap();
                        if (b != null && !b.isRecycled()) {
                            b.recycle();
                        }
                    }
                }
            }
        }

        public void dispose() {
            recycleImageView(imageView);
            recycleImageView(mask);
        }
    }

    /**
     * Points to the mask of the row last shown as selected; setSelectpos hides it when the
     * selection moves.
     */
    ImageView mCurSelectedItem;
    private BestStickerGroupManager groupManager;
    private Context mContext;
    private int selectPos = 0;
    private List<Holder> holderList;
    /**
     * Holds the last view bound for each position, so setSelectpos can reach a row without a
     * rebind. Entries are overwritten and never removed.
     */
    HashMap<Integer, View> posViewMap = new HashMap<Integer, View>();

    public BestStickerGroupAdapter(Context context) {
        groupManager = BestStickerGroupManager.getSingletManager(context);
        holderList = new ArrayList<Holder>();
        mContext = context;
    }

    /**
     * Recycles the bitmaps of every tracked holder and empties the list. notifyDataSetChanged
     * should follow so rows are bound again, as setSelectpos does.
     */
    public void dispose() {
        if (holderList != null && holderList.size() > 0) {
            for (int i = 0; i < holderList.size(); i++) {
                holderList.get(i).dispose();
            }
            holderList.clear();
        }
    }


    @Override
    public int getCount() {
        if (groupManager != null)
            return groupManager.getCount();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (groupManager != null)
            return groupManager.getRes(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectpos() {
        return selectPos;
    }

    /**
     * holder.dispose runs on every bind, new or reused, so a reused row frees its old icon before
     * the new one is set. Example: with selectPos 2, position 2 shows its mask and becomes
     * mCurSelectedItem, while positions 0 and 1 hide theirs.
     */
    @Override
    public View getView(int position, View _convertView, ViewGroup parent) {

        View convertView = _convertView;
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.sticker_group_item, parent, false);
            holder = new Holder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_sticker_item);
            holder.mask = (ImageView) convertView.findViewById(R.id.img_mask);
            holder.ly_image = convertView.findViewById(R.id.ly_image);

            convertView.setTag(holder);
            // A holder is tracked only when its row is inflated, not when a view is reused.
            holderList.add(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A reused view with no Holder tag yields null.
        if (holder == null) {
            return null;
        } else {
            holder.dispose();
        }

        if (groupManager != null) {
            holder.imageView.setImageBitmap(groupManager.getRes(position).getIconBitmap());
        }

        if (position == selectPos) {
            holder.mask.setVisibility(View.VISIBLE);
            mCurSelectedItem = holder.mask;
        } else {
            holder.mask.setVisibility(View.INVISIBLE);
        }
        posViewMap.put(position, convertView);
        return convertView;
    }

    /**
     * Example: moving from 0 to 3 while row 3 is bound hides row 0's mask and shows row 3's at
     * once. If row 3 was never bound, only selectPos changes here. Either way the tracked bitmaps
     * are then recycled, and the data change rebinds the rows with fresh icons.
     */
    public void setSelectpos(int selectpos) {
        this.selectPos = selectpos;
        View selectView = posViewMap.get(selectpos);
        if (selectView != null) {
            Holder holder = (Holder) selectView.getTag();
            ImageView selectImagev = holder.mask;
            if (selectImagev != mCurSelectedItem) {
                if (mCurSelectedItem != null) {
                    mCurSelectedItem.setVisibility(View.INVISIBLE);
                    mCurSelectedItem.invalidate();
                }
                mCurSelectedItem = selectImagev;
            }
            if (mCurSelectedItem != null) {
                mCurSelectedItem.setVisibility(View.VISIBLE);
                mCurSelectedItem.invalidate();
            }
        }
        dispose();
        notifyDataSetChanged();
    }
}
