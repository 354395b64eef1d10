/*
 * Row-level receiver for download events. DownloadCallbackAdapter looks it up from a list row and
 * forwards progress, success and failure to it, with a re-add sent as onContinue.
 */
package com.evmeria.android.ihome;

/**
 * Receives the events of one download, by its url.
 */
public interface DownloadEventListener {

	void onProgress(String url, long totalSize, long currentSize, long speed);

	void onPause(String url);

	void onContinue(String url);

	void onSuccess(String url);

	void onFailure(String url, String failureMsg);
}
