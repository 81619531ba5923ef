/*
 * Supplies the banner pages shown in the sticker library header. The constructor keeps only the
 * groups flagged as banners and records each one's index in the full list. It also builds one
 * fixed-size BannerView per banner up front. The pager then adds and removes those same cached
 * views as pages come and go. A tap on a page maps the page number back to the original list index
 * before calling the listener.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;


import com.bumptech.glide.Glide;
import com.bramerel.suit.square.R;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;


public class LibSquareStickersBannerPagerAdapter extends PagerAdapter {
    Context mContext = null;
    List<SquareStickerGroupRes> onlineGroups = null;

    private List<BannerView> mItemViewList = new ArrayList<>();
    private List<Integer> mPositionList = new ArrayList<>();
    private List<SquareStickerGroupRes> bannerList = new ArrayList<>();
    private LibSquareStickersAdapter.onStickerGroupItemClickListener mListener = null;

    public LibSquareStickersBannerPagerAdapter(Context mContext, List<SquareStickerGroupRes> onlineGroups) {
        this.mContext = mContext;
        this.onlineGroups = onlineGroups;

        // A group is a banner when its flag is positive; mPositionList[i] is the index in
        // onlineGroups of bannerList[i], e.g. flags [0, 1, 1] give positions [1, 2].
        for (int i = 0; i < onlineGroups.size(); i++) {
            SquareStickerGroupRes group = onlineGroups.get(i);
            int isBanner = group.getIs_lib_banner();
            if (isBanner > 0) {
                mPositionList.add(i);
                bannerList.add(group);
            }
        }
        int mScreenW = DisplayUtil.getScreenWidth(mContext);
        int bannerWidth = mScreenW - DisplayUtil.dip2px(mContext, 32);
        // Every view gets the same 328:184 size that the header sizes its frame to.
        for (int i = 0; i < bannerList.size(); i++) {
            BannerView bannerView =  new BannerView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                    (bannerWidth, bannerWidth * 184 / 328);
            bannerView.setLayoutParams(layoutParams);
            mItemViewList.add(bannerView);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches only the cached view, so instantiateItem can re-add the same instance later.
        container.removeView(mItemViewList.get(position));
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the prebuilt view for this page instead of inflating a new one, and reloads its
        // image and click handler on each attach.
        BannerView itemView = mItemViewList.get(position);
        container.addView(itemView);
        itemView.setData(bannerList.get(position).getBanner());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Translates the page number into the group's index in the full list passed to
                    // the constructor.
                    mListener.onItemClick(mPositionList.get(position));
                }
            }
        });
        return mItemViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison matches
        // page to view.
        return view == object;
    }

    public class BannerView extends FrameLayout {
        private ImageView imageView;

        public BannerView(@NonNull Context context) {
            super(context);
            initView();
        }

        public void initView() {
            LayoutInflater.from(mContext).inflate(R.layout.square_view_item_material_banner, this, true);
            imageView = findViewById(R.id.image_banner);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        public void setData(String url) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.square_stickers_liblist_item_icon_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).asBitmap().load(url).apply(requestOptions).into(imageView);
        }
    }

    public void setOnStickerGroupItemClickListener(LibSquareStickersAdapter.onStickerGroupItemClickListener listener) {
        mListener = listener;
    }
}
