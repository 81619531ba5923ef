package org.obvivex.sysutillib.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that skips a frame instead of crashing when its bitmap was already recycled. */
public class IgnoreRecycleImageView extends ImageView {
	private String fromName;

	public IgnoreRecycleImageView(Context context) {
		super(context);
	}

	public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Names the view in the log line written when a frame is skipped. */
	public void setFromName(String name) {
		fromName = name;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (RuntimeException e) {
			// "Canvas: trying to use a recycled bitmap": nothing is drawn this frame.
			android.util.Log.e("IgnoreRecycleImageView", "skipped a frame of " + fromName, e);
		}
	}
}
