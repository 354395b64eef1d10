/*
 * Callbacks for a web page being shown, loading, hidden, refreshed, navigated back or closed.
 */
package com.evmeria.android.ihome;

public abstract interface WebPageListener {
	public abstract void onShow();
	public abstract void onLoadingChanged(boolean isLoading);
	public abstract void onHide();
	public abstract void onRefresh();
	public abstract void onBack();
	public abstract void onClose();
}
