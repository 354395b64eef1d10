// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had: the listener a
// LocationClient calls with each fix.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
