/*
 * Checks whether a package is installed, starts a named activity in another package, and opens the
 * app-store page for a package.
 */
package com.bramerel.suit.collage.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ConnectAppUtil {

	/**
	 * 判断手机上是否安装了制定的apk
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		// Null or empty names return false without asking PackageManager.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			context.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			// Reaching here means PackageManager found the package; an unknown name throws and
			// yields false.
			return true;
		} catch (PackageManager.NameNotFoundException e) {

			return false;
		}
	}
	
	public static void openOtherApp(Context context, String packageName, String classname)
	{
		Intent mainIntent = new Intent();
		// NEW_TASK lets this start an activity from a context that is not an Activity.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ComponentName componentName = new ComponentName(
				packageName, classname);
		mainIntent.setComponent(componentName);
		mainIntent.setAction(Intent.ACTION_VIEW);	
		context.startActivity(mainIntent);
		
	}
	
	
	public static void downloadOtherApp(Context context, String packageName)
	{
		// Tries the market: scheme first and falls back to the web store URL when no app handles
		// it. Other exceptions from the first attempt are swallowed, but an exception from the web
		// fallback is not caught here.
		try {
			String uri="market://details?id=" + packageName;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(uri));
			context.startActivity(intent);

		} catch(ActivityNotFoundException e)
		{

			Intent mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
			context.startActivity(mainIntent);
				
			} catch(Exception e)
			{
			}
	}
}
