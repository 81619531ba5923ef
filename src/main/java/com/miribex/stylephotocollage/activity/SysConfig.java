/*
 * Collects app-wide settings and device checks: save size and home tip flags kept in preferences,
 * image quality from device memory or from stored settings, screen-width thresholds, network
 * state, and decisions read from Firebase Remote Config. Each Remote Config helper reads a string
 * by key and returns false or 0 when the value is missing, malformed or a call throws. getSavePix
 * and setSavePix share the "Config" file and key, and the two home tip methods share the
 * "home_tip" key.
 */
package com.miribex.stylephotocollage.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;

import prefs.PrefsUtil;
import display.DisplayUtil;

import java.util.Random;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * 系统配置
 */
public class SysConfig
{
	/**
	 * 统一的保存路径
	 */
	public static final String SaveDir = "SnapPic";

	public static String admob_app_id = "ca-app-pub-0000000000000000~0000000000";

	
	public static String getAppid()
	{
		return "com.miribex.stylephotocollage";
	}

	/**
	 * File and key shared by getSavePix and setSavePix, so a value written by one is read back by
	 * the other.
	 */
	static final String prefsName = "Config";
	static final String key_save_pix = "key_save_pix";

	/**
	 * Returns 612 when nothing is stored or the stored text does not parse, for example "abc".
	 */
	public int getSavePix(Context context) {
		String v = PrefsUtil.get(context, prefsName, key_save_pix);
		if(v != null) {
			try {
				return	Integer.parseInt(v);
			}
			catch (Exception e) {
				return 612;
			}
		}
		else {
			return 612;
		}
	}
	public void setSavePix(Context context, int pixiel) {
		PrefsUtil.save(context, prefsName, key_save_pix , String.valueOf(pixiel));
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean checkNetwork(Context context)
	{
		if (null == context)
		{
			return false;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == connectivityManager)
		{
			return false;
		}
		// Wi-Fi and mobile are checked separately, and a null info for either type counts as not
		// connected.
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isWifiConnected = false;
		if (null != wifiNetworkInfo)
		{
			isWifiConnected = wifiNetworkInfo.isConnectedOrConnecting();
		}
		boolean isMobilNetworkConnected = false;
		if (null != mobileNetworkInfo)
		{
			isMobilNetworkConnected = mobileNetworkInfo.isConnectedOrConnecting();
		}
		// A network that is still connecting counts as connected here, so the result is true as
		// soon as either type is connected or connecting.
		if (isMobilNetworkConnected | isWifiConnected)
		{
			return true;
		}
		return false;
	}

	public static boolean isShowAd(Context context)
	{
		// A width of exactly 480 gives false.
		return DisplayUtil.getScreenWidth(context) > 480;
	}

	/**
	 * 获取手机参数
	 */
	public static int getImageQuality(Context cxt)
	{
		float per = 0.1f;

		ActivityManager activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		// The memory class is in megabytes. At 48 or below the result is a fixed 800. For 128 the
		// formula gives 128*0.1/6*1048576 ≈ 2236962, whose square root gives 1495. For 256 it
		// gives about 2115, which is capped to 1920.
		int memClass = activityManager.getMemoryClass();

		if (memClass <= 48)
		{
			return 800;
		} else
		{
			per = 0.1f;
		}
		double t = (memClass * per / 6) * 1024 * 1024;
		t = Math.sqrt(t);
		if (t > 1920)
		{
			t = 1920;
		}

		return (int) t;
	}

	/**
	 * 手机屏幕宽是否是大于800
	 */
	public static boolean isPadScreenMode(Context contenxt)
	{
		// A width of 800 already counts as pad mode.
		if (DisplayUtil.getScreenWidth(contenxt) >= 800)
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * 是否要显示Interstitial
	 */
	public static boolean getIsShowInterUser()
	{

		try
		{
			// "1" shows ads only to first-open users, "2" only to the others, and "3" to everyone.
			// Any other value, or an exception, gives false.
			String userState = FirebaseRemoteConfig.getInstance().getString("inter_user");

			if (userState.equals("1"))
			{
				// 新用户吧，需要判断用户状态。
				if (StylePhotoCollageApplication.firstOpenUser)
				{
					return true;
				}
			} else if (userState.equals("2"))
			{
				// 老用户，需要判断用户状态。
				if (!StylePhotoCollageApplication.firstOpenUser)
				{
					return true;
				}
			} else if (userState.equals("3"))
			{
				// 直接展示。
				return true;
			}

		} catch (Exception e)
		{
		}

		return false;

	}

	/**
	 * 配置文件是否为正
	 * 
	 * @param key
	 *            配置项目
	 * @param seedRate
	 *            随机数上限
	 * @return 成功，为真，否则为假
	 */
	public static boolean isPositive(String key, int seedRate)
	{

		try
		{
			int rate = getFirebaseRateValue(key);

			Random rd = new Random();
			// curRate is a random number from 1 to seedRate, so a rate of 30 with seedRate 100
			// passes about 30% of the time. A rate of 0 never passes, and a rate at or above
			// seedRate always passes. A seedRate of 0 or less makes nextInt throw, and the result
			// is false.
			int curRate = rd.nextInt(seedRate) + 1;

			if (curRate <= rate)
			{
				return true;
			}
		} catch (Exception e)
		{
		}

		return false;

	}

	/**
	 * 配置项目的数值
	 */
	public static int getFirebaseRateValue(String key)
	{
		try
		{
			String rate = FirebaseRemoteConfig.getInstance().getString(key);
			// Only all-digit strings are parsed, so "-5" or "1.5" gives 0. A number too large for
			// int makes parseInt throw and also gives 0.
			if (!TextUtils.isEmpty(rate) && rate.matches("^\\d+$"))
			{
				return Integer.parseInt(rate);
			}
		} catch (Exception e)
		{
		}
		return 0;
	}

	/**
	 * This overload reads a stored setting through the application context instead of measuring
	 * memory, and returns 960 when the value is absent or not a number.
	 */
	public static int getImageQuality()
	{
		SharedPreferences setting = StylePhotoCollageApplication.getContext().getSharedPreferences("Setting", Context.MODE_PRIVATE);
		String MagnitudeStr = setting.getString("ImgQuality", null);
		if (MagnitudeStr != null)
		{
			try
			{
				return Integer.parseInt(MagnitudeStr);
			} catch (Exception e)
			{
				return 960;
			}
		}
		return 960;
	}

	public static boolean isHomeCollageNew(Context context)
	{
		boolean isNew = false;
		try
		{
			String clickStart = PrefsUtil.get(context, "home_tip", "collage_20_tip_click");
			// The tip counts as new until any non-empty value is stored under this key.
			isNew = TextUtils.isEmpty(clickStart);

		} catch (Exception e)
		{
		}
		return isNew;
	}

	public static void setHomeCollageNewFalse(Context context)
	{
		try
		{
			// Any non-empty string would do, because isHomeCollageNew only checks for emptiness.
			PrefsUtil.save(context, "home_tip", "collage_20_tip_click", "true");
		} catch (Exception e)
		{
		}

	}
}
