/*
 * Feeds a grid with the thumbnails of one online sticker group. The count comes from the group's
 * sticker number, and getCount gives zero when no group is set. Each cell is inflated once, sized
 * as a square a quarter of the screen wide, and then recycled through a holder. Each thumbnail is
 * fetched by Glide from a URL built from the group's thumbs prefix and the 1-based position.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bramerel.suit.collage.R;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import display.DisplayUtil;

import org.obvivex.sysresource.resource.WBRes;

public class CollageOnlineStickerDownloadAdapter  extends BaseAdapter {

	private Context mContext;
	SquareStickerGroupRes mGroupRes;
	public CollageOnlineStickerDownloadAdapter(Context context,
			SquareStickerGroupRes res ){

		mContext=context;
		mGroupRes=res;

	}

	@Override
	public int getCount() {
		if(mGroupRes!=null){

			return mGroupRes.getSticker_Num();
		}
		return 0;
	}

	@Override
	public WBRes getItem(int position) {

		return mGroupRes.getList_res().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 * Holds the two child views so findViewById runs only when a cell is first inflated.
	 */
	public class MyViewHolder {

		ImageView imageView_main;
		View iv_bg;;


	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyViewHolder holder;
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.collage_sticker_grid_item, parent, false);


			holder = new MyViewHolder();

			holder.imageView_main=(ImageView) convertView.findViewById(R.id.img_main);
			holder.iv_bg = convertView.findViewById(R.id.iv_bg);
			int width = DisplayUtil.getScreenWidth(mContext);
			// On a 1080 px wide screen each cell is 270 px square, so four fit across the screen.
			convertView.getLayoutParams().height = width/4;
			convertView.getLayoutParams().width = width/4;
			FrameLayout.LayoutParams  lp = (FrameLayout.LayoutParams)holder.imageView_main.getLayoutParams();
			// 1080 / 24 gives 45 px on each side, leaving a 180 px image area in a 270 px cell.
			int showPadding = width/24;
			lp.setMargins(showPadding,showPadding,showPadding,showPadding);
			FrameLayout.LayoutParams lpBg = (FrameLayout.LayoutParams) holder.iv_bg.getLayoutParams();
			// The background inset is a fixed 10 raw pixels on every side, whatever the screen
			// size.
			lpBg.setMargins(10,10,10,10);
			convertView.setTag(holder);

		} else {
			holder=(MyViewHolder) convertView.getTag();
			// Clearing the recycled cell stops it showing the previous sticker until the new
			// request sets the placeholder.
			holder.imageView_main.setImageBitmap(null);
		}

		if (mGroupRes != null) {
			int Numall = mGroupRes.getSticker_Num();
			String thumbs=mGroupRes.getThumbs();
			// Positions at or past the sticker count get no image request.
			if (position<Numall) {


				// 素材获取图标

				String LockUrl = new StringBuilder().append(thumbs)
						.append(String.valueOf(position+1))
						.append(".png").toString();
				// With thumbs ending in "/" and position 0, the URL is thumbs followed by "1.png".
				RequestBuilder<Bitmap> rb = Glide.with(mContext).asBitmap();
				BaseRequestOptions<?> mp = new RequestOptions();
				mp.centerCrop();
				mp.placeholder(R.drawable.sticker_res_icon_default);
				// ALL caches both the downloaded source and the center-cropped result on disk.
				mp.diskCacheStrategy(DiskCacheStrategy.ALL);
				mp.dontAnimate();
				rb.load(LockUrl);
				// Glide's into() cancels any earlier request bound to this ImageView, so a
				// recycled cell does not receive a stale thumbnail.
				rb.apply(mp).into(holder.imageView_main);

			}

		}

		return convertView;
	}



}
