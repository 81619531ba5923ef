/*
 * Square grid cell for one media item. setDataItem makes the cell either a camera tile or a photo
 * thumbnail, loads the image with Glide and wires click listeners to the caller's callback and
 * position. For a thumbnail it then calls updateSelectionCount, which counts matching titles in
 * the chosen list. updateCountText uses that count to show a badge and to decide whether the
 * big-view button is visible. hideBigView is fixed at construction and wins whenever the button
 * would otherwise be shown.
 */
package org.obvivex.photoselector.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.obvivex.photoselector.R;
import org.obvivex.photoselector.PhotoItemCallback;
import org.obvivex.photoselector.service.ImageMediaItem;

import listeners.BigViewClickListener;
import listeners.CameraClickListener;
import listeners.CheckChangeListener;
import listeners.ImageClickListener;

public class PhotoItemView extends FrameLayout {

	final public ImageView imageView;
	final public ImageView cameraIcon;
	final public ImageView bigView;
	final public TextView countText;
	public final boolean hideBigView;
	public ImageMediaItem dataItem;

	public PhotoItemView(Context context, boolean hideBigViewFlag) {
		super(context);
		hideBigView = hideBigViewFlag;
		// With this view as the root, inflate attaches the layout here and returns this view, so
		// vg and the findViewById lookups search the same tree.
		ViewGroup vg = (ViewGroup) inflate(getContext(), R.layout.view_photo_item, this);
		imageView = (ImageView) findViewById(R.id.imgView);
		cameraIcon = (ImageView) findViewById(R.id.img_camera);
		bigView = (ImageView) findViewById(R.id.img_big_view);
		countText = (TextView) findViewById(R.id.selected_pic_tv);
		((CheckBox) vg.findViewById(R.id.checkBox1)).setOnCheckedChangeListener(new CheckChangeListener());
	}

	

	// Keeps the item square: height follows the measured width.
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec is replaced by the width spec, so a cell measured 240px wide gets an
		// exact 240x240 size.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		getMeasuredHeight();
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}


	public void setDataItem(ImageMediaItem item, int position, PhotoItemCallback callback, List<ImageMediaItem> chosenItems, int itemWidth, int itemHeight) {


		// A null item leaves the cell showing whatever it held before.
		if (item == null) return;

		// Clearing first keeps a reused cell from showing the previous item's bitmap while Glide
		// loads the new one.
		imageView.setImageBitmap(null);
		
		dataItem = item;

		// Only a video item at position 0 becomes the camera tile: the thumbnail is hidden, the
		// camera drawable fills cameraIcon, and no selection count is computed.
		if (position==0 && dataItem.isVideo) {
			int blackColor= Color.parseColor("#3E3E3E");
			imageView.setBackgroundColor(blackColor);

			imageView.setVisibility(View.INVISIBLE);
			Glide.with(getContext()).as(Drawable.class).load(R.drawable.item_photo_camera).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(cameraIcon);
			cameraIcon.setVisibility(View.VISIBLE);
			bigView.setVisibility(View.GONE);
		} else {
			cameraIcon.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			if (hideBigView) {
				bigView.setVisibility(View.GONE);
			} else {
				bigView.setVisibility(View.VISIBLE);
			}

			
			// The thumbnail URI is built from title, the same way PhotoChooseScrollView builds
			// URIs for non-URI items.
			RequestBuilder request = Glide.with(getContext()).as(Drawable.class).load(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dataItem.title));

			request.apply(new RequestOptions().centerCrop()).into(imageView);
			updateSelectionCount(chosenItems, position);
		}


		// Listeners are rebound on every call so a reused cell reports its current position; all
		// three share the same callback.
		CameraClickListener cameraClick = new CameraClickListener(callback, position);
		cameraIcon.setOnClickListener(cameraClick);

		ImageClickListener imageClick = new ImageClickListener(callback, position);
		imageView.setOnClickListener(imageClick);

		BigViewClickListener bigViewClickListener = new BigViewClickListener(callback, position);
		bigView.setOnClickListener(bigViewClickListener);

	}

	public void setSelectViewVisable(boolean flag) {

		if (flag) {
			findViewById(R.id.imgSelectView).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.imgSelectView).setVisibility(View.INVISIBLE);

		}
	}

	public void setGridView(GridView g) {
	}

	/**
	 * Because updateCountText runs after every entry, the badge ends at the total number of
	 * matching titles; e.g. two matches in a three-item list show 2. A null or empty list hides
	 * the badge and restores the big-view button.
	 */
	public final void updateSelectionCount(List<ImageMediaItem> chosenItems, int position) {
		if (chosenItems != null && chosenItems.size() > 0) {
			int count = 0;
			try {

				for (ImageMediaItem mediaRes : chosenItems) {
					if (mediaRes.title.equals(dataItem.title)) {
						count++;
						updateCountText(count, position);
					} else {
						updateCountText(count, position);
					}
				}
			} catch (Exception e) {
				
				// If a comparison throws, the badge keeps the state set by the last completed
				// entry.
				e.printStackTrace();
			}

		} else {
			countText.setVisibility(View.GONE);
			if (position != 0 && !dataItem.isVideo) {

				if (hideBigView) {
					bigView.setVisibility(View.GONE);
				} else {
					bigView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * A positive count shows it and hides the big-view button; zero hides the badge and shows the
	 * button unless hideBigView is set. The button is left alone for a video at position 0.
	 */
	public final void updateCountText(int count, int position) {

		if (count > 0) {

			countText.setText("" + count);
			countText.setVisibility(View.VISIBLE);
			if (position != 0 && !dataItem.isVideo) {
				bigView.setVisibility(View.GONE);
			}

		} else {

			countText.setVisibility(View.GONE);
			if (position != 0 && !dataItem.isVideo) {
				if (hideBigView) {
					bigView.setVisibility(View.GONE);
				} else {
					bigView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public ImageMediaItem getmItem() {
		return dataItem;
	}

}
