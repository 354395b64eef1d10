// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had: the client's
// options, not acted on.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * Not kept here, unlike Baidu's option.
     */
    public void setScanSpan(int scanSpan) {
    }
}
