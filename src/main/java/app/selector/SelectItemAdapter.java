/*
 * Binds an array of resource items to selector rows. getView inflates or reuses a row, keeps its
 * child views in a SelectItemHolder tag, and sets the badges, the selection border and the icon
 * bitmap. Rows are remembered per position in viewMap, so highlightItem and hideItemBadges can
 * update a row that is on screen. Every holder ever created is kept in holders, so recycleBitmaps
 * can free all icon bitmaps. The adapter owns each row's iconBitmap and recycles it when the row
 * is rebound, except pendingBitmap, the bitmap tied to the latest asynchronous icon load.
 */
package app.selector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import bitmap.BitmapScaler;
import app.compat.IconLoadCallback;
import display.DisplayUtil;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.view.image.BorderImageView;

public final class SelectItemAdapter extends ArrayAdapter
{
	/**上下文**/
	public final Context appContext;
	/**选中的位置**/
	public int selectedPosition = -1;
	/**高亮颜色**/
	public int borderColor = Color.rgb(0, 235, 232);
	/**存放item所对应的View**/
	public final HashMap viewMap = new HashMap();
	/**图标的宽度**/
	public int iconWidthDp = 52;
	/**图标的高度**/
	public int iconHeightDp = 52;
	/**每项的高度**/
	public int itemHeightDp = 60;
	/**布局加载器**/
	public final LayoutInflater inflater;
	/**每新建一个视图，都在此list中添加其holder**/
	public final ArrayList holders = new ArrayList();
	/**选中的view**/
	public BorderImageView selectedView;
	/**字体宽度**/
	public final int textWidthDp = 52;
	/**字体高度**/
	public final int textHeight = -1;
	/**字体大小**/
	public final int textSize = 11;
	/**字体颜色**/
	public int textColor = Color.BLACK;
	/**图标的缩放方式，默认FIT_CENTER**/
	public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	/**选中区域的宽度**/
	public final int selectIconWidth = -1;
	/**高亮线宽**/
	public final float borderWidth = 5;
	/**是否启用scaleType，默认为false**/
	public boolean useScaleType = false;
	/**显示文字时图标底部留出的距离**/
	public final int textMarginDp = 6;
	/**正在异步加载的位图**/
	public Bitmap pendingBitmap;
	
	public final SelectItemHandler clickHandler = new SelectItemHandler(this);

	/**
	 * 构造函数
	 * @param context    应用程序上下文
	 * @param values     显示的资源
	 */
	public SelectItemAdapter(Context context, WBRes[] values) 
	{
		super(context,org.obvivex.sysresource.R.layout.res_view_widget_selectitem, values);
		
		// Context.getSystemService returns Object, hence the cast; the inflater is reused for
		// every new row in getView.
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		appContext = context;
	}
	
