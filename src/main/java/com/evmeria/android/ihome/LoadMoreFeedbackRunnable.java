/*
 * Loads the next older page of stored replies when pull-down is triggered. It advances pageNumber,
 * adds that page to the front of feedbacks, sends message 3 so FeedbackHandler rebinds and keeps
 * the scroll position, and ends the XListView refresh. It runs on uiHandler's thread.
 */
package com.evmeria.android.ihome;

import android.os.Message;

import java.util.List;

final class LoadMoreFeedbackRunnable implements Runnable {
	final GuestbookFragment fragment;

	LoadMoreFeedbackRunnable(GuestbookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		++this.fragment.pageNumber;
		GuestbookManager feedbackManager = this.fragment.feedbackManager;
		List<GuestFeedback> guestbookReplies = GuestbookManager.queryGuestbookReplies(this.fragment.feedbackStore, this.fragment.pageNumber, this.fragment.pageSize, this.fragment.offset);
		this.fragment.feedbacks.addAll(0, guestbookReplies);
		Message msg = this.fragment.uiHandler.obtainMessage(3);
		this.fragment.uiHandler.sendMessage(msg);
		this.fragment.listView.onRefreshComplete();
	}
}
