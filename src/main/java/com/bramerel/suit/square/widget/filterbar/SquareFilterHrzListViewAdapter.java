/*
 * An ArrayAdapter that builds the rows of a horizontal filter list, one per WBRes, each with an
 * icon, an optional like marker, a label and a selection bar that slides into view on the selected
 * row. getView reuses rows through a Holder kept in the row's tag, marks the row at selectedPos as
 * selected, and takes the icon from a cached file under the app's external files directory,
 * falling back to the resource's own bitmap. When the adapter is expanded, getView also fetches
 * the icon asynchronously and writes it to that cache. setSelectPosition moves the selection with
 * the help of posViewMap and restoreSelectedItem, and dispose detaches the row bitmaps.
 */
package com.bramerel.suit.square.widget.filterbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import filterres.FilterTypeRes;

import com.bramerel.suit.square.R;

import prefs.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvivex.sysresource.resource.MaterialUrlPicker;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import bitmap.BitmapLoader;

/**
 * getView casts every item to FilterTypeRes, so each item must be one; any other item throws
 * inside getView's catch, and the row is returned only partly bound.
 */
public class SquareFilterHrzListViewAdapter extends ArrayAdapter<WBRes> {

	private LayoutInflater mInflater;
	private String pkgName;
	private Context mContext;
    /**
     * The row drawn as selected, set by getView and setSelectPosition and reset visually by
     * restoreSelectedItem.
     */
    ImageView mCurSelectedItem;
    Holder mCurSelectedHolder;
    /**
     * A value of -1 means no row is selected.
     */
    public int selectedPos = -1;
    private int mSelectBorderColor = Color.rgb(0, 235, 232);// 0, 235, 232

	
	/**
	 * Maps each position to the last row bound for it; rows are recycled, so an entry can point at
	 * a view now showing another position, which is why setSelectPosition checks the icon tag
	 * first.
	 */
	HashMap<Integer, View> posViewMap = new HashMap<Integer, View>();
	private int imageBorderWidthDp = 52;
	private int imageBorderHeightDp = 52;
	private int containHeightDp = 60;
	private int textMarginBottomDp = 0;
	
	/**
	 * Caches a row's child views and is stored as the row's tag, so recycled rows skip the
	 * findViewById lookups.
	 */
	public class Holder {
		public ImageView imgLike;
		public ImageView iconImageView;// 图片视图
		public ImageView iconfilterImageView;
		public TextView tx_text;
		public TextView item_icon_select_view;
		public TextView item_icon_select_view_normal;
		public Bitmap iconBitmap;

		private Holder() {
		}

		public void dispose() {
			recycleImageView(iconImageView);
			recycleImageView(iconfilterImageView);
		}

		/**
		 * Only a BitmapDrawable's bitmap that is not yet recycled gets recycled; other drawables
		 * are left alone.
		 */
		private void recycleImageView(ImageView imgView) {
			if (imgView != null) {
				Drawable dr = imgView.getDrawable();
				if (dr != null && dr instanceof BitmapDrawable) {
					Bitmap bm = ((BitmapDrawable) dr).getBitmap();
					if (bm != null && !bm.isRecycled()) {
						bm.recycle();
					}
				}
			}
		}
	}

	/**
	 * Holds one entry per row inflated in getView; adapter dispose walks it.
	 */
	private List<Holder> holderArray = new ArrayList<SquareFilterHrzListViewAdapter.Holder>();
	private int mTextViewColor = Color.GRAY;
	private int mTextViewBackColor = 0;
	private int mTextViewSeletedColor = Color.GRAY;
	private int mTextViewSeletedBackColor = 0;

	public SquareFilterHrzListViewAdapter(Context context,
			WBRes[] layoutResourceId) {
		super(context, R.layout.recyclerview_filteritem, layoutResourceId);
		mContext = context;
		mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
		// Static and shared by every instance: versionCode 12 gives an icon version of 120; if the
		// package lookup fails, the previous value (default 3) stays.
		pkgName = context.getApplicationInfo().packageName;

		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					pkgName, 0);
			LidowFilterIconVersion = info.versionCode * 10;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	private boolean isWithHalfShow = false;
	private int mViewWidthDp = 0;

