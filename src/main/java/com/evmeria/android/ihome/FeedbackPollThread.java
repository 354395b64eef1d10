/*
 * Polls the guestbook server every 40 seconds while the fragment's isActive flag stays true. Each
 * fetched list is sorted and each reply is saved to the local store. The first page is then
 * queried again into feedbacks, and message 1 is sent to the UI handler.
 */
package com.evmeria.android.ihome;

import android.os.Message;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class FeedbackPollThread extends Thread {
	final GuestbookFragment fragment;

	FeedbackPollThread(GuestbookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		while(this.fragment.isActive) {
			GuestbookManager feedbackManager = this.fragment.feedbackManager;
			List feedbackList = GuestbookManager.fetchGuestbookReplies();
			if(feedbackList != null) {
				Collections.sort(feedbackList);
				boolean copyState = false;
				Iterator iterator = feedbackList.iterator();
				while(iterator.hasNext()) {
					Object feedback = iterator.next();
					GuestFeedback guestFeedback = (GuestFeedback)feedback;
					if(guestFeedback != null && this.fragment.feedbackStore != null) {
						copyState = this.fragment.feedbackStore.saveFeedback(guestFeedback);
					}

					// Any non-empty list ends with copyState true, so the refresh below runs after
					// every poll that returns at least one reply.
					if(!copyState) {
						copyState = true;
					}
				}

				if(copyState) {
					// Goes back to the first page, which drops pages loaded through pull-down.
					this.fragment.pageNumber = 1;
					GuestbookFragment feedbackFragment = this.fragment;
					GuestbookManager feedbackManger = this.fragment.feedbackManager;
					feedbackFragment.feedbacks = GuestbookManager.queryGuestbookReplies(this.fragment.feedbackStore, this.fragment.pageNumber, this.fragment.pageSize, this.fragment.offset);
					Message msg = this.fragment.uiHandler.obtainMessage(1);
					this.fragment.uiHandler.sendMessage(msg);
				}
			}

			try {
				Thread.sleep(40000);
			}
			catch(InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
