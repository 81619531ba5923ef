/*
 * Backs the settings DragListView with two lists shared with the fragment: the groups and their
 * sort ids. getView shows the capitalised group name and a Glide thumbnail, and wires a delete
 * button that asks for confirmation first. Delete and exchange change both lists at the same index
 * and write the new order to the manager as ";id1;id2;". They also update the manager's own group
 * state and mark userHasOp, which the fragment checks on exit.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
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


import com.bramerel.suit.square.R;
import com.bramerel.suit.square.widget.sticker_online.SquareStickersManager;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import java.util.Collections;
import java.util.List;

public class LibSquareStickersSettingAdapter extends BaseAdapter {

    private Context mContext = null;
    /**
     * The same list object the fragment built, so removals and swaps here show up there too.
     */
    private List<SquareStickerGroupRes> sdcardList;
    private SquareStickersManager mStickersManager;
    /**
     * Index-aligned with sdcardList for the groups it holds; saved ids of missing groups may
     * follow at the end.
     */
    private List<String> sortNames;
    private boolean userHasOp = false;

    public LibSquareStickersSettingAdapter(Context context, List<SquareStickerGroupRes> sdcardList,
                                           List<String> sortNames) {
        this.mContext = context;
        this.sdcardList = sdcardList;
        this.sortNames = sortNames;
        mStickersManager = SquareStickersManager.getInstance(mContext);
    }


    @Override
    public int getCount() {
        return sdcardList != null ? sdcardList.size() : 0;
    }

    @Override
    public SquareStickerGroupRes getItem(int position) {
        // Positions past the end return null instead of throwing.
        return getCount() > position ? sdcardList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and caches the child views only for a new row; recycled rows reuse the
        // ViewHolder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.square_item_stickers_setting, null, false);
            viewHolder = new ViewHolder();
            viewHolder.mainImage = convertView.findViewById(R.id.stickers_image);
            viewHolder.nameText = convertView.findViewById(R.id.stickers_name);
            viewHolder.sortView = convertView.findViewById(R.id.sort);
            viewHolder.deleteView = convertView.findViewById(R.id.delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SquareStickerGroupRes resItem = getItem(position);
        if (resItem != null) {
            String nameStr = resItem.getGroup_name();
            // Uppercases only the first letter, so "animals" is shown as "Animals".
            viewHolder.nameText.setText(nameStr.substring(0,1).toUpperCase()+nameStr.substring(1));
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mContext).setTitle("Tips").setMessage("Are you sure to delete this sticker?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    userHasOp = true;
                                    // The index is looked up when Yes is pressed, because drags or
                                    // other deletes may have moved the item since the row was
                                    // bound.
                                    int currentIndex = sdcardList.indexOf(resItem);
                                    if (currentIndex == -1) {
                                        return;
                                    }
                                    sdcardList.remove(currentIndex);
                                    // Removing the same index from sortNames keeps the two lists
                                    // aligned.
                                    deleteSomeName(currentIndex);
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
            RequestOptions options = new RequestOptions();
            // The default icon shows while the image loads.
            options = options.placeholder(R.drawable.square_stickers_liblist_item_icon_default);
            Glide.with(mContext).asBitmap().load(resItem.getImageUrl()).apply(options).into(viewHolder.mainImage);
        }
        return convertView;
    }

    public class ViewHolder {
        ImageView mainImage;
        TextView nameText;
        FrameLayout sortView, deleteView;
    }

    /**
     * Positions become items and then list indexes; a position past the end gives a null item, and
     * in that case nothing is swapped and false is returned. Exchanging 0 and 2 in [a,b,c] gives
     * [c,b,a], swaps the ids the same way and saves the new order.
     */
    public boolean exchange(int oldPos, int newPos) {
        boolean isSuccess = false;
        try {
            userHasOp = true;
            SquareStickerGroupRes fromItem = getItem(oldPos);
            SquareStickerGroupRes toItem = getItem(newPos);
            int fromIndex = sdcardList.indexOf(fromItem);
            int toIndex = sdcardList.indexOf(toItem);
            if (fromIndex != -1 && toIndex != -1) {
                Collections.swap(sdcardList, fromIndex, toIndex);
                mStickersManager.exchangeBarDataPosition(fromItem, toItem);
                exchangeNames(fromIndex, toIndex);
                isSuccess = true;
            }
        } catch (Exception e) {
        }
        if (isSuccess) {
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
        return isSuccess;
    }

    /**
     * Does nothing if either index is outside sortNames. Ids [x,y] are saved as ";x;y;", the
     * format initSdOnLineData strips and splits.
     */
    public void exchangeNames(int pos1, int pos2) {
        if (sortNames != null && pos1 < sortNames.size() && pos2 < sortNames.size()) {
            try {
                Collections.swap(sortNames, pos1, pos2);
                StringBuffer tempSb = new StringBuffer();
                tempSb.append(";");
                for (String name1 : sortNames) {
                    tempSb.append(name1);
                    tempSb.append(";");
                }
                mStickersManager.setStickersSortString(tempSb.toString());
            } catch (Exception e) {
            }
        }
    }

    public void deleteSomeName(int pos) {
        if (sortNames != null && pos < sortNames.size()) {
            try {
                sortNames.remove(pos);
                // When the last id is removed, an empty string is saved, which initSdOnLineData
                // reads as having no saved order.
                if (sortNames.size() > 0) {
                    StringBuffer tempSb = new StringBuffer();
                    tempSb.append(";");
                    for (String name2 : sortNames) {
                        tempSb.append(name2);
                        tempSb.append(";");
                    }
                    mStickersManager.setStickersSortString(tempSb.toString());
                } else {
                    mStickersManager.setStickersSortString("");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Read by the settings fragment in onDestroyView to decide whether to refresh bar data.
     */
    public boolean isUserHasOp() {
        return userHasOp;
    }
}
