/*
 * Lays out a sticker library list as one flat RecyclerView sequence: a full-width banner header at
 * position 0, then, for each group, a full-width title row followed by that group's sticker tiles.
 * The constructor precomputes the title row positions, and getItemViewType, getJ and
 * onBindViewHolder all map list positions back to a group index or a sticker index from that
 * table. Sticker tiles index into the flat stickers list, so that list is expected to hold every
 * group's entries back to back in group order. Taps on tiles and banner pages both report a
 * stickers index to the registered listener and log a click event.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;


import com.applovin.impl.mediation.ads.e_2;
import com.bumptech.glide.Glide;
import com.bramerel.suit.square.R;
import com.bramerel.suit.square.view.FilterCircleIndicator;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import display.DisplayUtil;

import java.util.List;

public class LibSquareStickersAdapter extends RecyclerView.Adapter {
    private List<SquareStickerGroupRes> groups;
    private List<SquareStickerGroupRes> stickers;
    private Context mContext;
    private int mScreenW = 0;
    private onStickerGroupItemClickListener mListener = null;
    /**
     * List position of each group's title row, filled once in the constructor; later changes to
     * groups are not reflected here.
     */
    private int[] positions;
    public LibSquareStickersAdapter(Context mContext, List<SquareStickerGroupRes> groups, List<SquareStickerGroupRes> stickers) {
        this.mContext = mContext;
        this.groups = groups;
        this.stickers = stickers;

        mScreenW = DisplayUtil.getScreenWidth(mContext);

        // Each title sits one row after the previous title plus that group's entries. For group
        // sizes 3 and 2 this gives [1, 5]: header at 0, titles at 1 and 5, tiles at 2–4 and 6–7.
        positions = new int[groups.size()];
        for (int j = 0; j < positions.length; j++) {
            if (j == 0) {
                positions[j] = 1;
            } else {
                positions[j] = positions[j - 1] + groups.get(j - 1).getGroupresList().size() + 1;
            }
        }
    }


    @Override
    public int getItemCount() {
        if (groups == null || groups.size() <= 0) {
            return 0;
        }
        // One header row, one title per group and one tile per stickers entry; the total matches
        // the positions table only when stickers.size() equals the sum of the group list sizes.
        return groups.size() + stickers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the header, 2 a group title found by a linear scan of positions, and 1 any other
        // row, which is a sticker tile.
        if (position == 0) {
            return 0;
        }
        for (int j = 0; j < positions.length; j++) {
            if (positions[j] == position) {
                return 2;
            }
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.square_view_material_lib_header, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
            }
            return new HeaderViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.square_view_material_lib_title, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
            }
            return new GroupTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.square_view_item_lib_stickers, parent, false);
            return new MyViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // Subtracts the header and every title up to and including this tile's group. With
            // positions [1, 5], position 6 falls in group 1, so j becomes 2 and index is 6 - 2 - 1
            // = 3, the first sticker of the second group.
            int j = getJ(position) + 1;
            int index = position - j - 1;
            ((MyViewHolder) holder).setData(index);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setData();
        } else if (holder instanceof GroupTitleViewHolder) {
            int index = 0;
            for (int j = 0; j < positions.length; j++) {
                if (position == positions[j]) {
                    index = j;
                    break;
                }
            }
            ((GroupTitleViewHolder) holder).setData(index);
        }
    }

    /**
     * 上报点击统计事件
     */
    public void sendUmengClick(String name, String id) {
        // Sends the event with the given id and reuses the name as the third argument.
        e_2.logEventWithParam(name, id, name);
    }

    /**
     * @param position 列表中的位置
     * @return position 所在分组的下标，找不到时返回 -1
     */
    private int getJ(int position) {
        // Returns the last group whose title lies strictly before the position and before the next
        // title; header and title positions return -1 or the previous group, so only tile
        // positions are passed in.
        for (int j = 0; j < positions.length; j++) {
            if (position > positions[j]) {
                if (j == positions.length - 1) {
                    return j;
                }
                if (j < positions.length - 1 && position < positions[j + 1]) {
                    return j;
                }
            }
        }
        return -1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView download;
        private TextView name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            download = itemView.findViewById(R.id.download);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Tiles take half the screen width, so two fit per row in the staggered grid, and add
            // 31dp of height below the square image for the name row.
            layoutParams.width = mScreenW / 2;
            int by = DisplayUtil.dip2px(mContext, 31);

            layoutParams.height = layoutParams.width + by;
            itemView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = image.getLayoutParams();
            // The image is a square 15dp narrower than the tile; its layout params are changed in
            // place.
            layoutParams2.width = mScreenW / 2 - DisplayUtil.dip2px(mContext, 15);
            layoutParams2.height = layoutParams2.width;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is read at click time instead of being captured in setData,
                        // because bound holders can move; NO_POSITION means the holder is being
                        // removed or laid out.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            try {
                                int j = getJ(position) + 1;
                                int index = position - j - 1;
                                SquareStickerGroupRes intercativeStickers = stickers.get(index);
                                if (intercativeStickers != null) {
                                    sendUmengClick("stickers_lib_click",intercativeStickers.getGroup_name());
                                    mListener.onItemClick(index);
                                }
                            } catch (Exception ignored) {
                            }

                        }
                    }
                }
            });
        }

        public void setData(int index) {
            if (index < 0 || index >= stickers.size()) {
                return;
            }
            SquareStickerGroupRes intercativeStickers = stickers.get(index);
            String imageUrl;
            if (intercativeStickers != null) {
                try {
                    imageUrl = intercativeStickers.getImageUrl();
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.square_stickers_liblist_item_icon_default);
                    Glide.with(mContext).asBitmap().load(imageUrl).apply(requestOptions).into(image);

                    String group_name = intercativeStickers.getGroup_name();
                    // Upper-cases only the first character; an empty name throws
                    // StringIndexOutOfBoundsException, which the catch below swallows, leaving the
                    // text unchanged.
                    name.setText(group_name.substring(0, 1).toUpperCase() + group_name.substring(1));
                    // Status 0 shows the download icon and 2 the apply icon; any other status
                    // leaves the icon the view already had.
                    if (intercativeStickers.getOnline_status() == 0) {
                        download.setImageResource(R.drawable.material_download_icon);
                    } else if (intercativeStickers.getOnline_status() == 2) {
                        download.setImageResource(R.drawable.material_apply_icon);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout fl_banner;
        private ViewPager vp_banner;
        private FilterCircleIndicator indicator;
        LibSquareStickersBannerPagerAdapter mBannerAdapter;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            fl_banner = itemView.findViewById(R.id.fl_banner);
            vp_banner = itemView.findViewById(R.id.vp_banner);

            int bannerWidth = mScreenW - DisplayUtil.dip2px(mContext, 32);
            ViewGroup.LayoutParams bannerParams = fl_banner.getLayoutParams();
            // Keeps a 328:184 banner ratio across the screen width minus 32dp, e.g. a 984px width
            // gives 984 * 184 / 328 = 552px of height.
            bannerParams.height = bannerWidth * 184 / 328;

            indicator = itemView.findViewById(R.id.indicator);
        }

        public void setData() {
            // A new pager adapter is built from stickers on every bind, so banner pages follow the
            // list's current contents.
            mBannerAdapter = new LibSquareStickersBannerPagerAdapter(mContext, stickers);
            mBannerAdapter.setOnStickerGroupItemClickListener(new onStickerGroupItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mListener != null) {
                        // The banner adapter reports positions in the stickers list, not page
                        // numbers, so this lookup and the forwarded index match the tile click
                        // path.
                        sendUmengClick("stickers_banner_click",stickers.get(position).getGroup_name());
                        mListener.onItemClick(position);
                    }
                }
            });
            vp_banner.setAdapter(mBannerAdapter);
            vp_banner.setCurrentItem(0);
            vp_banner.setOffscreenPageLimit(3);

            // Must run after setAdapter so the indicator sees the pager with its page count.
            indicator.setViewPager(vp_banner, mBannerAdapter.getCount());

            vp_banner.setPageTransformer(true, new ViewPager.PageTransformer() {
                private static final float MIN_SCALE = 0.85f;
                private static final float MIN_ALPHA = 1f;

                @Override
                public void transformPage(@NonNull View view, float position) {
                    int pageWidth = view.getWidth();
                    int pageHeight = view.getHeight();
                    if (position < -1) {
                        // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        view.setAlpha(0f);
                    } else if (position <= 1) { // [-1,1]
                        // Modify the default slide transition to shrink the page as well
                        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                        if (position < 0) {
                            // Shifts shrunken side pages back toward the center by the horizontal
                            // margin minus half the vertical margin, in opposite directions on
                            // each side.
                            view.setTranslationX(horzMargin - vertMargin / 2);
                        } else {
                            view.setTranslationX(-horzMargin + vertMargin / 2);
                        }
                        // Scale the page down (between MIN_SCALE and 1)
                        view.setScaleX(scaleFactor);
                        view.setScaleY(scaleFactor);

                        // With MIN_ALPHA at 1 this always evaluates to 1, so pages in range stay
                        // fully opaque and only scale changes.
                        view.setAlpha(MIN_ALPHA +
                                (scaleFactor - MIN_SCALE) /
                                        (1 - MIN_SCALE) * (1 - MIN_ALPHA));
                    } else { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        view.setAlpha(0f);
                    }
                }
            });
        }
    }


    public class GroupTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView group_title;
        private ImageView group_icon;

        public GroupTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            group_icon = itemView.findViewById(R.id.sticker_group_icon);
            group_title = itemView.findViewById(R.id.group_name);
        }

        public void setData(int index) {
            // The index comes from matching the position against positions and defaults to 0 when
            // nothing matches.
            SquareStickerGroupRes group = groups.get(index);
            if (group == null) {
                return;
            }
            String groupName = group.getName();
            group_title.setText(groupName);
            String iconUrl = group.getIcon();
            group.getId();
            Glide.with(mContext).load(iconUrl).into(group_icon);
        }
    }

    /**
     * Receives an index into the stickers list, from both tile taps and banner page taps.
     */
    public interface onStickerGroupItemClickListener {
        void onItemClick(int position);
    }
    public void setOnStickerGroupItemClickListener(onStickerGroupItemClickListener listener) {
        mListener = listener;
    }
}
