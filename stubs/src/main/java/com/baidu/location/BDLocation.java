// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had: one location fix,
// the getters its callers read. Built by the stand-in LocationClient.
package com.baidu.location;

public class BDLocation {

    private final String time;
    private final int locType;
    private final double latitude;
    private final double longitude;

    BDLocation(String time, int locType, double latitude, double longitude) {
        this.time = time;
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    /** 161 = network fix, 62 = no fix */
    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        // Fixed at 0 here, as are speed and satellite count; Baidu's BDLocation gives the fix's
        // accuracy radius in metres.
        return 0f;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public String getAddrStr() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }
}
