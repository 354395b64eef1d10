/*
 * Carries app list load results to an AppWallListener on the thread of this Handler's looper, so
 * calls made from a background thread, such as AppListParser's, are delivered there. Each post
 * method packs its arguments into an Object array and sends a message. Code 1 carries the page,
 * items and a more-pages flag to onItemsLoaded. Code 2 carries the page to onItemInserted, and
 * code 3 carries the page to onItemRemoved.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;

public final class AppListHandler extends Handler {

	/**
	 * The no-argument Handler constructor binds to the calling thread's looper, so this must be
	 * built on a thread that has one.
	 */
	public AppListHandler(AppWallListener appWallListener) {
		super();
		listener = appWallListener;
	}

	public final void postError(int i) {
		sendMessage(obtainMessage(2, new Object[] { Integer.valueOf(i) }));
	}

	public final void postResult(int i, ArrayList<SparseArray<Object>> items, boolean flag) {
		sendMessage(obtainMessage(1, new Object[] { Integer.valueOf(i), items, Boolean.valueOf(flag) }));
	}

	public final void postEmpty(int i) {
		sendMessage(obtainMessage(3, new Object[] { Integer.valueOf(i) }));
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			// Array positions must match postResult: 0 is the page index, 1 the item list and 2
			// the more-pages flag.
			Object resultArgs[] = (Object[]) message.obj;
			int i = ((Integer) resultArgs[0]).intValue();
			ArrayList<SparseArray<Object>> list = (ArrayList<SparseArray<Object>>) resultArgs[1];
			boolean flag = ((Boolean) resultArgs[2]).booleanValue();
			// A null listener drops the message; codes other than 1 to 3 are ignored.
			if (listener != null)
				listener.onItemsLoaded(i, list, flag);
			break;
		case 2:
			Object errorArgs[] = (Object[]) message.obj;
			int k = ((Integer) errorArgs[0]).intValue();
			if (listener != null)
				listener.onItemInserted(k);
			break;
		case 3:
			Object emptyArgs[] = (Object[]) message.obj;
			int j = ((Integer) emptyArgs[0]).intValue();
			if (listener != null)
				listener.onItemRemoved(j);
			break;
		}
	}

	private AppWallListener listener;
}
