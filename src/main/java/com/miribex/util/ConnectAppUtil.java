/*
 * Static helpers that check whether an app package is installed, open its store page, or launch
 * one of its activities by class name.
 */
package com.miribex.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ConnectAppUtil {

	public static boolean checkApkExist(Context context, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// A missing package throws NameNotFoundException, which is mapped to false.
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void downloadOtherApp(Context context, String packageName) {
		try {
			String url = "market://details?id=" + packageName;
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			// When no app handles the market scheme, the web store page is tried. If that start
			// also fails, its exception escapes, because the later catch does not cover code
			// inside this catch block.
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ packageName));
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public static void openOtherApp(Context context, String packageName,
			String className) {
		Intent intent = new Intent();
		// NEW_TASK lets this start from a non-Activity context. A missing component throws
		// ActivityNotFoundException to the caller.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ComponentName componentName = new ComponentName(packageName, className);
		intent.setComponent(componentName);
		intent.setAction("android.intent.action.VIEW");
		context.startActivity(intent);
	}
}
