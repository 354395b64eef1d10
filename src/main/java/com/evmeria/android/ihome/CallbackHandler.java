/*
 * Relays load callbacks to a DataListener on the Handler's own thread. postLoadStart,
 * postListLoaded and postRefresh queue messages, and handleMessage forwards them. The implicit
 * Handler() constructor binds to the creating thread's looper, so build it on the main thread.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 回调事件。利用 Handler 机制，保证线程安全（即回调总是在主线程，可以直接操作View等对象）。
 */
public final class CallbackHandler extends Handler implements DataListener {
    private DataListener listener;
    
    public CallbackHandler(DataListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onLoadStart() {
        // Load start is forwarded only while AppCategoryFragment.netErrorView exists.
        if (listener != null && AppCategoryFragment.netErrorView != null) {
            listener.onLoadStart();
        }
    }
    
    @Override
    public final void onListLoaded(ArrayList<JsonMap> items) {
        if (listener != null) {
            listener.onListLoaded(items);
        }
    }

    public final void postLoadStart() {
        sendMessage(obtainMessage(0x2));
    }
    
    public final void postListLoaded(ArrayList<JsonMap> items) {
        // The list is wrapped in an Object[] and unwrapped in case 0x1.
        sendMessage(obtainMessage(0x1, new Object[] { items }));
    }
    public final void postRefresh() {
        sendMessage(obtainMessage(0x3));
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x1:
                onListLoaded((ArrayList<JsonMap>) ((Object[]) msg.obj)[0]);
                break;
            case 0x2:
                onLoadStart();
                break;
            // A refresh reaches the listener as a plain load start.
            case 0x3:
                onLoadStart();
                break;
        }
    }
}
