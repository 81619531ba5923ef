/*
 * Builds the pages of the banner shown in the sticker library header. The constructor keeps only
 * groups whose is_lib_banner flag is positive, remembers each one's index in the source list, and
 * creates one fixed-size BannerView per banner up front. instantiateItem attaches and fills the
 * prebuilt view for a page and destroyItem only detaches it, so the same views are reused while
 * the list is kept. A click reports the group's index in the source list, not the page index.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.suit.collage.R;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;


public class LibCollageStickersBannerPagerAdapter extends PagerAdapter {
    Context mContext = null;
    List<SquareStickerGroupRes> onlineGroups = null;
    private List<LibCollageStickersBannerPagerAdapter.BannerView> mItemViewList = new ArrayList<LibCollageStickersBannerPagerAdapter.BannerView>();
    /**
     * Source-list index for each banner page. Example: flags [0, 1, 0, 1] give two banners and [1,
     * 3] here, so a click on page 1 reports 3.
     */
    private List<Integer> mPositionList = new ArrayList<Integer>();
    private List<SquareStickerGroupRes> bannerList = new ArrayList<>();

    public LibCollageStickersBannerPagerAdapter(Context context, List<SquareStickerGroupRes> res) {
        mContext = context;
        onlineGroups = res;
        for (int i = 0; i < onlineGroups.size(); i++) {
            SquareStickerGroupRes group = onlineGroups.get(i);
            if (group.getIs_lib_banner() > 0) {
                mPositionList.add(i);
                bannerList.add(group);
            }
        }
        int w = DisplayUtil.getScreenWidth(mContext);
        for (int i = 0; i < bannerList.size(); i++) {
            BannerView view = new BannerView(mContext);
            int width = w - DisplayUtil.dip2px(mContext, 32);
            // Same 32 dp inset and 328:184 ratio as the header's banner frame, so each page fills
            // it.
            int height = width * 184 / 328;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            view.setLayoutParams(layoutParams);
            mItemViewList.add(view);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mItemViewList.get(position));
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LibCollageStickersBannerPagerAdapter.BannerView bannerView = mItemViewList.get(position);
        container.addView(bannerView);
        // Image and click listener are reset each time the page is attached; the view itself is
        // returned as the key, which isViewFromObject compares by identity.
        bannerView.setData(bannerList.get(position).getBanner());
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(mPositionList.get(position));
                }
            }
        });
        return mItemViewList.get(position);
    }

    public class BannerView extends FrameLayout {
        private ImageView imageView;

        public BannerView(@NonNull Context context) {
            super(context);
            initView();
        }

        public void initView() {
            LayoutInflater.from(mContext).inflate(R.layout.collage_item_material_banner, this, true);
            imageView = findViewById(R.id.image_banner);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        public void setData(String url) {
            RequestBuilder builder = Glide.with(mContext).asBitmap().load(url);
            // Placeholder while loading, centre crop, original and transformed images both cached
            // on disk, and no fade-in.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.stickers_liblist_item_icon_default)
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
            builder.apply(options).into(imageView);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private LibCollageStickersAdapter.onStickerGroupItemClickListener mListener = null;

    public void setOnStickerGroupItemClickListener(LibCollageStickersAdapter.onStickerGroupItemClickListener listener) {
        this.mListener = listener;
    }
}
