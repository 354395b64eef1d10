package com.evmeria.android.ihome;

import android.content.Context;
import android.os.Build;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.Calendar;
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

    /**
     * 定位并上报：0点至8点为采集点2，9点半至17点为采集点3，每个时段每天一次
     */
    public final void start(Context context) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        LocationDataSink client = MyApplication.getInstance().getApiClient();
        StatisticsCallback callback = null;
        if (minute < 8 * 60 && !LocationCache.isSavedToday("common_baidulocation_0_8_str"))
            callback = new BaiduLocationListener(this, context, client);
        else if (minute >= 9 * 60 + 30 && minute < 17 * 60 && !LocationCache.isSavedToday("common_baidulocation_9half_17_str"))
            callback = new DaytimeLocationListener(this, context, client);
        LocationService service = LocationService.create(context, callback);
        if (service != null)
            service.startLocating();
    }

    static void reportLocation(DeviceLocationReporter reporter, double lat, double lnt, int pickupPoint, String pickupWay,
            LocationDataSink client, String keyStoreFlag) {
        String info = "lat:" + lat + " ,lnt:" + lnt + " ,pickupPoint:" + pickupPoint + " ,pickupWay:" + pickupWay
                + ",keyStoreFlag:" + keyStoreFlag;
        Logger.log("info", info);
        if (client != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("platform", "android");
            params.put("sdk_version", String.valueOf(Build.VERSION.SDK_INT));
            params.put("pickup_point", String.valueOf(pickupPoint));
            params.put("pickup_way", pickupWay);
            params.put("lat", String.valueOf(lat));
            params.put("lnt", String.valueOf(lnt));
            client.request("aps.regDeviceLocation", params,
                    new LocationCallback(reporter, info, keyStoreFlag, lat, lnt));
        }
    }
}
