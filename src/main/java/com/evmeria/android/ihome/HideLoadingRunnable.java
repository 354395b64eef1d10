/*
 * Posted on uiHandler by onCreateView to hide the guestbook loading view after its delay.
 */
package com.evmeria.android.ihome;

final class HideLoadingRunnable implements Runnable {
	final GuestbookFragment fragment;

	HideLoadingRunnable(GuestbookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		this.fragment.hideLoading();
	}
}
