/*
 * Wraps a single SeekBar for blur strength. While the user drags, each progress change goes to
 * onBlurPreview with type 1, and releasing the thumb sends the final progress to onBlurCommit.
 * blurValue mirrors the last progress reported to the listener.
 */
package com.miribex.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.styleinstaboxsnap.R;

public class ViewSelectBlur extends RelativeLayout {
	static String TAG="ViewSelectBlur";
	private SeekBar seekBar;
	int blurValue = 0;
	/**
	 * Set on the first touch and never cleared, so after the first drag, programmatic progress
	 * changes also reach onBlurPreview.
	 */
	private boolean tracking = false;
	public BlurChangeListener listener;
	
	
	public ViewSelectBlur(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ViewSelectBlur(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_select_blur, this, true);
		seekBar = (SeekBar) findViewById(R.id.seekBarouter);
		seekBar.setOnSeekBarChangeListener(new BlurSeekBarListener());
	}

	public void setBlurValue(int value){

		// Zeroes the cached value first; it is refreshed only if the resulting progress change is
		// forwarded to the listener.
		blurValue=0;
		seekBar.setProgress(value);
	}
	class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener{
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			if(listener!=null&&tracking){
				listener.onBlurPreview(1,progress);
				blurValue=progress;
			}
		}
		public void onStartTrackingTouch(SeekBar seekBar) {
			tracking=true;
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			int progress=seekBar.getProgress();
			if(listener!=null&&tracking){
				listener.onBlurCommit(progress);
				blurValue=progress;
			}
		}
	}
	
	

	public interface BlurChangeListener{
		void onBlurCommit( int progress);
		void onBlurPreview(int type, int progress);
	}
}
