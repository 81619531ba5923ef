/*
 * Groups three SeekBars for scale, corner and shadow, with this view as their shared change
 * listener. onProgressChanged tells the bars apart by view id, caches the progress and forwards it
 * to the matching AdjustChangeListener method. The setters move a bar programmatically, and
 * SeekBar calls back here when the value actually changes, so the listener hears programmatic
 * changes as well as drags.
 */
package com.miribex.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.miribex.styleinstaboxsnap.R;

public class View_Adjust extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private SeekBar scaleBar;
    private SeekBar cornerBar;
    private SeekBar shadowBar;

	private int scaleProgress = 0;
	private int cornerProgress = 0;
	private int shadowProgress = 0;
	private AdjustChangeListener listener;

	public View_Adjust(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_adjust_sample, this,true);
		scaleBar= (SeekBar) findViewById(R.id.collage_scale);
		scaleBar.setOnSeekBarChangeListener(this);
		cornerBar= (SeekBar) findViewById(R.id.collage_corner);
		cornerBar.setOnSeekBarChangeListener(this);
		shadowBar= (SeekBar) findViewById(R.id.collage_shadow);
		shadowBar.setOnSeekBarChangeListener(this);
	}




	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Without a listener nothing is cached here; the cached values then change only through
		// the setters.
		if(listener!=null){
			switch (seekBar.getId()){
				case R.id.collage_corner:
					cornerProgress=progress;
					listener.onCornerChanged(progress);
					break;
				case R.id.collage_scale:
					scaleProgress=progress;
					listener.onScaleChanged(progress);
					break;
				case R.id.collage_shadow:
					shadowProgress=progress;
					listener.onShadowChanged(progress);
					break;
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	/**
	 * Storing the field first keeps it correct even when the bar value is unchanged and no
	 * callback fires, for example setting 0 on a bar already at 0.
	 */
	public void setScaleProgress(int scaleProgress) {
		this.scaleProgress = scaleProgress;
		scaleBar.setProgress(scaleProgress);
	}

	public void setCornerProgress(int cornerProgress) {
		this.cornerProgress = cornerProgress;
		cornerBar.setProgress(cornerProgress);
	}

	public void setShadowProgress(int shadowProgress) {
		this.shadowProgress = shadowProgress;
		shadowBar.setProgress(shadowProgress);
	}
    public interface AdjustChangeListener{
		void onScaleChanged(int progress);
		void onCornerChanged(int progress);
		void onShadowChanged(int progress);
	}
	/**
	 * A null argument is ignored, so an installed listener cannot be cleared through this method.
	 */
	public void setOnAdjustChangerListener(AdjustChangeListener l){
		if(l!=null)
			listener=l;
	}
}
