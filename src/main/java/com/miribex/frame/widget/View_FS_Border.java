/*
 * Reuses the collage group layout from View_Group and holds a BorderItemClickListener that
 * declares no methods; passing null keeps the current listener.
 */
package com.miribex.frame.widget;

import android.content.Context;
import android.util.AttributeSet;

public class View_FS_Border extends  View_Group{
	public View_FS_Border(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public interface BorderItemClickListener{

	}
	private BorderItemClickListener listener;

	public void setOnBorderItemClickListener(BorderItemClickListener l){
		if(l!=null)
			listener=l;
	}
}
