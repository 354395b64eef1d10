package com.evmeria.android.ihome;

import com.baidu.location.LocationClient;

/**
 * A holder for a Baidu location client.
 */
public final class LocationHolder {

	/**
	 * Location client.
	 */
	public LocationClient locationClient;
}
