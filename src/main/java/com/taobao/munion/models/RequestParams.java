/*
 * Collects string keys: short query-parameter names, the header names "CS" and "Content-Type", and
 * the response fields "code" and "msg". Every member is a compile-time constant, so callers get
 * the value inlined when they compile and must be recompiled to see a change.
 */
package com.taobao.munion.models;

public final class RequestParams {
    public static final String utdid = "utdid";

    public static final String zixId = "zix";

    public static final String deviceModel = "dm";

    public static final String deviceImei = "imei";

    public static final String resolution = "rs";

    public static final String devicePixelRatio = "dpr";

    public static final String opaqueFlag = "opac";

    public static final String context = "ctx";

    public static final String pageType = "pty";

    public static final String templateType = "tt";

    public static final String duration = "dur";

    /**
     * Has the same value as creativeAttrAlias, so the two constants name a single key.
     */
    public static final String creativeAttr = "ca";

    /**
     * Matches the header name that JsonBodyRequest.k() uses for its signature, although that
     * method writes the literal itself.
     */
    public static final String contentSignature = "CS";

    public static final String contentType = "Content-Type";

    public static final String responseCode = "code";

    public static final String responseMessage = "msg";

    public static final String redirectUrl = "ru";

    /**
     * Duplicate of creativeAttr; changing one without the other makes them refer to different
     * keys.
     */
    public static final String creativeAttrAlias = "ca";

    public static final String requestTime = "rt";

    public static final String targetDensity = "td";

    public static final String slotId = "slot_id";

    public static final String adSize = "sz";

    public static final String channel = "chl";

    public static final String appName = "apnm";

    public static final String adName = "adnm";

    public static final String appVersionName = "apvn";

    public static final String appVersionCode = "apvc";

    public static final String sdkVersion = "sdkv";

    public static final String osName = "os";

    public static final String osVersion = "osv";

    public static final String countryName = "cn";

    public static final String language = "lang";

    public static final String locale = "lc";

    public static final String timeZone = "tz";

    public static final String timestamp = "ts";

    public static final String network = "net";

    public static final String networkProvider = "netp";

    public static final String networkOperator = "nop";

    public static final String latitude = "lat";

    public static final String longitude = "lng";

    public static final String altitude = "alt";

    public static final String platform = "pt";

    public static final String platformVersion = "pts";

    public static final String packageName = "pac";

    public static final String brand = "br";

    public static final String macAddress = "mac";

}
