package com.evmeria.android.ihome;

import android.os.Build;

import java.util.HashMap;

public final class DeviceLocationReporter {
    private final String serviceName = "common_baidulocation";
    private final String regLocationMethod = "aps.regDeviceLocation";
    private final String pickupPointKey = "pickup_point";
    private final String pickupWayKey = "pickup_way";
    private final String latKey = "lat";
    private final String lntKey = "lnt";
    private final String wayValueTwo = "2";
    private final String wayValueOne = "1";
    private final int pickupPointOne = 1;
    private final int pickupPointTwo = 2;
    private final int pickupPointThree = 3;

    static void reportLocation(DeviceLocationReporter reporter, double lat, double lnt, int pickupPoint, String pickupWay,
            ApiClient client, String keyStoreFlag) {
        String info = "lat:" + lat + " ,lnt:" + lnt + " ,pickupPoint:" + pickupPoint + " ,pickupWay:" + pickupWay
                + ",keyStoreFlag:" + keyStoreFlag;
        LogUtil.log("info", info);
        if (client != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("platform", "android");
            params.put("sdk_version", String.valueOf(Build.VERSION.SDK_INT));
            params.put("pickup_point", String.valueOf(pickupPoint));
            params.put("pickup_way", pickupWay);
            params.put("lat", String.valueOf(lat));
            params.put("lnt", String.valueOf(lnt));
            client.request("aps.regDeviceLocation", params,
                    new LocationReportCallback(reporter, info, keyStoreFlag, lat, lnt));
        }
    }
}
