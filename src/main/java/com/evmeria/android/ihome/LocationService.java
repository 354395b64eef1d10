/*
 * Wraps a location client that reports through a StatisticsCallback. create builds the client with
 * high-accuracy mode, the "bd09ll" coordinate type and a scan span of 3000, and registers the
 * service as the client's listener. startLocating starts the client and requests a fix.
 * onReceiveLocation logs each fix. When both latitude and longitude exceed 1.0 it stops the client
 * and forwards the fields through onEventLogged; otherwise it reports status 0. The service is a
 * listener for the client and an adapter that passes status and events on to the caller's
 * callback.
 */
package com.evmeria.android.ihome;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public final class LocationService implements StatisticsCallback, BDLocationListener {

    /**
     * Holds the client; create fills it in after the service exists, so the service always reaches
     * the client through this holder.
     */
    private LocationHolder locationHolder;
    private StatisticsCallback callback;

    private LocationService(LocationHolder holder, StatisticsCallback callbackIn) {
        locationHolder = holder;
        callback = callbackIn;
    }

    /**
     * Each step checks the client for null on its own, so a service whose holder has no client
     * does nothing here.
     */
    public final void startLocating() {
        if (locationHolder != null) {
            if (locationHolder.locationClient != null) {
                locationHolder.locationClient.start();
            }
            if (locationHolder.locationClient != null) {
                locationHolder.locationClient.requestLocation();
            }
        }
    }

    @Override
    public final void onStatus(int status) {
        if (callback != null) {
            callback.onStatus(status);
        }
    }

    @Override
    public final void onEventLogged(String locTime, int locType, double locLatitude, double locLongitude, double radius,
                                    String locProvince, String locCity, String locAddress) {
        if (callback != null) {
            callback.onEventLogged(locTime, locType, locLatitude, locLongitude, radius, locProvince, locCity, locAddress);
        }
    }

    /**
     * Returns null when either argument is null, so callers must check the result before calling
     * startLocating.
     */
    public static final LocationService create(Context context, StatisticsCallback callback) {
        LocationService result = null;
        if (context != null && callback != null) {
            LocationHolder holder = new LocationHolder();
            result = new LocationService(holder, callback);
            holder.locationClient = new LocationClient(context);
            holder.locationClient.registerLocationListener(result);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            // A scan span of 3000 asks for repeated fixes; onReceiveLocation stops the client once
            // a fix passes the coordinate check.
            option.setScanSpan(3000);
            holder.locationClient.setLocOption(option);

        }
        return result;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // A missing location is reported as status 0, the same code used for a rejected fix.
        if (null == location) {
            onStatus(0);
            return;
        }
        StringBuffer sb = new StringBuffer(256);
        sb.append("\ntime : ");
        sb.append(location.getTime());
        sb.append("\nerror code : ");
        sb.append(location.getLocType());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(location.getLongitude());
        sb.append("\nradius : ");
        sb.append(location.getRadius());
        // Type 61 adds speed and satellite count to the log and type 161 adds the address; any
        // other type logs only the base fields.
        if (location.getLocType() == 61) {
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());
        } else if (location.getLocType() == 161) {
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
        }
        Logger.formatLog("info", "onReceiveLocation:" + sb);
        // Both coordinates must exceed 1.0. For example, lat 0.0 and lng 0.0 gives status 0 and
        // the client keeps scanning, and negative coordinates are rejected too.
        if ((location.getLatitude() > 1.0) && (location.getLongitude() > 1.0)) {
            // Stopping before forwarding ends the periodic reports, so one accepted fix is passed
            // on after each start.
            if ((locationHolder.locationClient != null) && locationHolder.locationClient.isStarted()) {
                locationHolder.locationClient.stop();
            }
            onEventLogged(location.getTime(), location.getLocType(), location.getLatitude(), location.getLongitude(), location.getRadius(), location.getProvince(), location.getCity(), location.getAddrStr());
        } else {
            Logger.formatLog("info", "lat and lnt <= 1");
            onStatus(0);
        }
    }
}
