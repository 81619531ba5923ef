/*
 * Full-screen waiting screen that plays an animated GIF through Glide and closes itself after
 * three seconds, or earlier on the back key. The finishRequested flag is shared by both paths, so
 * the timer does not call finish a second time after back was pressed.
 */
package com.miribex.instaboxsnap.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.miribex.styleinstaboxsnap.R;
import com.bumptech.glide.Glide;

public class AdLoadActivity extends Activity{
	Handler handler = new Handler();
	/**
	 * 3 * 1000 gives 3000 ms, the delay before the timer closes the screen.
	 */
	int delayMillis = 3*1000;
	boolean finishRequested = false;
	private ImageView loadingImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉Activity上面的标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); //去掉信息栏
		setContentView(R.layout.activity_adloading);
		loadingImage = (ImageView) findViewById(R.id.ad_loading);
		Glide.with(this).asGif()
				.load(R.drawable.trigger_loading)
				.into(loadingImage);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (finishRequested == false) {
					finishRequested = true;
					finish();
				}
			}
		}, delayMillis);
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event){
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishRequested = true;
				finish();
				break;
		}
		// Returning false for every key, back included, reports the event as not consumed.
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
