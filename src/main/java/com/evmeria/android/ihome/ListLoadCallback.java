/*
 * Four separate events. ListUpdateHandler implements this interface and forwards each call to
 * another implementation, and the empty variants are calls that carry no list.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Receives the download manager's two lists: the downloaded APKs (result) and the downloads
 * (append).
 */
public interface ListLoadCallback {

	void onEmptyResult();

	void onResultLoaded(ArrayList<SparseArray<Object>> results);

	void onAppendEmpty();

	void onAppendResult(ArrayList<SparseArray<Object>> results);
}
