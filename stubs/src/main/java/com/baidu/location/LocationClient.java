// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had. requestLocation()
// hands the registered listeners, on the main thread, the fix given by the system property
// "baidu.location" ("lat,lng"); without it a "no fix" location (type 62, coordinates 0).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignored here; Baidu's client applies the option, for example repeating fixes at the scan
     * span.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        // Baidu's client also returns 2 when no listener is registered; here that case still
        // returns 0.
        if (!started)
            return 1;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String setting = System.getProperty("baidu.location", "");
        String[] latLng = setting.split(",");
        final BDLocation location = latLng.length == 2
                ? new BDLocation(time, 161, Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()))
                : new BDLocation(time, 62, 0, 0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
                    l.onReceiveLocation(location);
            }
        });
        return 0;
    }
}
