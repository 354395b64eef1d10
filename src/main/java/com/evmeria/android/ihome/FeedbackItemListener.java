/*
 * Callback for a single feedback item added locally, delivered by FeedbackMessageHandler.
 */
package com.evmeria.android.ihome;

public interface FeedbackItemListener {
	void onFeedbackAdded(GuestFeedback feedback);
}
