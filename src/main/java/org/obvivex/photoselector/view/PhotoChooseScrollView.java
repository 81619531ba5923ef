/*
 * Horizontal strip holding views for chosen photos, each tagged with its ImageMediaItem. The strip
 * turns those tags back into item or URI lists for a ChooseBarListener client. Both constructors
 * build an inner horizontal LinearLayout first, and every getter reads children from it, so item
 * order and count follow the children's order in that container.
 */
package org.obvivex.photoselector.view;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

import chooser.ChooseBarListener;

public class PhotoChooseScrollView extends HorizontalScrollView {

	public LinearLayout container;
	public final HashMap selectedItems = new HashMap();
	public final HashMap itemsByPath = new HashMap();
    public ChooseBarListener callback;

	public void setCallback(ChooseBarListener callback) {
		this.callback = callback;
	}

	public PhotoChooseScrollView(Context context) {
		super(context);
		createLayout();
	}
	public PhotoChooseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createLayout();
	}

	/**
	 * A HorizontalScrollView takes a single direct child, so chosen views must be added to
	 * container rather than to this view.
	 */
	public final void createLayout() {
		container = new LinearLayout(getContext());
		container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
		container.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(container);
	}

	/**
	 * Every child's tag must be an ImageMediaItem, or the cast throws.
	 */
	public List<ImageMediaItem> getChoosedMeidiaItem() {
		List<ImageMediaItem> list = new ArrayList();
		for (int i = 0; i < container.getChildCount(); i++) {

			View view = container.getChildAt(i);
			list.add((ImageMediaItem) view.getTag());
		}

		return list;
	}
	public List<Uri> getChoosedUris() {
		List<Uri> list = new ArrayList();
		for (int i = 0; i < container.getChildCount(); i++) {

			View view = container.getChildAt(i);
			ImageMediaItem item = (ImageMediaItem) view.getTag();
			Uri uri;
			if (item.isUriBased) {

				uri = Uri.parse(item.uriString);
			} else {
				uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.title);
			}

			list.add(uri);
		}

		return list;
	}
	public int getCount() {
		return container.getChildCount();
	}
}
