/*
 * Backs one page of the background grid: initData copies up to twelve resources for a page from a
 * BgManager, and getView draws each as a bitmap icon, a solid color square or a gradient square.
 * Each view holder keeps the bitmap it shows, so a reused cell and clearAll can recycle it.
 * setContext has to run before initData and getView, because it supplies the context for inflation
 * and for the BgSelectOperation and sets the 60dp cell height.
 */
package com.miribex.stylephotocollage.widget.bg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.miribex.styleinstaboxsnap.R;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtil;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.view.image.BorderImageView;

public class BgSelectGridAdapter extends BaseAdapter {

	private Context mContext;

	private List<WBRes> list = new ArrayList<WBRes>();

	private int pageItemCount = 12;

	BgSelectOperation selectOperation;
	/**
	 * Every holder ever created is kept, so clearAll can recycle the bitmaps of cells still on
	 * screen as well as reused ones.
	 */
	private List<SelectViewHolder> holderList = new ArrayList<SelectViewHolder> ();

	public void clearAll() {

		if (list != null) {
			list.clear();
			// With list null, getCount reports 0, so the grid shows nothing after clearing.
			list = null;
		}

		for (int i = 0; i < holderList.size(); i++) {
			SelectViewHolder viewHolder = holderList.get(i);
			viewHolder.img_icon.setImageBitmap(null);
			if (viewHolder.iconBitmap != null && !viewHolder.iconBitmap.isRecycled()) {
				viewHolder.iconBitmap.recycle();
			}
			viewHolder.iconBitmap = null;
		}
		holderList.clear();
	}

	public BgSelectGridAdapter() {
	}

	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.view_template_icon_item, parent, false);
			holder = new SelectViewHolder();
			holder.img_icon = (BorderImageView) convertView.findViewById(R.id.img_icon);
			holder.frameLayout = convertView.findViewById(R.id.FrameLayout1);
			convertView.setTag(holder);
			holderList.add(holder);
		} else {
			holder = (SelectViewHolder) convertView.getTag();

			// A reused cell drops and recycles its previous icon bitmap before being filled again.
			holder.img_icon.setImageBitmap(null);
			if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
				holder.iconBitmap.recycle();
			}
			holder.iconBitmap = null;
		}

		WBRes wbRes = list.get(position);
		if (wbRes instanceof BgRes) {
			holder.frameLayout.getLayoutParams().height = actualHeight;
			BgRes bgRes = (BgRes) wbRes;
			if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
				holder.iconBitmap.recycle();
			}
			holder.iconBitmap = null;
			holder.iconBitmap = bgRes.getIconBitmap();
			holder.img_icon.setImageBitmap(holder.iconBitmap);
		} else if (wbRes instanceof ColorRes) {
			holder.frameLayout.getLayoutParams().height = actualHeight;
			ColorRes colorRes = (ColorRes) wbRes;
			holder.img_icon.setImageBitmap(null);
			holder.img_icon.setBackgroundColor(colorRes.color);

			// Six columns share the width: if getScreenWidth gives 390 and dpToPx scales by 3,
			// (390 - 30) becomes 1080 px, or 180 per cell; with actualHeight 180 px the cap is 180
			// - 24 = 156, so the square is 156 px.
			int actualWidth = DisplayUtil.dpToPx(mContext, (DisplayUtil.getScreenWidth(mContext)-30)) / 6;
			if (actualWidth > actualHeight - DisplayUtil.dpToPx(mContext, 8)) {
				actualWidth = actualHeight - DisplayUtil.dpToPx(mContext, 8);
			}

			FrameLayout.LayoutParams imgParam = (FrameLayout.LayoutParams)holder.img_icon.getLayoutParams();
			if (imgParam == null) {
				imgParam = new FrameLayout.LayoutParams(actualWidth, actualWidth);
			} else {
				imgParam.width = actualWidth;
				imgParam.height = actualWidth;
			}
			holder.img_icon.setLayoutParams(imgParam);
			holder.img_icon.invalidate();

			if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
				holder.iconBitmap.recycle();
			}
			holder.iconBitmap = null;
		}else if (wbRes instanceof GradientRes) {
			holder.frameLayout.getLayoutParams().height = actualHeight;
			GradientRes colorRes = (GradientRes) wbRes;
			if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
				holder.iconBitmap.recycle();
			}

			int actualWidth = DisplayUtil.dpToPx(mContext, (DisplayUtil.getScreenWidth(mContext)-30)) / 6;
			if (actualWidth > actualHeight - DisplayUtil.dpToPx(mContext, 8)) {
				actualWidth = actualHeight - DisplayUtil.dpToPx(mContext, 8);
			}

			FrameLayout.LayoutParams imgParam = (FrameLayout.LayoutParams)holder.img_icon.getLayoutParams();
			if (imgParam == null) {
				imgParam = new FrameLayout.LayoutParams(actualWidth, actualWidth);
			} else {
				imgParam.width = actualWidth;
				imgParam.height = actualWidth;
			}
			holder.img_icon.setLayoutParams(imgParam);
			holder.img_icon.setImageBitmap(null);
			Drawable drawable = colorRes.getGradientDrawable();
			// getWidth and getHeight are the view's current size, which is 0 before the first
			// layout pass.
			drawable.setBounds(0, 0, holder.img_icon.getWidth(), holder.img_icon.getHeight());
			// setBackground needs API 16, which the NewApi suppression on getView covers.
			holder.img_icon.setBackground(drawable);
		}

		holder.img_icon.invalidate();
		return convertView;
	}

	public void initData(int currPage, int mMode) {
		if (selectOperation == null) {
			selectOperation = new BgSelectOperation(mContext);
		}
		// The page index passed is -1, which getManagerByPage ignores; only the mode and the
		// cached "default" list shape the manager.
		BgManager iconManager = selectOperation.getManagerByPage(-1, mMode);

		if (iconManager != null) {
			pageItemCount = 12;
			// Page currPage takes indices 12*currPage up to 12*currPage + 11; with 30 resources,
			// page 2 gets 24 to 29 and stops early. Items are appended, so a second call adds them
			// again.
			for (int i = pageItemCount * currPage; i < pageItemCount * currPage + pageItemCount; i++) {
				if (i >= iconManager.getCount()) {
					break;
				} else {
					WBRes item = iconManager.getRes(i);
					list.add(item);
				}
			}
		}
	}

	public void setContext(Context context) {
		this.mContext = context;
		actualHeight = DisplayUtil.dpToPx(context, 60);
	}

	int actualHeight;

	public final class SelectViewHolder {
		public BorderImageView img_icon;
		public Bitmap iconBitmap;
		public View frameLayout;
	}
}
