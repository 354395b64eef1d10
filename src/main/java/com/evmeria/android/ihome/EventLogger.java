package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.TreeMap;

/**
 * Reports user events to the server through the "aps.eventLog" API.
 */
public final class EventLogger {

    /**
     * Log a user event to the server.
     * @param refer  The event reference
     * @param event  Event type label
     * @param tag    Additional event data
     * @param objId  Object ID
     */
    public static void logEvent(String refer, String event, String tag, String objId) {
        // A TreeMap keeps the parameters sorted by key.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("refer", refer);
        params.put("event", event);
        params.put("tag", tag);
        // The object type is always "ihomeapp".
        params.put("obj_type", "ihomeapp");
        params.put("obj_id", objId);

        // No callback is passed, so the result of the request is not observed.
        MyApplication.getInstance().getApiClient().requestAsync("aps.eventLog", params, null);
    }
}
