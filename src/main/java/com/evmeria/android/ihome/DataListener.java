/*
 * Callbacks for when a list load starts and when items arrive.
 */
package com.evmeria.android.ihome;

import java.util.ArrayList;

/**
 * 回调封装
 */
public interface DataListener {
    public void onLoadStart();

    public void onListLoaded(ArrayList<JsonMap> items);
}
