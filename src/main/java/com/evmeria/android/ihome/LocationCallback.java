/*
 * Handles the reply to a location upload. On success it logs the label, stores the coordinates as
 * a latitude,longitude string under key in preferences and also saves them in LocationCache; on
 * error it only logs. For 31.2 and 121.5 the stored string is 31.2,121.5.
 */
package com.evmeria.android.ihome;

final class LocationCallback extends ApiCallback {
	final DeviceLocationReporter owner;
	final String label;
	final String key;
	final double latitude;
	final double longitude;

	LocationCallback(DeviceLocationReporter owner, String label, String key, double latitude, double longitude) {
		super();
		this.owner = owner;
		this.label = label;
		this.key = key;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		if(response.isSuccess()) {
			Logger.info("info", "send location success:common_baidulocation " + this.label);
			PreferenceUtils.putString(this.key, this.latitude + "," + this.longitude);
			LocationCache.saveLocation(this.latitude, this.longitude, this.key);
		}
	}

	@Override
	public final void onError(ApiError error, String message) {
		Logger.error("error", message + ",state:" + error);
	}
}
