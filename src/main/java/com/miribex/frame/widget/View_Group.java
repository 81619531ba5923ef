/*
 * Abstract LinearLayout base whose two constructors both inflate the collage group layout and
 * attach it to this view, so every subclass starts with the same children.
 */
package com.miribex.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.miribex.styleinstaboxsnap.R;

public abstract  class View_Group extends LinearLayout {
	public View_Group(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public View_Group(Context context) {
		super(context);
		initLayout();
	}

	private void initLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_selector_collage_group, this,true);
	}

}
