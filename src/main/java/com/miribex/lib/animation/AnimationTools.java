/*
 * Static helpers that build a scale or translate animation with the given duration in milliseconds
 * and start it on the view straight away.
 */
package com.miribex.lib.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationTools {
	public static void scaleAnim(View v, float fromX, float toX, float fromY, float toY, int duration) {
		// This constructor scales about the view's top-left corner, and a factor of 1 means
		// original size.
		Animation scaleAnim = new ScaleAnimation(fromX, toX, fromY, toY);
		scaleAnim.setDuration(duration);
		v.startAnimation(scaleAnim);
	}

	public static void translateAnim(View v, float fromX, float toX, float fromY, float toY, int duration) {
		// These values are pixel offsets from the view's laid-out position.
		Animation translateAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		translateAnim.setDuration(duration);
		v.startAnimation(translateAnim);
	}

}
