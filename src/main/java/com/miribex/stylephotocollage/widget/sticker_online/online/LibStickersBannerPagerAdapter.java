/*
 * Feeds the library header's ViewPager with one page per group flagged as a banner. The
 * constructor filters the groups, remembers each banner's index in the full list, and prebuilds
 * one fixed-size BannerView per banner. instantiateItem reattaches those views and loads the
 * banner image. It also wires a tap to report the full-list index to the listener set through
 * setOnStickerGroupItemClickListener.
 */
package com.miribex.stylephotocollage.widget.sticker_online.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.widget.sticker_online.scrollviewPager.GroupRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import display.DisplayUtil;

import java.util.ArrayList;
import java.util.List;


public class LibStickersBannerPagerAdapter extends PagerAdapter {
    Context mContext = null;
    List<GroupRes> onlineGroups = null;
    /**
     * One prebuilt view per banner page, indexed by page; destroyItem and instantiateItem detach
     * and reattach these same instances.
     */
    private List<BannerView> mItemViewList = new ArrayList<>();
    /**
     * For each banner page, the index of that group in onlineGroups. With banner flags [0, 1, 1],
     * this list is [1, 2], and tapping page 0 reports 1.
     */
    private List<Integer> mPositionList = new ArrayList<>();
    private List<GroupRes> bannerList = new ArrayList<>();
    private LibStickersAdapter.onStickerGroupItemClickListener mListener = null;

    public LibStickersBannerPagerAdapter(Context context,
                                         List<GroupRes> onlineGroups) {
        mContext = context;
        this.onlineGroups = onlineGroups;
        for (int i = 0; i < onlineGroups.size(); i++) {
            GroupRes g = onlineGroups.get(i);
            if (g.getIs_lib_banner() > 0) {
                mPositionList.add(i);
                bannerList.add(g);
            }
        }

        int mScreenW = DisplayUtil.getScreenWidth(mContext);
        for (int i = 0; i < bannerList.size(); i++) {
            BannerView item = new BannerView(mContext);
            int width = (mScreenW - DisplayUtil.dip2px(context, 32));
            // Uses the same 328:184 ratio as the header's banner frame, at a width 32dp less than
            // the screen.
            item.setLayoutParams(new ViewGroup.LayoutParams(width, width * 184 / 328));
            mItemViewList.add(item);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the instance stays in mItemViewList for the next instantiateItem
        // at that page.
        container.removeView(mItemViewList.get(position));
    }


    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        BannerView item = mItemViewList.get(position);
        container.addView(item);
        // The image is reloaded each time the page is attached. The click handler reads mListener
        // at tap time, so a listener set later still receives taps.
        item.setData(bannerList.get(position).getBanner());

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mPositionList.get(position));
                }
            }
        });

        return mItemViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    public class BannerView extends FrameLayout {

        private ImageView imageView;

        public BannerView(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            LayoutInflater.from(mContext).inflate(R.layout.view_item_material_banner, this, true);
            imageView = (ImageView) findViewById(R.id.image_banner);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        public void setData(String iconUrl) {
            RequestBuilder requestBuilder = Glide.with(mContext).load(iconUrl);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.stickers_liblist_item_icon_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.apply(options).into(imageView);

        }
    }

    public void setOnStickerGroupItemClickListener(LibStickersAdapter.onStickerGroupItemClickListener listener) {
        this.mListener = listener;
    }
}