	/**
	 * 生成圆形位图
	 * @param bmp  原始位图
	 * @return	    生成圆形之后位图，失败时为null
	 */
	public static Bitmap makeCircleBitmap(Bitmap bmp)
	{
		Bitmap bmpAvaterDocut = null;
		if (bmp == null || bmp.isRecycled())
			return bmpAvaterDocut;
		
		// The side length is the shorter bitmap side capped at 90 px, e.g. 200x120 gives 120 and
		// then 90, so the result is square and never larger than 90 px.
		int tsize = 0;
		if (bmp.getWidth() > bmp.getHeight())
			tsize = bmp.getHeight();
		else 
			tsize = bmp.getWidth();
		if (tsize > 90)
			tsize = 90;
		
		//缩放成功后改用缩放后的位图，绘制成功后再回收原位图
		Bitmap srcBmp = bmp;
		// If scaling fails (null), drawing continues on the original bitmap, and the original is
		// then not recycled at the end.
		Bitmap scaledBmp = BitmapScaler.scale(bmp, tsize, tsize);
		// On a successful scale and draw the caller's bitmap is recycled here, so callers must not
		// reuse the bitmap they passed in.
		if (scaledBmp != null)
		{
			bmp = scaledBmp;
		}
		
		try
		{
			bmpAvaterDocut = Bitmap.createBitmap(bmp.getWidth(),  bmp.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = null;
			try
			{
				canvas = new Canvas(bmpAvaterDocut);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				//改用原位图的可变副本
				if (bmpAvaterDocut != null && !bmpAvaterDocut.isRecycled())
					bmpAvaterDocut.recycle();
				
				// Fallback when a Canvas cannot wrap the new bitmap: a mutable ARGB copy of the
				// source is drawn over instead, so the source pixels are already underneath.
				bmpAvaterDocut = bmp.copy(Bitmap.Config.ARGB_8888, true);
				canvas = new Canvas(bmpAvaterDocut);
			}
			

			// The same rect is used as source and destination, so the top-left tsize x tsize area
			// of the bitmap is copied in place.
			Rect rect = new Rect(0, 0 , tsize, tsize);
		
			Paint paint = new Paint();
			paint.setAntiAlias(true);// 设置为true表示抗锯齿
									// ,则使用抗锯齿，即边缘柔化，这样边界会有一点模糊，但光滑。
			canvas.drawARGB(0, 255, 255, 255);
			paint.setColor(0xFF424242);
			// The grey disk is inset 10 px on every side; on a 90 px bitmap it spans 10 to 80,
			// giving a 35 px radius.
			RectF rectf = new RectF(10, 10, bmp.getWidth()-10,bmp.getHeight()-10);
			canvas.drawArc(rectf, 0, 360, true, paint);
			// With SRC_IN, the bitmap drawn next keeps its pixels only where the grey disk was
			// painted, which cuts it into a circle with transparent corners.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 取两层绘制的交集。显示上层。
			canvas.drawBitmap(bmp, rect, rect, paint);
			//描白边
			Paint bigBandPaint = new Paint();
			bigBandPaint.setAntiAlias(true);
			bigBandPaint.setStrokeWidth(3);
			bigBandPaint.setStyle(Paint.Style.STROKE);
			bigBandPaint.setColor(Color.WHITE);
			float radius = bmp.getWidth() / 2.0f;
			// The white ring is centred on the bitmap, with radius half the width minus 5 (40 px
			// for 90 px), and its 3 px stroke lies outside the cut-out disk.
			canvas.drawCircle(radius, radius, radius - 5, bigBandPaint);
			
			// The caller's bitmap is recycled only when a scaled copy was used and drawing
			// succeeded; an exception returns null and leaves it untouched.
			if (scaledBmp != null && !srcBmp.isRecycled())
				srcBmp.recycle();
			return bmpAvaterDocut;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
	
	public static void fadeView(ImageView v, float alpha) 
	{
	    // A zero-length animation with equal start and end alpha and fillAfter keeps the view
	    // drawn at that opacity without changing the view's own alpha property.
	    Animation animation = new AlphaAnimation(alpha, alpha);
	    animation.setDuration(0);
	    animation.setFillAfter(true);
	    v.startAnimation(animation);
	}
	
	
	/**
	 * 回收所有的视图图像，无用图像，以便减少内存占用
	 */
	public final void recycleBitmaps()
	{
		/**回收正在异步加载的位图**/
		if (pendingBitmap != null && !pendingBitmap.isRecycled())
			pendingBitmap.recycle();
		for (int i=0; i<holders.size(); i++)
		{
			SelectItemHolder holder = (SelectItemHolder)holders.get(i);
			// The image is detached before recycling, so the view never draws a recycled bitmap.
			holder.iconView.setImageBitmap(null);
			
			Bitmap bitmap = holder.iconBitmap;
			
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
			
			holder.iconBitmap = null;
		}
	}
	
	/**
	 * 高亮显示某个元素
	 * @param position   指定的位置
	 */
	public final void highlightItem(int position)
	{
		selectedPosition = position;
		// If the row for this position is not in viewMap, only selectedPosition changes, and
		// getView applies the border when that position is next bound.
		View view = (View) viewMap.get(position);
		
		if (view != null)
		{
			SelectItemHolder holder = (SelectItemHolder) view.getTag();
			
			BorderImageView iconView = holder.iconView;
			
			//传递进来的iconView与当前所选中的selectedView不相等了，说明选中的项目变了
			if (iconView != selectedView)
			{
				//先把原先的图标去掉高亮边框
				if (selectedView != null)
				{
					selectedView.setShowBorder(false);
					selectedView.setShowImageBorder(false,  null);
					selectedView.invalidate();
				}
				selectedView = iconView;
			}
			
			//给选中对象加上高亮
			if (selectedView != null)
			{
				selectedView.setBorderColor(borderColor);
				selectedView.setBorderWidth(borderWidth);
				selectedView.setShowBorder(true);
				selectedView.setShowImageBorder(false, null);
				selectedView.invalidate();
			}
		}
	}
	
	public final void hideItemBadges(int position)
	{
		View view = (View) viewMap.get(position);
		if (view != null)
		{
			SelectItemHolder holder = (SelectItemHolder) view.getTag();
			// Only the progress bar and the mask are hidden; the download badge keeps its state.
			holder.progressBar.setVisibility(ProgressBar.INVISIBLE);
			holder.backgroundView.setVisibility(ImageView.INVISIBLE);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		View rowView = convertView;
		if (convertView != null)
			viewMap.values().remove(convertView);
		int margin = textMarginDp;
		WBRes imageRes = null;
		SelectItemHolder holder = null;
		// Stays true for items that are not WBImageRes, so those rows never show the download
		// badge or mask.
		boolean isFinished = true; //资源是否已经在本地
		boolean showLike = false; //是否显示收藏
		try
		{
			imageRes = (WBRes) getItem(position);
			
			imageRes.setContext(appContext);
			
			if (imageRes instanceof WBImageRes) {
				//根据函数isImageResInLocal来判断图片在本地是否已经存在
				if (((WBImageRes)imageRes).isImageResInLocal(getContext())) {
					isFinished = true;
				} else {
					isFinished = false;
				}
				//根据函数getIsShowLikeIcon判断是否显示收藏icon
				if (((WBImageRes)imageRes).getIsShowLikeIcon()) {
					showLike = true;
				} else {
					showLike = false;
				}
			}

			float tcurrentBorderWidth = borderWidth;
			//没有可复用的view时，加载布局并初始化holder
			if (rowView == null)
			{
				//获得布局文件
				rowView = inflater.inflate(org.obvivex.sysresource.R.layout.res_view_widget_selectitem, parent, false);
			
				BorderImageView cImg = (BorderImageView) rowView.findViewById(org.obvivex.sysresource.R.id.item_icon);
				
				//调整每个View的高度及宽度
				ViewGroup.LayoutParams params = rowView.getLayoutParams(); 
				if (params != null)
				{
					params.height = DisplayUtil.dpToPx(getContext(), itemHeightDp);
					//如果当前的宽度小于指定的宽度，则恢复成指定宽度
					if (DisplayUtil.dpToPx(getContext(), iconWidthDp + 8) > params.width)
					{
						params.width = DisplayUtil.dpToPx(getContext(), iconWidthDp + 8);
					}
				}
				
				//调整每个Imageview的高度及宽度
				FrameLayout.LayoutParams rparams = (FrameLayout.LayoutParams)cImg.getLayoutParams();
				if (rparams != null)
				{
					rparams.width  = DisplayUtil.dpToPx(getContext(), iconWidthDp);
					rparams.height = DisplayUtil.dpToPx(getContext(), iconHeightDp);
				}
				
				//启用时设置缩放方式
				if (useScaleType)
				{
					cImg.setScaleType(scaleType);
				}
					
				FrameLayout item_layout = (FrameLayout)rowView.findViewById(org.obvivex.sysresource.R.id.item_layout);
				//调整每个item的高度及宽度
				FrameLayout.LayoutParams iparams = (FrameLayout.LayoutParams)item_layout.getLayoutParams();
				if (iparams != null)
				{
					iparams.width  = DisplayUtil.dpToPx(getContext(), iconWidthDp);
					iparams.height = DisplayUtil.dpToPx(getContext(), iconHeightDp);
				}
				
				//如果要显示文字，留下底部距离
				if (imageRes.getIsShowText())
				{
					// Both the icon and its container get the same bottom margin, so they shift
					// together and leave room for the caption.
					rparams.bottomMargin = DisplayUtil.dpToPx(getContext(), margin);
					iparams.bottomMargin = DisplayUtil.dpToPx(getContext(), margin);
				}
				
				ProgressBar progressBar = (ProgressBar) rowView.findViewById(org.obvivex.sysresource.R.id.progressBar);
				//下载标识
				ImageView imgDownLoad = (ImageView) rowView.findViewById(org.obvivex.sysresource.R.id.imageDownload);
				//最底层的背景
				ImageView bgImage = (ImageView) rowView.findViewById(org.obvivex.sysresource.R.id.imageBackGround);
				//选中标识
				ImageView selectView = (ImageView) rowView.findViewById(org.obvivex.sysresource.R.id.imgItemSelect);
				//爱心，代表收藏
				ImageView likeImage = (ImageView) rowView.findViewById(org.obvivex.sysresource.R.id.imageLike);
				
				TextView tv = (TextView) rowView.findViewById(org.obvivex.sysresource.R.id.textView1);
				if (tv != null)
				{
					tv.setTextColor(textColor);
					tv.setWidth(DisplayUtil.dpToPx(getContext(), textWidthDp));
					tv.setTextSize(textSize);
					if (this.textHeight > 0)
						tv.setHeight(DisplayUtil.dpToPx(getContext(), textHeight));
					if (imageRes.getIsShowText())
						tv.setVisibility(TextView.VISIBLE);
					else
						tv.setVisibility(TextView.INVISIBLE);
				}
				
				if (selectIconWidth > 0)
				{
					FrameLayout.LayoutParams sparams = (FrameLayout.LayoutParams)selectView.getLayoutParams();
					sparams.width = DisplayUtil.dpToPx(getContext(), selectIconWidth);
					selectView.setLayoutParams(sparams);
				}
				
				//要给View一个tag,标识单元
				cImg.setTag(imageRes);
				holder = new SelectItemHolder();
				//holder的imageView赋值
				holder.iconView = cImg;
				holder.progressBar = progressBar;
				holder.downloadView = imgDownLoad;
				holder.backgroundView = bgImage;
				
				holder.likeView = likeImage;
				holder.textView = tv;
				
				//如果被选中
				if (selectedPosition == position)
				{
					selectedView = cImg;
					cImg.setBorderColor(borderColor);
					
					holder.iconView.setShowBorder(true);
					holder.iconView.setBorderWidth(tcurrentBorderWidth);
					holder.iconView.setShowImageBorder(false, null);
					holder.iconView.invalidate();
				}
				
				//资源已在本地，隐藏下载标识
				if (isFinished) 
				{
					imgDownLoad.setVisibility(ImageView.INVISIBLE);
					holder.backgroundView.setVisibility(ImageView.INVISIBLE);
					fadeView(imgDownLoad, 0);
					fadeView(bgImage, 0);
				}
				//资源不在本地，显示下载标识
				else 
				{
					imgDownLoad.setVisibility(ImageView.VISIBLE);
					holder.backgroundView.setVisibility(ImageView.VISIBLE);
					fadeView(imgDownLoad, (float) 0.5);
					fadeView(bgImage, (float) 0.2);
				}
				
				//如果显示小爱心，一直让它显示
				ImageView likeImageRight = holder.likeView;
				if (showLike) {
					likeImageRight.setVisibility(ImageView.VISIBLE);
				} else {
					likeImageRight.setVisibility(ImageView.INVISIBLE);
				}


				rowView.setTag(holder);
				holders.add(holder);
			}
			//复用已有的view
			else
			{
				// Reused rows keep their inflated layout sizes and margins; only selection, icon,
				// badges and like state are refreshed for the new item.
				holder = (SelectItemHolder) rowView.getTag();
				//更新图标对应的资源
				holder.iconView.setTag(imageRes);
				//如果被选中
				if (selectedPosition == position)
				{
					selectedView = holder.iconView;
					holder.iconView.setBorderColor(borderColor);
					holder.iconView.setShowBorder(true);
					holder.iconView.setBorderWidth(tcurrentBorderWidth);
					holder.iconView.setShowImageBorder(false, null);
				}
				//如果没有被选中
				else
					holder.iconView.setShowBorder(false);
				//清空图标
				holder.iconView.setImageBitmap(null);
				//holder被复用，回收原来的位图（正在异步加载的除外）
				Bitmap bmp = holder.iconBitmap;
				
				// The tracked asynchronous bitmap is skipped here; the only place it is recycled
				// is recycleBitmaps.
				if (bmp != pendingBitmap && bmp != null && !bmp.isRecycled())
					holder.iconBitmap.recycle();
				holder.iconBitmap = null;
				
				ImageView imgDownLoad = holder.downloadView;
				ProgressBar progressBar = holder.progressBar;
				if (imgDownLoad != null)
				{
					if (isFinished) 
					{
						//资源已在本地，隐藏下载标识和进度
						imgDownLoad.setVisibility(ImageView.INVISIBLE);
						holder.backgroundView.setVisibility(ImageView.INVISIBLE);
						progressBar.setVisibility(ProgressBar.INVISIBLE);
					} 
					else 
					{
						//资源不在本地，显示下载标识
						imgDownLoad.setVisibility(ImageView.VISIBLE);
						holder.backgroundView.setVisibility(ImageView.VISIBLE);
					}
				}
				//如果显示小爱心，一直让它显示
				ImageView likeImage = holder.likeView;
				if (showLike) {
					likeImage.setVisibility(ImageView.VISIBLE);
				} else {
					likeImage.setVisibility(ImageView.INVISIBLE);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure while inflating or rebinding returns the row as it stands, skipping icon
			// binding and the viewMap registration below.
			return rowView;
		}
		
		try
		{
			BorderImageView iconView = holder.iconView;
			//如果不是颜色
			if (!(imageRes instanceof ColorRes))
			{
				Bitmap oldBMP = holder.iconBitmap;
				// Fetched before the old bitmap is recycled; the old bitmap is skipped when it is
				// the tracked asynchronous one.
				Bitmap bmp = imageRes.getIconBitmap();
				//回收旧图标
				if (oldBMP != pendingBitmap && oldBMP != null && !oldBMP.isRecycled())
				{
					holder.iconView.setImageBitmap(null);
					oldBMP.recycle();
				}

				if (holder.textView != null)
				{
					if (imageRes.getIsShowText())
					{
						// A text color of 0 means keep the color set when the row was created.
						if (imageRes.getTextColor() != 0)
						{
							holder.textView.setTextColor(imageRes.getTextColor());
						}
						holder.textView.setText(imageRes.getShowText());
					}
					else
						holder.textView.setText("");
				}
				//如果异步加载图标
				if (imageRes.getAsyncIcon())
				{
					// The bitmap fetched above is not put on the view in this branch; it is only
					// recorded as pendingBitmap, and the callback gets the adapter, item and
					// holder to finish the row.
					pendingBitmap = bmp;
					imageRes.getAsyncIconBitmap(new IconLoadCallback(this, imageRes, holder));
				}
				//否则直接赋值
				else
				{
					//如果要设置成圆形
					if (imageRes.isCircle())
					{
						// makeCircleBitmap may already have recycled bmp, so the isRecycled check
						// stops a second recycle. If the circle fails, the original square bitmap
						// is shown.
						Bitmap circleBitmap = makeCircleBitmap(bmp);
						if (circleBitmap != null && !circleBitmap.isRecycled())
						{
							if (bmp != null && !bmp.isRecycled())
							   bmp.recycle();
							bmp = circleBitmap;
						}
					}
				    
					iconView.setImageBitmap(bmp);
					//这里赋了值
					holder.iconBitmap = bmp;
				}
			}
			//如果是颜色
			else
			{
				ColorRes colorRes = (ColorRes)imageRes;
				//设置Holder的颜色
				holder.iconView.setBackgroundColor(colorRes.color);
				holder.iconBitmap = null;
				
				if (holder.textView != null)
				{
					if (imageRes.getIsShowText())
					{
						if (imageRes.getTextColor() != 0)
						{
							holder.textView.setTextColor(imageRes.getTextColor());
						}
						holder.textView.setText(imageRes.getShowText());
					}
					else
						holder.textView.setText("");
				}
			}
			
			ImageView imgDownLoad = holder.downloadView;
			// Runs on every successful bind, new or reused, so a recycled row always gets the
			// opacity for its current item's download state.
			if (isFinished) 
			{
				fadeView(imgDownLoad, 0);
				fadeView(holder.backgroundView, 0);
			} 
			else 
			{
				fadeView(imgDownLoad, (float) 0.5);
				fadeView(holder.backgroundView, 0.2f);
			}
			
			// A row enters viewMap only after both try blocks succeed, so highlightItem and
			// hideItemBadges never see a half-bound row.
			viewMap.put(position, rowView);
			return rowView;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return rowView;
	}
}
