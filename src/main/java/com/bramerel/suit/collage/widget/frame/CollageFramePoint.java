/*
 * Static helpers that each pass a frame screen event key, with the given name and "def", to
 * e_2.logEventWithParam.
 */
package com.bramerel.suit.collage.widget.frame;

import com.applovin.impl.mediation.ads.e_2;

public class CollageFramePoint {

	/**
	 * 点击某个边框
	 * @param name
	 */
	public static void flurryFrameMainClick(String name){
		e_2.logEventWithParam("def",name, "frame_main_click");
	}

	/**
	 * 点击某个Title
	 * @param name
	 */
	public static void flurryFrameViewBtn(String name){
		e_2.logEventWithParam("def",name, "frame_view_btn_click");
	}
	
	/**
	 * 保存图片
	 * @param name
	 */
	public static void  flurryFrameMainSave(String name){
		e_2.logEventWithParam("def",name, "frame_main_save");
	}

	/**
	 * 在线资源显示
	 * @param name
	 */
	public static void  flurryFrameOnline(String name){
		e_2.logEventWithParam("def", name, "frame_online");
	}
}
