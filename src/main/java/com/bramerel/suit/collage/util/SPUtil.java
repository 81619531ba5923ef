/*
 * Thin wrappers over a private SharedPreferences file chosen by name. Each call fetches the
 * preferences again. Writes use commit(), so they are written to disk on the calling thread before
 * the method returns.
 */
package com.bramerel.suit.collage.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtil {
	/** 
	 * 保存字符串数据 
	 *  
	 * @param context 
	 * @param file 
	 * @param key 
	 * @param value 
	 */  
	public static void save(Context context, String file, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit() returns whether the write succeeded, and that result is dropped here.
		editor.commit();  
	}

	public static void saveInt(Context context, String file, String key, int value){
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void saveBoolean(Context context, String file, String key, boolean value){
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}


	/**
	 * 得到保存的字符串，不存在时返回null  
	 *  
	 * @param context 
	 * @param file 
	 * @param key 
	 * @return 
	 */
	public static String get(Context context, String file, String key) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// Returns null when the key is absent; reading a key that holds a non-String value throws
		// ClassCastException.
		return sp.getString(key, null);
	}

	/**
	 * Behaves exactly like get.
	 */
	public static String getString(Context context, String file, String key) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		return sp.getString(key, null);
	}

	public static int getInt(Context context, String file, String key){
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// -1 is the default, so a stored -1 can't be told apart from a missing key.
		return sp.getInt(key, -1);
	}

	public static boolean getBoolean(Context context, String file, String key){
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// false is the default, so a stored false looks the same as a missing key.
		return sp.getBoolean(key, false);
	}

	/** 
	 * 移除键的数据 
	 *  
	 * @param context 
	 * @param file 
	 * @param key 
	 */
	public static void remove(Context context, String file, String key) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Removing a key that is not present leaves the file unchanged.
		editor.remove(key);
		editor.commit();
	}
	/** 
	 * 返回所有的键值对 
	 *  
	 * @param context 
	 * @param file 
	 * @return 
	 */  
	public static Map<String, ?> getAll(Context context, String file) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// SharedPreferences does not allow changes to the returned map; use the save and remove
		// methods to change values.
		return sp.getAll();
	}
}
