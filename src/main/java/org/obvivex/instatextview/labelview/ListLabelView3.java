/*
 * Hosts a paged label picker by inflating a layout that holds a ViewPager fed by
 * LabelPagerAdapter3, along with category buttons whose listeners each receive this view. It keeps
 * references to the editor, the sticker view and the InstaTextView3, all set from outside through
 * setters. It also ties the adapter's image loading and releasing to its own visibility.
 */
package org.obvivex.instatextview.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import listener.PageChangeListener;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.labelview.adapter.LabelPagerAdapter3;
import org.obvivex.instatextview.textview.InstaTextView3;
import org.obvivex.instatextview.textview.ShowTextStickerView3;

public class ListLabelView3 extends FrameLayout {

	public View newYearButton;
	public View loveButton;
	public View labelButton;

	public View contentView;
	public ViewPager viewPager;
	public LabelPagerAdapter3 pagerAdapter;

	/**
	 * Null until a setter is called, and this class only stores and returns it.
	 */
	public EditLabelView3 editLabelView;
	public ShowTextStickerView3 showTextStickerView;
	public InstaTextView3 instaTextView;
	
	public ListLabelView3(Context context) {
		super(context);
		initViews();
	}

	public ListLabelView3(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public final void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so it is attached only by the addView call at the end of this
		// method.
		contentView = inflater.inflate(R.layout.text_list_label_view, null);

		viewPager = (ViewPager) contentView.findViewById(R.id.label_view_pager);

		pagerAdapter = new LabelPagerAdapter3(this);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new PageChangeListener(this, 2));

		View buttonBack = contentView.findViewById(R.id.button_back);

		buttonBack.setOnClickListener(new BackButtonClickListener(this));

		newYearButton = contentView
				.findViewById(R.id.btn_label_new_year);
		newYearButton.setOnClickListener(new NewYearButtonClickListener(this));

		loveButton = contentView.findViewById(R.id.btn_label_love);
		loveButton.setOnClickListener(new LoveButtonClickListener(this));

		labelButton = contentView.findViewById(R.id.btn_label_label);
		labelButton.setOnClickListener(new LabelButtonClickListener(this));

		// The new-year button starts selected, and clearButtonSelection resets it together with
		// the other two buttons.
		newYearButton.setSelected(true);
		addView(contentView);

	}

	public EditLabelView3 getEditLabelView() {
		return editLabelView;
	}

	public InstaTextView3 getInstaTextView() {
		return instaTextView;
	}

	public ShowTextStickerView3 getShowTextStickerView() {
		return showTextStickerView;
	}



	 /**
	  * Always returns true so this view consumes every touch and none reach views beneath it,
	  * while FrameLayout's own handling still runs first.
	  */
	 @Override
	 public final boolean onTouchEvent(MotionEvent event)
	 {
		 super.onTouchEvent(event);
		 return true;
	 }
	

	public void setEditLabelView(EditLabelView3 editLabelView) {
		this.editLabelView = editLabelView;
	}

	public void setInstaTextView(InstaTextView3 instaTextView) {
		this.instaTextView = instaTextView;
	}

	public void setShowTextStickerView(ShowTextStickerView3 showTextStickerView) {
		this.showTextStickerView = showTextStickerView;
	}

	/**
	 * 清除按钮的被选中状态
	 */
	public static void clearButtonSelection(ListLabelView3 listLabelView) {
		listLabelView.newYearButton.setSelected(false);
		listLabelView.loveButton.setSelected(false);
		listLabelView.labelButton.setSelected(false);
	}

	@Override
	public void setVisibility(int v) {
		super.setVisibility(v);
		// 根据当前视图可见性加载或释放图片资源
		if (pagerAdapter != null) {
			// Only VISIBLE loads images and only INVISIBLE releases them; GONE does neither, so
			// images stay loaded when the view is hidden with GONE.
			if (v == View.VISIBLE) {
				pagerAdapter.loadImage();
			} else if (v == View.INVISIBLE) {
				pagerAdapter.releaseImage();
			}
		}
	}
}
