/*
 * Callback contract reporting a status code and one logged event's label, counts, rates, names and
 * raw JSON.
 */
package com.evmeria.android.ihome;

public interface StatisticsCallback {
    void onStatus(int statusCode);
    void onEventLogged(String eventLabel, int clickCount, double totalCount, double uniqueRate,
                       double extraValue, String screenName, String rawJson, String pageName);
}
