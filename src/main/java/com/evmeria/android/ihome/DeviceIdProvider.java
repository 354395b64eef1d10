/*
 * Reads the id from the device preferences file. When it is absent, a random UUID is made and
 * stored, so later calls return the same value until the app's data is cleared.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id: a uuid made on first use and kept in the preferences.
 */
public final class DeviceIdProvider {

	public static String getDeviceId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
		String id = prefs.getString("uuid", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned.
			prefs.edit().putString("uuid", id).commit();
		}
		return id;
	}
}
