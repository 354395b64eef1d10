/*
 * Wraps one location provider for LocationMonitor. It starts and stops updates for that provider
 * and turns each location callback into an event on its owner.
 */
package com.taobao.munion.view.webview.windvane.mraid;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

class ProviderListener implements LocationListener {
	final LocationMonitor owner;
	LocationManager locationManager;
	String provider;

	public ProviderListener(LocationMonitor owner, String provider) {
		this.owner = owner;
		this.provider = provider;
		locationManager = (LocationManager) owner.context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public void removeUpdates() {
		locationManager.removeUpdates(this);
	}

	public void requestUpdates() {
		// A zero minimum time and distance ask for updates as often as the provider can give them.
		locationManager.requestLocationUpdates(provider, 0L, 0.0F, this);
	}

	@Override
	public void onLocationChanged(Location location) {
		owner.notifyLocation(location);
		// Updates stop after the first fix, so each requestUpdates yields a single locationChange.
		removeUpdates();
	}

	@Override
	public void onProviderDisabled(String p) {
		owner.notifyError();
	}

	@Override
	public void onProviderEnabled(String p) {
	}

	@Override
	public void onStatusChanged(String p, int status, Bundle extras) {
		// Status 0 is LocationProvider.OUT_OF_SERVICE; other statuses are ignored.
		if (status == 0) {
			owner.notifyError();
		}
	}
}
