/*
 * Saves newly typed feedback to the fragment's store off the UI thread, stamped with the local
 * time as yyyy-MM-dd HH:mm:ss. It then posts the feedback through feedbackHandler so the list
 * updates on that handler's thread.
 */
package com.evmeria.android.ihome;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class FeedbackSendThread extends Thread {
	final GuestbookFragment fragment;
	final String content;

	FeedbackSendThread(GuestbookFragment fragment, String content) {
		super();
		this.fragment = fragment;
		this.content = content;
	}

	@Override
	public final void run() {
		GuestFeedback feedback = new GuestFeedback(this.content);
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
		feedback.setCreateTime(time);
		this.fragment.feedbackStore.saveFeedback(feedback);
		this.fragment.feedbackHandler.postFeedback(feedback);
	}
}
