/*
 * Moves list results across threads. A loader calls a send method, which posts a message whose
 * what code names the event and whose obj carries the list. handleMessage runs on the looper the
 * handler was created on and turns each code into the matching ListLoadCallback call on the
 * wrapped callback. The codes are 1 result list, 2 empty result, 3 append list and 4 empty append.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Hands the lists loaded off the main thread to the callback on the thread that created it.
 * sendDownloads carries the downloaded APKs, sendInstalls the downloads.
 */
public final class ListUpdateHandler extends Handler implements ListLoadCallback {
	/**
	 * Set only in the constructor and may be null, in which case every event is dropped.
	 */
	private ListLoadCallback callback;

	public ListUpdateHandler(ListLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onEmptyResult() {
		if (this.callback != null) {
			this.callback.onEmptyResult();
		}
	}

	@Override
	public final void onResultLoaded(ArrayList<SparseArray<Object>> results) {
		if (this.callback != null) {
			this.callback.onResultLoaded(results);
		}
	}

	@Override
	public final void onAppendEmpty() {
		if (this.callback != null) {
			this.callback.onAppendEmpty();
		}
	}

	@Override
	public final void onAppendResult(ArrayList<SparseArray<Object>> results) {
		if (this.callback != null) {
			this.callback.onAppendResult(results);
		}
	}

	public final void sendDownloads(ArrayList<SparseArray<Object>> list) {
		this.sendMessage(this.obtainMessage(1, list));
	}

	public final void sendDownloadsEmpty() {
		this.sendMessage(this.obtainMessage(2));
	}

	public final void sendInstalls(ArrayList<SparseArray<Object>> list) {
		this.sendMessage(this.obtainMessage(3, list));
	}

	public final void sendInstallsEmpty() {
		this.sendMessage(this.obtainMessage(4));
	}

	@Override
	public final void handleMessage(Message msg) {
		// Unknown codes are ignored. msg.obj is cast without a check, so codes 1 and 3 must come
		// from sendDownloads and sendInstalls.
		switch (msg.what) {
		case 1:
			this.onResultLoaded((ArrayList<SparseArray<Object>>) msg.obj);
			break;
		case 2:
			this.onEmptyResult();
			break;
		case 3:
			this.onAppendResult((ArrayList<SparseArray<Object>>) msg.obj);
			break;
		case 4:
			this.onAppendEmpty();
			break;
		default:
			break;
		}
	}
}
