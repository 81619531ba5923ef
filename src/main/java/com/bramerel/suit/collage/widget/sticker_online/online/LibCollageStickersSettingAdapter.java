/*
 * Binds the sticker group rows of the settings screen and handles their drag swaps and deletes. It
 * keeps the same two list objects the caller passes in: sdcardList of groups and sortNames of ids,
 * kept in step by index. Every swap or delete changes both lists and writes sortNames back to
 * CollageStickersManager as ;id1;id2; text. The manager is also told of each swap and delete, and
 * userHasOp records that one happened so the caller can refresh bar data later.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickersManager;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import java.util.Collections;
import java.util.List;

public class LibCollageStickersSettingAdapter extends BaseAdapter {
    private Context mContext;
    private List<SquareStickerGroupRes> sdcardList;
    private List<String> sortNames;
    private CollageStickersManager mStickersManager;
    /**
     * Set true on any swap attempt or confirmed delete, and never cleared.
     */
    private boolean userHasOp = false;

    public LibCollageStickersSettingAdapter(Context context, List<SquareStickerGroupRes> sdList, List<String> names) {
        mContext = context;
        sdcardList = sdList;
        sortNames = names;
        mStickersManager = CollageStickersManager.getInstance(mContext);
    }

    /**
     * Removes the id at position and saves the rest; for example, a, b, c minus index 1 saves
     * ;a;c;. An emptied list saves an empty string. Positions past the end are ignored, and
     * exceptions, such as one from a negative index, are swallowed.
     */
    public void deleteSomeName(int position) {
        if (sortNames == null) {
            return;
        }

        if (position >= sortNames.size()) {
            return;
        }

        try {
            sortNames.remove(position);
            if (sortNames.size() > 0) {
                StringBuffer sf = new StringBuffer();
                sf.append(";");
                for (String item : sortNames) {
                    sf.append(item).append(";");
                }
                mStickersManager.setStickersSortString(sf.toString());
            } else {
                mStickersManager.setStickersSortString("");
            }

        } catch (Exception e) {
        }
    }

    /**
     * Swaps two rows for the drag list and reports success. getItem gives null past the end, and
     * indexOf(null) then returns -1 unless the list holds a null, so res stays false.
     */
    public boolean exchange(int from, int to) {
        boolean res = false;
        try {
            // Set before the swap is tried, so even a failed attempt counts as a user change.
            userHasOp = true;
            SquareStickerGroupRes group1 = getItem(from);
            SquareStickerGroupRes group2 = getItem(to);
            //判断存在的前提
            int pos1 = sdcardList.indexOf(group1);
            int pos2 = sdcardList.indexOf(group2);
            if (pos1 != -1 && pos2 != -1) {
                Collections.swap(sdcardList, pos1, pos2);
                // The manager receives the groups themselves, while the names are swapped at the
                // same indices as sdcardList.
                mStickersManager.exchangeBarDataPosition(group1, group2);
                exchangeNames(pos1, pos2);
                res = true;
            }

        } catch (Exception e) {
            return res;
        }
        if (res) {
            try {
                // Redraws only after a successful swap; an exception here still returns true.
                notifyDataSetChanged();
            } catch (Exception e) {
                return res;
            }
        }
        return res;
    }

    public void exchangeNames(int pos1, int pos2) {
        if (sortNames == null) {
            return;
        }
        // Out-of-range indices leave both the names and the saved order untouched. Example: a, b,
        // c swapped at 0 and 2 saves ;c;b;a;.
        if ((pos1 >= sortNames.size()) || (pos2 >= sortNames.size())) {
            return;
        }

        try {
            Collections.swap(sortNames, pos1, pos2);
            StringBuffer sf = new StringBuffer();
            sf.append(";");
            for (String item : sortNames) {
                sf.append(item).append(";");
            }
            mStickersManager.setStickersSortString(sf.toString());

        } catch (Exception e) {

        }

    }

    @Override
    public int getCount() {
        if (sdcardList != null) {
            return sdcardList.size();
        } else {
            return 0;
        }
    }

    @Override
    public SquareStickerGroupRes getItem(int position) {
        // Positions from getCount upward give null, which getView skips and exchange treats as not
        // found.
        if (position < getCount()) {
            return sdcardList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Each row view is inflated once, and its children are cached in a ViewHolder tag for
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collage_item_stickers_setting, null, false);
            holder = new ViewHolder();
            holder.mainImage = (ImageView) convertView.findViewById(R.id.stickers_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.stickers_name);
            holder.sortView = (FrameLayout) convertView.findViewById(R.id.sort);
            holder.deleteView = (FrameLayout) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SquareStickerGroupRes resItem = (SquareStickerGroupRes) getItem(position);
        if (resItem != null) {
            String nameShow = resItem.getGroup_name();
            // Only the first letter is upper-cased; for example, hearts shows as Hearts.
            nameShow = nameShow.substring(0, 1).toUpperCase() + nameShow.substring(1);
            holder.nameText.setText(nameShow);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mContext).setTitle("Tips")
                            .setMessage("Are you sure to delete this sticker?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            userHasOp = true;
                            // The index is looked up when the delete is confirmed, because rows
                            // may have moved since this view was bound.
                            int pos = sdcardList.indexOf(resItem);
                            if (pos == -1) {
                                return;
                            }
                            sdcardList.remove(pos);
                            // Removes the id at the same index, which works because the two lists
                            // are kept in step.
                            deleteSomeName(pos);
                            //在删除的操作去从本地的SD卡去除贴纸的资源，又再去往在线的状态
                            mStickersManager.deleteStickersByName(resItem.getUniqid());
                            mStickersManager.changeSDStateToNet(resItem);
                            mStickersManager.updateLibPos(resItem);

                            notifyDataSetChanged();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
            });

            // The group image is loaded as a bitmap, with the default library icon shown until it
            // arrives.
            RequestBuilder requestBuilder = Glide.with(mContext).asBitmap().load(resItem.getImageUrl());
            RequestOptions options = new RequestOptions().placeholder(R.drawable.stickers_liblist_item_icon_default);
            requestBuilder.apply(options).into(holder.mainImage);
        }


        return convertView;
    }

    /**
     * Child views cached per row: the image, the name, the sort handle and the delete button.
     */
    public class ViewHolder {
        ImageView mainImage;
        TextView nameText;
        FrameLayout sortView;
        FrameLayout deleteView;
    }

    /**
     * Read when the settings screen's view is destroyed, to decide whether bar data is refreshed.
     */
    public boolean isUserHasOp() {
        return userHasOp;
    }
}
