/*
 * Remembers, per key, the last day a location was saved. saveLocation stores today's yyyyMMdd
 * string under key plus "_day", and isSavedToday compares that entry with today's string, which
 * falls back to false when nothing is stored.
 */
package com.evmeria.android.ihome;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 记录每个定位时段（key）最近一次上报成功的日期
 */
public final class LocationCache {

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public static void saveLocation(double lat, double lng, String key) {
        PreferenceUtils.putString(key + "_day", today());
    }

    static boolean isSavedToday(String key) {
        return today().equals(PreferenceUtils.getString(key + "_day", ""));
    }
}
