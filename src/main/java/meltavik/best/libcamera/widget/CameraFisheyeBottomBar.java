/*
 * Inflates a row of four fisheye style options and marks the chosen one by hiding its background
 * view. Each option has its own click listener, and each listener holds this bar. On a tap, the
 * listener calls updateBackground and then uses styleChangeListener to pass the style to the
 * camera activity. The listener is read at tap time, so it can be set at any point after
 * construction.
 */
package meltavik.best.libcamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import meltavik.best.libcamera.R;

public class CameraFisheyeBottomBar extends LinearLayout {

	public View normalOption;
	public View blackOption;
	public View whiteOption;
	public View blurOption;

	public OnFisheyeStyleChangeListener styleChangeListener;

	public CameraFisheyeBottomBar(Context context) {
		super(context);
		initViews();
	}

	public CameraFisheyeBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Both constructors run this, so the option fields are non-null once construction ends. The
	 * blur option is wired like the others but starts GONE, so it takes no space in the row until
	 * made visible.
	 */
	public final void initViews() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.bottombar_camera_fisheye, this, true);

		normalOption = findViewById(R.id.ly_fisheye1);
		normalOption.setOnClickListener(new FisheyeNormalClickListener(this));
		blackOption = findViewById(R.id.ly_fisheye2);
		blackOption.setOnClickListener(new FisheyeBlackClickListener(this));
		whiteOption = findViewById(R.id.ly_fisheye3);
		whiteOption.setOnClickListener(new FisheyeWhiteClickListener(this));
		blurOption = findViewById(R.id.ly_fisheye4);
		blurOption.setOnClickListener(new FisheyeBlurClickListener(this));
		blurOption.setVisibility(GONE);
	}

	/**
	 * Shows all four backgrounds, then hides only the chosen one; INVISIBLE keeps its space so the
	 * row does not shift. For FISHEYE_BLACK, bg_fisheye2 is hidden and the other three stay shown.
	 */
	public final void updateBackground(FisheyeStyle style) {
		findViewById(R.id.bg_fisheye1).setVisibility(VISIBLE);
		findViewById(R.id.bg_fisheye2).setVisibility(VISIBLE);
		findViewById(R.id.bg_fisheye3).setVisibility(VISIBLE);
		findViewById(R.id.bg_fisheye4).setVisibility(VISIBLE);
		switch (style) {
			case FISHEYE_NORMAL:
				findViewById(R.id.bg_fisheye1).setVisibility(INVISIBLE);
				break;
			case FISHEYE_BLACK:
				findViewById(R.id.bg_fisheye2).setVisibility(INVISIBLE);
				break;
			case FISHEYE_WHITE:
				findViewById(R.id.bg_fisheye3).setVisibility(INVISIBLE);
				break;
			case FISHEYE_BLUR:
				findViewById(R.id.bg_fisheye4).setVisibility(INVISIBLE);
				break;
		}
	}

	public void setOnFisheyeStyleChangeListener(OnFisheyeStyleChangeListener listener) {
		this.styleChangeListener = listener;
	}

	public enum FisheyeStyle { FISHEYE_NORMAL, FISHEYE_BLACK, FISHEYE_WHITE, FISHEYE_BLUR }
}
