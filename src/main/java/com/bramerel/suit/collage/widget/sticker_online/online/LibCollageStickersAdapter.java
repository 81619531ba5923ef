/*
 * Shows the online sticker library as one RecyclerView list: position 0 is a banner header, then
 * each group contributes a title row followed by its stickers. The constructor precomputes
 * positions, the adapter position of every group title, and view types, binding and clicks all map
 * adapter positions through that array, so stickers must hold all groups' stickers flattened in
 * group order. Item and banner clicks become an index into stickers, are logged, and are passed to
 * the registered listener.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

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

import com.bumptech.glide.request.RequestOptions;

import com.applovin.impl.mediation.ads.e_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.suit.collage.R;
import com.bramerel.suit.square.view.FilterCircleIndicator;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import display.DisplayUtil;

import java.util.List;

/**
 * Adapter for the online sticker library: a banner header, group titles and sticker items.
 */
public class LibCollageStickersAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SquareStickerGroupRes> groups;
    private List<SquareStickerGroupRes> stickers;
    /**
     * Adapter position of each group's title row. Example: group sizes 3 and 2 give [1, 5], so
     * title 0 sits at 1 with stickers at 2 to 4, and title 1 at 5 with stickers at 6 and 7.
     */
    private int[] positions;
    private int mScreenW = 0;

    public LibCollageStickersAdapter(Context context, List<SquareStickerGroupRes> groups, List<SquareStickerGroupRes> stickers) {
        mContext = context;
        this.groups = groups;
        this.stickers = stickers;
        mScreenW = DisplayUtil.getScreenWidth(mContext);
        positions = new int[groups.size()];
        for (int i = 0; i < positions.length; i++) {
            if (i == 0) {
                positions[i] = 1;
            } else {
                // Each title follows the previous title plus that group's stickers; the first
                // follows the header at 0.
                positions[i] = positions[i - 1] + groups.get(i - 1).getGroupresList().size() + 1;
            }
        }
    }


    @Override
    public int getItemCount() {
        int num = 0;
        if (groups != null && groups.size() > 0) {
            // Header plus one title per group plus every sticker, e.g. 1 + 2 + 5 = 8 for sizes 3
            // and 2; with no groups even the header is not shown.
            num = groups.size() + 1 + stickers.size();
        }
        return num;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int count = 0;
        if (holder instanceof MyViewHolder) {
            // Subtracting getJ (titles passed beyond the first) and then 2 (header and first
            // title) turns an adapter position into a stickers index. Example with [1, 5]:
            // position 6 gives 6 - 1 - 2 = 3, the first sticker of group 1.
            count = position - getJ(position);
            count -= 2;
            ((MyViewHolder) holder).setData(count);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setData();
        } else if (holder instanceof GroupTitleViewHolder) {
            // Finds the group whose title is at this position, falling back to group 0 if none
            // matches.
            int j = 0;
            for (int i = 0; i < this.positions.length; i++) {
                if (position == this.positions[i]) {
                    j = i;
                    break;
                }
            }
            ((GroupTitleViewHolder) holder).setData(j);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (position == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.collage_material_lib_header, viewGroup, false);
            // The cast assumes a StaggeredGridLayoutManager; full span lets the header and titles
            // stretch across every column while stickers take one column each.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
            }
            holder = new HeaderViewHolder(view);
        } else if (position == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.collage_material_lib_title, viewGroup, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
            }
            holder = new GroupTitleViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.collage_item_lib_stickers, viewGroup, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    /**
     * Returns the last i with positions[i] below position, stopping where the next title is not
     * yet passed. Example with [1, 5]: 4 gives 0 and 6 gives 1, while 0 and 1 give -1 since no
     * title lies before them.
     */
    private int getJ(int position) {
        int j = -1;
        for (int i = 0; i < this.positions.length; i++) {
            if (position > this.positions[i]) {
                if (i == this.positions.length - 1) {
                    j = i;
                    break;
                } else if (position < this.positions[i + 1]) {
                    j = i;
                    break;
                }
            }
        }
        return j;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        for (int pos : this.positions) {
            if (position == pos) {
                return 2;
            }
        }
        // Anything that is neither the header nor a title position is treated as a sticker.
        return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private ImageView download;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            download = itemView.findViewById(R.id.download);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Each cell is half the screen wide with 31 dp extra height for the name; the image is
            // a square 15 dp narrower. Example: a 1080 px screen gives 540 px cells.
            layoutParams.width = mScreenW / 2;
            layoutParams.height = mScreenW / 2 + DisplayUtil.dip2px(mContext, 31);
            itemView.setLayoutParams(layoutParams);
            image.getLayoutParams().width = mScreenW / 2 - DisplayUtil.dip2px(mContext, 15);
            image.getLayoutParams().height = image.getLayoutParams().width;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION is returned while the item is being removed or awaiting
                        // layout, so the click is ignored.
                        if (position == RecyclerView.NO_POSITION) return;
                        try {
                            // Same mapping as onBindViewHolder; any exception while mapping or
                            // logging is swallowed and the click dropped.
                            int j = getJ(position);
                            position -= j;
                            position -= 2;
                            SquareStickerGroupRes group = stickers.get(position);
                            if (group != null) {
                                sendUmengClick("stickers_lib_click", group.getGroup_name());
                                // The listener receives the stickers index, whatever the interface
                                // parameter is called.
                                mListener.onItemClick(position);
                            }
                        } catch (Exception e) {

                        }

                    }
                }
            });
        }

        public void setData(int position) {
            // Negative or too-large indices, such as those computed for non-sticker rows, leave
            // the cell unbound.
            if (position < 0 || position >= stickers.size()) return;
            final SquareStickerGroupRes sticker = stickers.get(position);
            if (sticker == null) return;
            try {

                RequestBuilder builder = Glide.with(mContext).asBitmap().load(sticker.getImageUrl());
                RequestOptions options = new RequestOptions().placeholder(R.drawable.stickers_liblist_item_icon_default);
                builder.apply(options).into(image);
                String group_name = sticker.getGroup_name();
                // Upper-cases only the first character, e.g. "animals" becomes "Animals".
                group_name = group_name.substring(0, 1).toUpperCase() + group_name.substring(1);
                name.setText(group_name);
                // Status 0 shows the download icon and 2 the apply icon; other values keep
                // whatever icon the recycled view already had.
                if (sticker.getOnline_status() == 0) {
                    download.setImageResource(R.drawable.material_download_icon);
                } else if (sticker.getOnline_status() == 2) {
                    download.setImageResource(R.drawable.material_apply_icon);
                }
            } catch (Exception e) {
            }

        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout fl_banner;
        private ViewPager vp_banner;
        private FilterCircleIndicator indicator;
        LibCollageStickersBannerPagerAdapter mBannerAdapter;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            fl_banner = itemView.findViewById(R.id.fl_banner);
            vp_banner = itemView.findViewById(R.id.vp_banner);
            int w = mScreenW - DisplayUtil.dip2px(mContext, 32);
            // Keeps a 328:184 ratio on the screen width minus 32 dp; e.g. 984 px wide gives 984 *
            // 184 / 328 = 552 px high.
            fl_banner.getLayoutParams().height = w * 184 / 328;
            indicator = itemView.findViewById(R.id.indicator);
        }

        public void setData() {
            // A fresh banner adapter is built on every bind from the full stickers list; it
            // selects the banner entries itself and reports indices into stickers, which the
            // callback logs and forwards.
            mBannerAdapter = new LibCollageStickersBannerPagerAdapter(mContext, stickers);
            mBannerAdapter.setOnStickerGroupItemClickListener(new LibCollageStickersAdapter.onStickerGroupItemClickListener() {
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
            // Keeps up to three pages on each side of the current one alive.
            vp_banner.setOffscreenPageLimit(3);
            indicator.setViewPager(vp_banner, mBannerAdapter.getCount());
            vp_banner.setPageTransformer(true, new ViewPager.PageTransformer() {
                private static final float MIN_SCALE = 0.85f;
                private static final float MIN_ALPHA = 1.0f;

                @Override
                public void transformPage(View page, float position) {
                    int pageWidth = page.getWidth();
                    int pageHeight = page.getHeight();
                    if (position < -1) { // page is off-screen to the left
                        page.setAlpha(0);
                    } else if (position <= 1) {
                        // Pages shrink linearly with distance from centre but never below 0.85.
                        // Example: position 0.1 gives scale 0.9 and a horizontal margin of 5% of
                        // the page width.
                        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

                        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                        // Pulls the scaled page toward the centre by its horizontal margin less
                        // half the vertical margin, so neighbours peek in.
                        if (position < 0) {
                            page.setTranslationX(horzMargin - vertMargin / 2);
                        } else {
                            page.setTranslationX(-horzMargin + vertMargin / 2);
                        }
                        page.setScaleX(scaleFactor);
                        page.setScaleY(scaleFactor);
                        // With MIN_ALPHA at 1.0 the second term is always zero, so every page
                        // within one width stays opaque; only pages beyond ±1 are hidden.
                        page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
                    } else {
                        page.setAlpha(0);
                    }
                }
            });
        }
    }

    public class GroupTitleViewHolder extends RecyclerView.ViewHolder {
        private ImageView group_icon;
        private TextView group_title;

        public GroupTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            group_icon = itemView.findViewById(R.id.sticker_group_icon);
            group_title = itemView.findViewById(R.id.group_name);
        }

        public void setData(int position) {
            // The argument is the group index picked in onBindViewHolder, not an adapter position.
            final SquareStickerGroupRes group = groups.get(position);
            if (group == null) return;
            String title = group.getName();
            group_title.setText(title);
            String iconUrl = group.getIcon();
            group.getId();
            Glide.with(mContext)
                    .load(iconUrl)
                    .into(group_icon);
        }
    }

    public void sendUmengClick(String event, String category) {
        e_2.logEventWithParam(event, category, event);
    }

    public interface onStickerGroupItemClickListener {
        public void onItemClick(int groupId);
    }

    private onStickerGroupItemClickListener mListener = null;

    public void setOnStickerGroupItemClickListener(onStickerGroupItemClickListener listener) {
        mListener = listener;
    }
}