	private ImageView.ScaleType mBorderViewScaleType = ImageView.ScaleType.FIT_CENTER;
	private ImageView.ScaleType mImageViewScaleType = mBorderViewScaleType;
	private boolean isSetScaleType = false;

	private boolean isFillet = false;// 设置是否为切圆角，目前为默认矩形
	private boolean isBottomSelState = false;// 是否是下边选中。

	private int mSelectViewWidthDp = -1;// 选中条的宽度

	// 设置ImageBorder是圆角矩形
	private boolean isCircleBorderState = false;
	private float circleBorderRadius = 500f;
	// 边界
	float borderWidth = 5.0f;
	private boolean isSetImageViewScaleType = false;

	private int textViewMarginBottom = 6;

	int count = 0;

	// ////////////////////////////////////////////////////////////////////
	// 控制imageView的外部边框显示
	private boolean isShowImageBorder = false;
	private Bitmap imageBorderBitmap = null;
	// ////////////////////////////////////////////////////////////////////
	
	
	private boolean isExpanded = false;
	
	/**
	 * getView starts the asynchronous icon fetch only while this is true.
	 */
	public boolean isExpanded() {
		return isExpanded;
	}



	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	/**
	 * Deletes depth-first: children are removed before their directory, and a path that is neither
	 * a file nor a directory is left untouched; the results of delete are ignored.
	 */
	public static void delete(File file){
        if (file.isFile()) {
                file.delete();
                return;
        }
         
        if(file.isDirectory()){
                File[] childFiles = file.listFiles();
                if (childFiles == null || childFiles.length == 0) {
                        file.delete();
                        return;
                }
                 
                for (int i = 0; i < childFiles.length; i++) {
                        delete(childFiles[i]);
                }
                file.delete();
        }
    }
	
	 /**
	  * Slides tipView's translationY from toY back to 0 over 500 ms while view moves up by half
	  * the gap; with viewHeight 40 and a view height of 20, tipView starts 20 below its place and
	  * view ends 10 higher, held there by fill-after.
	  */
	 public  static  void  openToolBarAnimation(View tipView, View view, int viewHeight){
	 	// 设置移动动画
		float currY = viewHeight;
		// toY is viewHeight minus the view's height, also when viewHeight is 0 (not laid out yet).
		float toY = viewHeight - view.getHeight();
		
		ObjectAnimator animatorTY = ObjectAnimator.ofFloat(tipView, "translationY", new float[] { toY, 0 });
		animatorTY.setDuration(500);
		animatorTY.start();
		
		// 设置移动动画
		float scaleSmallY = - (viewHeight - view.getHeight()) / (float)(2);
		TranslateAnimation scalAnimation = new TranslateAnimation(0, 0, 0, scaleSmallY);
		// The animation stays attached to view so restoreSelectedItem can fetch it later through
		// getAnimation.
		view.setAnimation(scalAnimation);
		scalAnimation.setDuration(500);
		scalAnimation.start();
		scalAnimation.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.setBackgroundDrawable(null);

		
		
	}

