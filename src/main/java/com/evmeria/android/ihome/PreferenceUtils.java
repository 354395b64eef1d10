/*
 * Static wrapper over one private SharedPreferences file named "common". init must run before any
 * other call: until then, reads return fallbacks and writes are silently dropped.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {

	private static SharedPreferences pref;
	
	public static String getString(String prefItem, String defaultValue) {
		// Before init this returns "" rather than defaultValue.
		return pref == null ? "" : pref.getString(prefItem, defaultValue);
	}

	public static void init(Context context) {
		if (pref == null)
			pref = context.getSharedPreferences("common", Context.MODE_PRIVATE);
	}

	public static void putBoolean(String prefItem, boolean isItemValue) {
		if (pref != null) {
			SharedPreferences.Editor edit = pref.edit();
			edit.putBoolean(prefItem, isItemValue);
			// commit writes synchronously on the calling thread.
			edit.commit();
		}
	}

	public static void putString(String prefItem, String value) {
		if (pref != null) {
			SharedPreferences.Editor edit = pref.edit();
			edit.putString(prefItem, value);
			edit.commit();
		}
	}

	public static boolean getBoolean(String prefItem) {
		// An absent key reads as true, while an uninitialized store reads as false.
		return pref == null ? false : pref.getBoolean(prefItem, true);
	}
	
}
