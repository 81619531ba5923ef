/*
 * Subclasses MainStickerActivity without changes; onCreate only defers to the inherited
 * implementation.
 */
package com.miribex.stylephotocollage.activity;

import android.os.Bundle;

import org.obvivex.lib.sticker.activity.MainStickerActivity;

public class MyStickerActivity extends MainStickerActivity
{		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