	/**
	 * Puts the previously selected row back to its normal look; it changes no fields, so the
	 * caller must update mCurSelectedItem and mCurSelectedHolder afterwards.
	 */
	private void restoreSelectedItem() {
		// 恢复当前Item的状态.
		if (mCurSelectedItem != null) {
			if (mCurSelectedHolder == null) {
				return;
			}
			mCurSelectedHolder.tx_text.setTextColor(this.mTextViewColor);
			mCurSelectedHolder.tx_text.setBackgroundColor(this.mTextViewBackColor);
			mCurSelectedHolder.item_icon_select_view.setVisibility(View.INVISIBLE);
			mCurSelectedHolder.item_icon_select_view_normal.setVisibility(View.VISIBLE);
			try{
			//动画移动归位
			TranslateAnimation scalAnimation = new TranslateAnimation(0, 0, 0, 0);
			// If no translation was ever attached, aa is null; the exception is caught below and
			// the background color is still applied.
			TranslateAnimation aa = (TranslateAnimation) mCurSelectedHolder.item_icon_select_view_normal.getAnimation();
			aa.setFillAfter(false);
			scalAnimation.setDuration(1);
			scalAnimation.start();
			scalAnimation.setFillAfter(true);
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
			mCurSelectedHolder.item_icon_select_view_normal.setBackgroundColor(Color.parseColor("#70000000"));
		}
	}

	/**
	 * Detaches both images from every holder and recycles each holder's iconBitmap; unlike
	 * Holder.dispose it does not recycle the bitmaps the image views were showing.
	 */
	public void dispose() {
		Holder holder;
		for (int i = 0; i < holderArray.size(); i++) {
			holder = holderArray.get(i);

			holder.iconImageView.setImageBitmap(null);
			holder.iconfilterImageView.setImageBitmap(null);

			if (holder.iconBitmap != null
					&& !holder.iconBitmap.isRecycled()) {
				holder.iconBitmap.recycle();
			}

			holder.iconBitmap = null;
		}
	}
	
	public int getSelectBorderColor() {
		return this.mSelectBorderColor;
	}

    // icon版本改了之后要保证升级替换旧的。
    public static int LidowFilterIconVersion = 3;
    /**
     * Used both as the name passed to PrefsUtil with the key FilterIconVersion and as the cache
     * directory name.
     */
    public static final String FilterIcon = "FilterIcon";

    private static final int MSG_SUCCESS = 0;

    private static final int MSG_FAILURE = 1;
    private Bitmap filterSrc;

	/**
	 * Binds one row: it reuses or inflates the view, applies the selected or normal look, sets the
	 * label and like marker, then picks the icon from the cache file or the resource.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        try {
			final WBRes imageRes = getItem(position);
	        Bitmap iconBitmap = imageRes.getIconBitmap();
	        final String mFiltertypename = ((FilterTypeRes)imageRes).getFilterType().toString();
			
	        boolean isShowLikeIcon = false;
	        if(imageRes instanceof WBImageRes){
	        	isShowLikeIcon = ((WBImageRes)imageRes).getIsShowLikeIcon();
	        }
	        
	        final Holder holder;
	        // A new row is inflated only when there is no view to recycle; its holder is also
	        // appended to holderArray.
	        if (row == null)
	        {
	            row = mInflater.inflate(R.layout.recyclerview_filteritem, parent, false);
	            
	            ImageView iconImageView = (ImageView)row.findViewById(R.id.item_icon);
	            ImageView iconfilterImageView = (ImageView)row.findViewById(R.id.item_icon_filter);
	            ImageView imgLike = (ImageView)row.findViewById(R.id.imageLike);
	            TextView textView = (TextView)row.findViewById(R.id.textView1);
	            TextView item_icon_select_view = (TextView)row.findViewById(R.id.item_icon_select_view);
	            TextView item_icon_select_view_normal = (TextView)row.findViewById(R.id.item_icon_select_view_normal);
	            //背景色
	            textView.setTextColor(this.mTextViewColor);
	            if (this.mTextViewBackColor != 0) {
	            	textView.setBackgroundColor(mTextViewBackColor);
	            }
	            holder = new Holder();
	            holder.iconImageView = iconImageView;
	            holder.iconfilterImageView = iconfilterImageView;
	            holder.imgLike = imgLike;
	            holder.tx_text = textView;
	            holder.item_icon_select_view = item_icon_select_view;
	            holder.item_icon_select_view.setVisibility(View.INVISIBLE);
	            holder.item_icon_select_view_normal = item_icon_select_view_normal;
	            holder.item_icon_select_view_normal.setVisibility(View.VISIBLE);
	            if(selectedPos == position) {
	            	mCurSelectedItem = holder.iconImageView;
	            	this.mCurSelectedHolder = holder;
	            	holder.tx_text.setTextColor(this.mTextViewSeletedColor);
	                holder.tx_text.setBackgroundColor(mTextViewSeletedBackColor);
	            	openToolBarAnimation(mCurSelectedHolder.item_icon_select_view, mCurSelectedHolder.item_icon_select_view_normal, mCurSelectedHolder.item_icon_select_view.getHeight());
	            	holder.item_icon_select_view.setVisibility(View.VISIBLE);
				}
	            row.setTag(holder);
	            
	            holderArray.add(holder);
	        }
	        else{
	        	holder = (Holder)row.getTag();
		    	holder.iconImageView.setTag(imageRes);
		    	// 选中颜色
	            if(selectedPos != position) {
	            	holder.tx_text.setTextColor(this.mTextViewColor);
	                holder.tx_text.setBackgroundColor(mTextViewBackColor);
	           	 	holder.item_icon_select_view.setVisibility(View.INVISIBLE);
	           	 	holder.item_icon_select_view_normal.setVisibility(View.VISIBLE);
	            } else {
	            	mCurSelectedItem = holder.iconImageView;
	            	this.mCurSelectedHolder = holder;
	            	this.mCurSelectedHolder.tx_text.setTextColor(this.mTextViewSeletedColor);
	            	this.mCurSelectedHolder.tx_text.setBackgroundColor(this.mTextViewSeletedBackColor);
	            	openToolBarAnimation(mCurSelectedHolder.item_icon_select_view, mCurSelectedHolder.item_icon_select_view_normal, mCurSelectedHolder.item_icon_select_view.getHeight());
	            	this.mCurSelectedHolder.item_icon_select_view.setVisibility(View.VISIBLE);
				}
	        }
	        
	        // Clears the bitmaps the two image views still show from the previous binding,
	        // before new ones are set. The bitmaps themselves are not recycled here.
	        holder.iconImageView.setImageBitmap(null);
	        holder.iconfilterImageView.setImageBitmap(null);
	        // The icon view's tag records which item the holder now shows; postIcon and
	        // setSelectPosition compare it by identity.
	        holder.iconImageView.setTag(imageRes);
	        
	        if(isShowLikeIcon){
	    		holder.imgLike.setVisibility(View.VISIBLE);
	        }
	        else{
	        	holder.imgLike.setVisibility(View.INVISIBLE);
	        }
	        // 给控件赋值
			holder.tx_text.setText(imageRes.getShowText());
			holder.item_icon_select_view_normal.setText(imageRes.getShowText());
			
	      	// Runs on every bind: with a stored "30" and an icon version of 120, the cache
	      	// directory is wiped and "120" is stored, so later binds keep it; a null stored value
	      	// also wipes it, and a non-numeric one throws into the outer catch.
	      	String strFilterIconVersion = PrefsUtil.getString(mContext, FilterIcon, "FilterIconVersion" );
	    	String strPath = mContext.getExternalFilesDir(null).getAbsolutePath() + "/" + FilterIcon;
			File file = new File(strPath);

	    	if(strFilterIconVersion == null || Integer.valueOf(strFilterIconVersion) < LidowFilterIconVersion){
	    		delete(file);
	    		PrefsUtil.putString(mContext, FilterIcon, "FilterIconVersion", "" + LidowFilterIconVersion);
	    	}
	    	
	        // Recreates the directory, which the version check may just have deleted.
	        if(!file.exists()){
	        	file.mkdirs();
			}
	        // The cache file is named after the filter type; a non-null result takes the icon's
	        // place, and otherwise the resource bitmap is shown.
	        Bitmap filterSrc = BitmapLoader.loadBitmap(mContext, strPath + "/" + mFiltertypename + ".abc");
	        
	        if(filterSrc != null){
	        	holder.iconImageView.setImageBitmap(filterSrc);
	        }else{
	        	holder.iconImageView.setImageBitmap(iconBitmap);
	        	if(isExpanded()){
		        	
		        	// The callback may arrive after the row has been recycled for another item.
		        	imageRes.getAsyncIconBitmap(new MaterialUrlPicker() {
						
						@Override
						public void postIcon(Bitmap resBitmap) {
							if (resBitmap != null) {
								// The image is shown only if the row still displays this item, but
								// the save below runs either way, so later binds can find the
								// cached file.
								if (holder.iconImageView.getTag() == imageRes) {
									holder.iconfilterImageView.setImageBitmap(resBitmap);
									holder.iconfilterImageView.setVisibility(View.VISIBLE);
								}
								
					      		// The save task is obtained through initLoader and then
					      		// getInstance, given the bitmap, the cache path and the JPEG
					      		// format, and then executed.
					      		AsyncSaveFilterIconToSd.initLoader(mContext);
					    		AsyncSaveFilterIconToSd task = AsyncSaveFilterIconToSd.getInstance();
					    		task.setData(mContext, resBitmap, strPath + "/" + mFiltertypename + ".abc", Bitmap.CompressFormat.JPEG);
					    		task.execute();
							}
						}
					});
	        	}
	        }
	        
			// Records this row for setSelectPosition; an older entry for another position may
			// still point at the same view.
			posViewMap.put(position, row);
        } catch (Exception e) {
        	// Any failure while binding is only logged, and the row is returned as far as it got.
        	e.printStackTrace();
        }
		return row;
	}
	
	public int getmTextViewSeletedColor() {
		return mTextViewSeletedColor;
	}

	/**
	 * Read only when a row is marked selected, so rows already drawn keep their old color until
	 * they are bound or selected again.
	 */
	public void setmTextViewSeletedColor(int mTextViewSeletedColor) {
		this.mTextViewSeletedColor = mTextViewSeletedColor;
	}

	public int getmTextViewSeletedBackColor() {
		return mTextViewSeletedBackColor;
	}

	public void setmTextViewSeletedBackColor(int mTextViewSeletedBackColor) {
		this.mTextViewSeletedBackColor = mTextViewSeletedBackColor;
	}

	public void setSelectBorderColor(int color) {
		this.mSelectBorderColor = color;
	}
	
	/**
	 * 设置当前选中项
	 * @param newPosition
	 */
	public void setSelectPosition(int newPosition) {
		// selectedPos is stored first, so that if the row is not bound now, getView marks it when
		// it binds.
		selectedPos = newPosition;
		View curView = posViewMap.get(newPosition);
		// Acts only when the cached view still shows this position's item; otherwise the old
		// selection is reset and nothing new is drawn yet.
		if(curView != null && ((Holder) curView.getTag()).iconImageView.getTag() == getItem(newPosition)){
			Holder holder = (Holder) curView.getTag();
			ImageView curImageView  = holder.iconImageView;
			// Reselecting the same row skips the reset and only replays the selected look.
			if (curImageView != mCurSelectedItem) {
				// 恢复当前Item的状态
				this.restoreSelectedItem();
				mCurSelectedItem = holder.iconImageView;
				mCurSelectedHolder = holder;
			}
			if (mCurSelectedItem != null && mCurSelectedHolder != null) {
				mCurSelectedHolder.tx_text.setTextColor(mTextViewSeletedColor);
				mCurSelectedHolder.tx_text.setBackgroundColor(mTextViewSeletedBackColor);
				openToolBarAnimation(mCurSelectedHolder.item_icon_select_view, mCurSelectedHolder.item_icon_select_view_normal, mCurSelectedHolder.item_icon_select_view.getHeight());
				mCurSelectedHolder.item_icon_select_view.setVisibility(View.VISIBLE);
			}
		} else {
			this.restoreSelectedItem();
		}
		// A negative position has no map entry, so the else branch above has already reset the old
		// row.
		if (selectedPos < 0) {
			this.restoreSelectedItem();
		}
	}
	
}
