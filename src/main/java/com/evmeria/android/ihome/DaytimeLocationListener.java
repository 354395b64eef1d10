/*
 * Turns each logged location event into a location report through DeviceLocationReporter. It
 * passes the reporter, the coordinates, the data sink and a fixed string, and marks the source by
 * whether GPS is on when the event arrives; status callbacks are ignored.
 */
package com.evmeria.android.ihome;

import android.content.Context;

public final class DaytimeLocationListener implements StatisticsCallback {

    final Context context;
    final DeviceLocationReporter reporter;
    final LocationDataSink dataSink;

    public DaytimeLocationListener(DeviceLocationReporter reporter,Context context,LocationDataSink dataSink) {
        this.reporter = reporter;
        this.context = context;
        this.dataSink = dataSink;
    }

    @Override
    public final void onStatus(int status) {
    }

    /**
     * Only latitude and longitude are used; the event name, status, altitude, provider, city and
     * address are dropped.
     */
    @Override
    public final void onEventLogged(String eventName, int status, double latitude,
            double longitude, double altitude, String gpsOrLBS, String city,
            String address) {
        // source flag: "1" when GPS is enabled, otherwise "2"
        if (GpsUtils.isGpsEnabled(context))
            DeviceLocationReporter.reportLocation(reporter,latitude, longitude, 3, "1",dataSink,"common_baidulocation_9half_17_str");
        else
            DeviceLocationReporter.reportLocation(reporter,latitude, longitude, 3, "2",dataSink,"common_baidulocation_9half_17_str");
    }
}
