/*
 * Appends newly posted feedback to the guestbook list when the adapter accepts it. It then
 * refreshes the list and scrolls to the last entry of feedbacks, using position 0 when the list is
 * empty.
 */
package com.evmeria.android.ihome;

final class FeedbackAddedListener implements FeedbackItemListener {
	final GuestbookFragment fragment;

	FeedbackAddedListener(GuestbookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFeedbackAdded(GuestFeedback feedback) {
		if(this.fragment.feedbackAdapter != null && this.fragment.feedbackAdapter.addItem(feedback)) {
			this.fragment.feedbackAdapter.notifyDataSetChanged();
			int position = this.fragment.feedbacks.size() - 1;
			if(position < 0) {
				position = 0;
			}

			this.fragment.listView.setSelection(position);
		}
	}
}
