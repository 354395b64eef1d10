/*
 * Keeps one private SharedPreferences file named Data, taken from the MyApplication singleton,
 * behind static typed getters and putters. The file is opened in the static initializer, and each
 * accessor reopens it if the reference is still null. The class therefore must not be touched
 * before MyApplication has an instance. Writes use commit, which blocks until the value is stored,
 * so a caller on the main thread waits for the disk.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmeria.android.ihomehd.core.MyApplication;

/**
 * 配置信息存储类
 */
public final class PrefsStore {

	private static SharedPreferences prefs;

	// 是否显示下载和拖拽框，默认为false
	private static final String SHOW_DOWNLOAD_AND_DRAG_VIEWS = "show_downloadanddrag_views";

	static {
		initPrefs();
	}

	public static long getLong(String key, long defDataLong) {
		if (null == prefs) {
			initPrefs();
		}
		return prefs.getLong(key, defDataLong);
	}

	public static String getString(String key, String defDataStr) {
		if (null == prefs) {
			initPrefs();
		}
		return prefs.getString(key, defDataStr);
	}

	// 设置是否显示下载和拖拽框
	public static void setDownloadDragViewsVisible(boolean visible) {
		// The download-and-drag flag is stored as a plain boolean under its key and reads back
		// false until it is first set.
		putBoolean(SHOW_DOWNLOAD_AND_DRAG_VIEWS, visible);
	}

	// 是否显示下载和拖拽框
	public static boolean isDownloadDragViewsVisible() {
		return getBoolean(SHOW_DOWNLOAD_AND_DRAG_VIEWS, false);
	}

	public static boolean getBoolean(String key, boolean defDataBool) {
		if (null == prefs) {
			initPrefs();
		}
		return prefs.getBoolean(key, defDataBool);
	}

	private static void initPrefs() {
		prefs = MyApplication.getInstance().getSharedPreferences("Data", Context.MODE_PRIVATE);
	}

	public static void putLong(String key, long value) {
		if (prefs == null) {
			initPrefs();
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void putString(String key, String value) {
		if (prefs == null) {
			initPrefs();
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void putBoolean(String key, boolean value) {
		if (prefs == null) {
			initPrefs();
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
