/*
 * Lays out an online sticker library in a staggered grid: adapter position 0 is a full-width
 * banner header, then each group gets a full-width title row followed by its stickers. The
 * constructor stores in positions the adapter position of each group's title. getItemViewType,
 * onBindViewHolder and the item click handler all use that array to map an adapter position back
 * to a group, or to a flat index into stickers. Grid taps and banner taps both log an event
 * through sendUmengClick and hand the listener an index into stickers.
 */
package com.miribex.stylephotocollage.widget.sticker_online.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.widget.sticker_online.scrollviewPager.FilterCircleIndicator;
import com.miribex.stylephotocollage.widget.sticker_online.scrollviewPager.GroupRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.suit.square.widget.sticker_online.StickerConfig;

import display.DisplayUtil;

import java.io.File;
import java.util.List;

public class LibStickersAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<GroupRes> groups;
    private List<GroupRes> stickers;
    /**
     * Adapter position of each group's title row, in ascending order. It is built once in the
     * constructor, so later changes to the groups list are not reflected here.
     */
    private int[] positions;
    private int mScreenW = 0;
    /**
     * Receives the flat stickers index of a tapped grid item or banner page; while it is null,
     * taps are ignored.
     */
    private onStickerGroupItemClickListener mListener = null;

    public LibStickersAdapter(Context context, List<GroupRes> groups, List<GroupRes> stickers) {
        mContext = context;
        this.groups = groups;
        this.stickers = stickers;
        mScreenW = DisplayUtil.getScreenWidth(context);
        // The header takes position 0, so group 0's title sits at 1, and each later title comes
        // after the previous title plus that group's items. With groups of 3 and 2 stickers,
        // positions becomes [1, 5], and the items occupy 2 to 4 and 6 to 7.
        positions = new int[groups.size()];
        for (int i = 0; i < positions.length; i++) {
            if (i == 0) {
                positions[i] = 1;
            } else {
                positions[i] = positions[i - 1] + groups.get(i - 1).getGroupresList().size() + 1;
            }
        }
    }

    /**
     * Scans in order for the group whose title lies strictly before position and whose next title,
     * if there is one, lies strictly after it. With positions [1, 5], position 3 gives 0 and
     * position 7 gives 1. Position 0 and any title position return -1.
     */
    private int getGroupIndex(int position) {
        for (int i = 0; i < positions.length; i++) {
            if (position > positions[i]) {
                if (i == positions.length - 1) {
                    return i;
                }
                if (position < positions[i + 1]) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The count lines up with positions only while stickers holds one entry per item across
        // all groups' lists, in group order. An empty or null groups list shows nothing, not even
        // the header.
        if (groups != null && groups.size() > 0) {
            return groups.size() + 1 + stickers.size();
        } else {
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            //头部
            return 0;
        }

        // A position equal to any title entry is a title row; every other position after the
        // header is a sticker cell.
        for (int pos : positions) {
            if (pos == position) {
                return 2;
            }
        }

        return 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            int groupIndex = getGroupIndex(position);
            // Subtracts the header and the groupIndex + 1 titles before this item. With positions
            // [1, 5], position 6 gives 6 - 1 - 2 = 3, the first sticker of group 1 after group 0's
            // indexes 0 to 2.
            int stickerIndex = position - groupIndex - 2;
            ((MyViewHolder) holder).setData(stickerIndex);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setData();
        } else if (holder instanceof GroupTitleViewHolder) {
            // An exact match against positions picks the title's group; if nothing matches, 0 is
            // used.
            int groupIndex = 0;
            for (int i = 0; i < positions.length; i++) {
                if (position == positions[i]) {
                    groupIndex = i;
                    break;
                }
            }
            ((GroupTitleViewHolder) holder).setData(groupIndex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_material_lib_header, parent, false);
            // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager, whose params
            // let setFullSpan stretch the header across all columns instead of one.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
                v.setLayoutParams(layoutParams);
            }
            return new HeaderViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_material_lib_title, parent, false);
            // Titles span the full width too, so each group starts on a fresh row.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
                v.setLayoutParams(layoutParams);
            }
            return new GroupTitleViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_item_lib_stickers, parent, false);
            return new MyViewHolder(v);
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView name;
        private ImageView download;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            download = (ImageView) itemView.findViewById(R.id.download);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Each cell is half the screen wide, with 31dp of extra height under the square image
            // for the name row.
            layoutParams.width = (mScreenW / 2);
            layoutParams.height = (mScreenW / 2) + DisplayUtil.dip2px(mContext, 31);
            itemView.setLayoutParams(layoutParams);

            // The image is a square 15dp narrower than the cell; its height copies the width just
            // set.
            image.getLayoutParams().width = (mScreenW / 2 - DisplayUtil.dip2px(mContext, 15));
            image.getLayoutParams().height = image.getLayoutParams().width;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // NO_POSITION is returned while the item is being removed or the adapter
                        // is mid-update, and such taps are ignored.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            try {
                                // Repeats the mapping from onBindViewHolder so the reported index
                                // matches what was bound. Any failure, such as an index outside
                                // stickers, is swallowed and the tap does nothing.
                                int groupIndex = getGroupIndex(position);
                                int stickerIndex = position - groupIndex - 2;
                                GroupRes gr = stickers.get(stickerIndex);
                                if (gr != null) {
                                    sendUmengClick("stickers_lib_click", gr.getGroup_name());
                                    mListener.onItemClick(stickerIndex);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }


        public void setData(int stickerIndex) {
            // Indexes out of range, such as -1 when getGroupIndex finds no group, leave the row untouched.
            if (stickerIndex >= 0 && stickerIndex < stickers.size()) {
                GroupRes gr = stickers.get(stickerIndex);
                if (gr != null) {
                    try {
                        RequestBuilder requestBuilder = Glide.with(mContext).load(gr.getImageUrl());
                        RequestOptions options = new RequestOptions();
                        options = options.placeholder(R.drawable.stickers_liblist_item_icon_default);
                        requestBuilder.apply(options).into(image);
                        String group_name = gr.getGroup_name();
                        // Capitalises the first letter, so "hearts" becomes "Hearts". An empty or
                        // null name shows an empty title.
                        name.setText(group_name == null || group_name.isEmpty() ? "" : group_name.substring(0, 1).toUpperCase() + group_name.substring(1));
                        // Status 0 shows the download badge and 2 the apply badge; any other value
                        // leaves whichever badge the recycled view last showed.
                        if (gr.getOnline_status() == 0) {
                            download.setImageResource(R.drawable.material_download_icon);
                        } else if (gr.getOnline_status() == 2) {
                            download.setImageResource(R.drawable.material_apply_icon);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

    }

    public class GroupTitleViewHolder extends RecyclerView.ViewHolder {
        private ImageView group_icon;
        private TextView group_title;

        public GroupTitleViewHolder(View itemView) {
            super(itemView);
            group_icon = (ImageView) itemView.findViewById(R.id.sticker_group_icon);
            group_title = (TextView) itemView.findViewById(R.id.group_name);
        }


        public void setData(int groupIndex) {
            // groupIndex comes from the title lookup and must be a valid index into groups.
            GroupRes group = groups.get(groupIndex);
            if (group == null) {
                return;
            }
            String name = group.getName();
            group_title.setText(name);
            String folder_url = group.getIcon();
            String folder_name = group.getId();

            // The group icon is handed to AsyncLoadImage together with a path under the online
            // sticker group folder, named by the group id; the folder is created first if it is
            // absent.
            String path = StickerConfig.initOnLineStickersGroupPath(mContext);
            File filePath = new File(path);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            AsyncLoadImage.getInstance().loadImageBitamp(mContext,
                    folder_url,
                    path + "/" + folder_name,
                    group_icon,
                    1);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {


        private FrameLayout fl_banner;
        private ViewPager vp_banner;
        private FilterCircleIndicator indicator;
        LibStickersBannerPagerAdapter mBannerAdapter;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            fl_banner = itemView.findViewById(R.id.fl_banner);
            vp_banner = itemView.findViewById(R.id.vp_banner);
            // The banner frame keeps a 328:184 aspect within a width 32dp less than the screen. A
            // width of 984 px gives 984 * 184 / 328 = 552 px; multiplying before dividing keeps
            // integer precision.
            int width = (mScreenW - DisplayUtil.dip2px(mContext, 32));
            fl_banner.getLayoutParams().height = width * 184 / 328;
            indicator = (FilterCircleIndicator) itemView.findViewById(R.id.indicator);
        }

        public void setData() {
            // A fresh pager adapter is built on every bind, so the banner follows the current
            // stickers list. The banner adapter reports indexes into stickers, which this listener
            // logs and forwards unchanged.
            mBannerAdapter = new LibStickersBannerPagerAdapter(mContext, stickers);
            mBannerAdapter.setOnStickerGroupItemClickListener(new onStickerGroupItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mListener != null) {
                        sendUmengClick("stickers_banner_click", stickers.get(position).getGroup_name());
                        mListener.onItemClick(position);
                    }
                }
            });
            vp_banner.setAdapter(mBannerAdapter);
            vp_banner.setCurrentItem(0);
            // Keeps up to three pages on each side attached, so neighbouring pages stay laid out
            // for the transformer.
            vp_banner.setOffscreenPageLimit(3);
            indicator.setViewPager(vp_banner, mBannerAdapter.getCount());
            vp_banner.setPageTransformer(true, new ViewPager.PageTransformer() {
                private static final float MIN_SCALE = 0.85f;
                // A MIN_ALPHA of 1 makes the fade term zero, so pages in [-1, 1] stay fully opaque
                // and only scale.
                private static final float MIN_ALPHA = 1.0f;

                @Override
                public void transformPage(View view, float position) {
                    int pageWidth = view.getWidth();
                    int pageHeight = view.getHeight();

                    if (position < -1) { // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        view.setAlpha(0);

                    } else if (position <= 1) { // [-1,1]
                        // Modify the default slide transition to shrink the page as well
                        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                        // At position 0.1 the scale is 0.9, so horzMargin is 5% of the width and
                        // vertMargin 5% of the height. From 0.15 outward, the scale stays clamped
                        // at 0.85.
                        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                        // Left pages move right and right pages move left, each by the horizontal
                        // margin less half the vertical one, pulling the shrunken neighbours
                        // toward the centre page.
                        if (position < 0) {
                            view.setTranslationX(horzMargin - vertMargin / 2);
                        } else {
                            view.setTranslationX(-horzMargin + vertMargin / 2);
                        }

                        // Scale the page down (between MIN_SCALE and 1)
                        view.setScaleX(scaleFactor);
                        view.setScaleY(scaleFactor);

                        // Fade the page relative to its size.
                        view.setAlpha(MIN_ALPHA +
                                (scaleFactor - MIN_SCALE) /
                                        (1 - MIN_SCALE) * (1 - MIN_ALPHA));

                    } else { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        view.setAlpha(0);
                    }
                }
            });
        }
    }


    /**
     * Both the grid click and the banner click log through here, passing the event key and the
     * group name.
     */
    public void sendUmengClick(String key, String value) {
        e_2.logEventWithParam(key, value, key);
    }

    public void setOnStickerGroupItemClickListener(onStickerGroupItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * position is an index into the adapter's stickers list, not an adapter position.
     */
    public interface onStickerGroupItemClickListener {
        void onItemClick(int position);
    }
}
