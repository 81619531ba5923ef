/*
 * Shows the sticker groups as a list of icon cells and tracks one selected position. Each bind
 * picks an icon loader from the group's GroupType and whether it has stickers. Asset icons are
 * decoded with BitmapLoader and tracked in srcList so dispose can recycle them. SD card and online
 * icons go through Glide. A click first notifies the listener, then moves the selection, which
 * redraws only the old and new rows.
 */
package com.bramerel.suit.square.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.suit.square.R;

import java.util.ArrayList;
import java.util.List;

import bitmap.BitmapLoader;

/**
 * 贴纸界面内的listview adapter
 */
public class SquareStickerGroupViewAdapter extends RecyclerView.Adapter<SquareStickerGroupViewAdapter.MyViewHolder> {
    //选中的 item 位置
    private int selectedPos = 0;
    /**
     * lastPos holds the previous selection only so its row can be refreshed when the selection
     * moves.
     */
    private int lastPos = 0;
    //资源
    private List<SquareStickerGroupRes> groupRes;
    //Context
    private Context mContext;


    //item 按钮的点击事件
    private onGroupItemClikListener myListener;
    /**
     * Asset icon bitmaps from setData. A holder's previous asset bitmap is dropped when it
     * binds a new one.
     */
    private List<Bitmap> srcList = new ArrayList<>();

    //初始化 Adapter，并填入 Context、List<SquareStickerGroupRes>
    public SquareStickerGroupViewAdapter(Context context, List<SquareStickerGroupRes> list) {
        //指定好 Context
        mContext = context;
        //准备好list，指得执行的时候就准备好
        groupRes = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view，inflate()加载xml
        View view = LayoutInflater.from(mContext).inflate(R.layout.square_view_bg_group_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Every tracked asset bitmap is recycled in place, so call this only once the views showing
     * these icons are no longer drawn.
     */
    public void dispose() {
        if (srcList != null && srcList.size() > 0) {
            for (int i = 0; i < srcList.size(); i++) {
                Bitmap bitmap = srcList.get(i);
                if (bitmap != null) {
                    bitmap.recycle();
                }

            }
            srcList.clear();
        }

    }

    /**
     * A null or empty group list yields zero rows.
     */
    @Override
    public int getItemCount() {
        //判断资源是否存在，存在的话获得数量
        if (groupRes != null && groupRes.size() > 0) {
            return groupRes.size();
        } else {
            //如果资源不存在，则返回0
            return 0;
        }
    }


    /**
     * 将资源与子view绑定
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(groupRes, position);
    }

    /**
     * 分组列表项的 ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView_main, view_tag_select_bottom;
        FrameLayout ly_root_container;
        /**
         * assetBitmap is the asset icon this holder last bound, kept so it can be recycled when
         * the holder rebinds to a different one.
         */
        Bitmap assetBitmap;

        int screenwidth;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView_main = itemView.findViewById(R.id.img_main);
            ly_root_container = itemView.findViewById(R.id.ly_root_container);
            view_tag_select_bottom = itemView.findViewById(R.id.view_tag_select_bottom);
            //cliklistener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Clicks that arrive while the holder has no adapter position, for instance
                    // during removal, are ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        //Listener不为空
                        if (myListener != null) {
                            //执行点击事件
                            myListener.onClick(position);
                        }
                        setSelectedPos(position);
                    }
                }
            });
        }

        public void setData(List<SquareStickerGroupRes> list, int pos) {
            if (list != null && list.size() != 0) {
                if (pos >= 0 && pos < list.size()) {
                    SquareStickerGroupRes res = list.get(pos);
                    if (res != null) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView_main.getLayoutParams();
                        layoutParams.setMargins(screenwidth / 24, screenwidth / 72, screenwidth / 24, screenwidth / 72);

                        // The branch depends on whether the group has stickers: with stickers,
                        // only ASSERT and SDCARD load an icon; without, only ONLINE does.
                        if (res.getList_res() != null && res.getList_res().size() > 0) {
                            if (res.getGroupType() == SquareStickerGroupRes.GroupType.ASSERT) {
                                Bitmap bitmap = null;
                                if (res.getIconFileName() != null) {
                                    bitmap = BitmapLoader.loadAssetBitmap(mContext.getResources(), res.getIconFileName());
                                }
                                if (bitmap != null) {
                                    // Recycled bitmaps are never tracked, so dispose doesn't
                                    // recycle them a second time.
                                    if (!bitmap.isRecycled()) {
                                        srcList.add(bitmap);
                                    }
                                }
                                // The new bitmap goes into the view before the old one is
                                // recycled, so the ImageView never holds a recycled bitmap.
                                imageView_main.setImageBitmap(bitmap);
                                // When the same bitmap object comes back it is kept; otherwise the
                                // old one leaves srcList and is recycled.
                                if (assetBitmap != null && assetBitmap != bitmap) {
                                    srcList.remove(assetBitmap);
                                    assetBitmap.recycle();
                                }
                                assetBitmap = bitmap;
                            } else if (res.getGroupType() == SquareStickerGroupRes.GroupType.SDCARD) {
                                Glide.with(mContext).load(res.getIconFileName()).into(imageView_main);
                            }
                        } else {
                            if (res.getGroupType() == SquareStickerGroupRes.GroupType.ONLINE) {
                                Glide.with(mContext).load(res.getIconFileName()).into(imageView_main);
                            }
                        }
                        // Only the background colour marks the selection; the bottom tag is
                        // INVISIBLE in both states.
                        if (selectedPos == pos) {
                            ly_root_container.setBackgroundColor(Color.parseColor("#1B1B1B"));
                            view_tag_select_bottom.setVisibility(View.INVISIBLE);
                        } else {
                            ly_root_container.setBackgroundColor(Color.parseColor("#222222"));
                            view_tag_select_bottom.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Choosing the current position again does nothing. Otherwise both rows are rebound: with 2
     * selected, tapping 5 sets lastPos to 2 and selectedPos to 5, then refreshes rows 2 and 5.
     */
    public void setSelectedPos(int position) {
        if (selectedPos == position) {
            return;
        }
        lastPos = selectedPos;
        selectedPos = position;
        notifyItemChanged(lastPos);
        notifyItemChanged(selectedPos);
    }

    public interface onGroupItemClikListener {
        void onClick(int position);
    }

    /**
     * 点击回调函数
     */
    public void setOnGroupItemClikListener(onGroupItemClikListener listener) {
        myListener = listener;
    }
}
