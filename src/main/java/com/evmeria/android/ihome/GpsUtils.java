/*
 * Reports whether the GPS location provider is enabled. Returns false for a null context, when no
 * LocationManager is available, or when the query throws SecurityException.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.location.LocationManager;

public final class GpsUtils {
    /**
     * 判断GPS 是否启用
     */
    public static final boolean isGpsEnabled(final Context context) {
        // Stays false unless the provider query completes.
        boolean b = false;
        if (context != null) {
            try {
                final LocationManager manager = (LocationManager) context
                        .getSystemService(Context.LOCATION_SERVICE);
                if (manager != null) {
                    b = manager
                            .isProviderEnabled(LocationManager.GPS_PROVIDER);
                }
            }catch (SecurityException s){

            }
        }
        return b;
    }
}
