/*
 * Reports whether a connected network exists and what its type is. Both go through activeNetwork,
 * which treats a missing ConnectivityManager, no active network and a network that is present but
 * not connected alike, by returning null.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTypeHelper {

    private static NetworkInfo activeNetwork(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isNetworkAvailable(Context ctx) {
        return activeNetwork(ctx) != null;
    }

    /**
     * ConnectivityManager类型（1 = Wi-Fi），无网络为-1
     */
    public static int getNetworkType(Context ctx) {
        NetworkInfo info = activeNetwork(ctx);
        return info == null ? -1 : info.getType();
    }
}
