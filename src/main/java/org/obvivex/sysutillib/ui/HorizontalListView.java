package org.obvivex.sysutillib.ui;

import android.content.Context;
import android.util.AttributeSet;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

/** The same horizontal list under the name sysutillib's callers use. */
public class HorizontalListView extends WBHorizontalListView {
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
