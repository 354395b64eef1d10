/*
 * Hands results from any thread to this Handler's Looper thread: the post methods pack their
 * arguments into messages 1, 2 and 3, and handleMessage unpacks each one and forwards it to the
 * wrapped AppActionListener. A null listener turns every message into a no-op.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that delivers action results on the UI thread.
 * Processes messages for: state result (MSG 1), network unavailable (MSG 2)
 * and failure (MSG 3).
 */
public final class ActionHandler extends Handler implements AppActionListener {
    private AppActionListener listener;

    public ActionHandler(AppActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNetworkUnavailable() {
        if (listener != null) {
            listener.onNetworkUnavailable();
        }
    }

    @Override
    public void onAppReady(JsonMap appInfo, AppLauncherInfo launcherInfo, int state) {
        if (listener != null) {
            listener.onAppReady(appInfo, launcherInfo, state);
        }
    }

    public void postNetworkUnavailable() {
        sendMessage(obtainMessage(2));
    }

    public void postAppReady(JsonMap appInfo, AppLauncherInfo launcherInfo, int state) {
        // The three values travel as one Object[] in msg.obj, with the int autoboxed to Integer;
        // handleMessage must read them back at indices 0, 1 and 2 in this order.
        sendMessage(obtainMessage(1, new Object[]{appInfo, launcherInfo, state}));
    }

    public void postFailure() {
        sendMessage(obtainMessage(3));
    }

    @Override
    public void handleMessage(Message msg) {
        Object[] args;
        switch (msg.what) {
            case 1: // State result ready
                args = (Object[]) msg.obj;
                onAppReady((JsonMap) args[0], (AppLauncherInfo) args[1], ((Integer) args[2]).intValue());
                break;
            case 2: // Network unavailable
                onNetworkUnavailable();
                break;
            case 3: // Failure
                // A failure reaches the listener as a lost network, so callers see one outcome for
                // both.
                if (listener != null) {
                    listener.onNetworkUnavailable();
                }
                break;
        }
    }
}
