/*
 * Applies feedback list updates on the thread that created it, after background work has replaced
 * or extended the fragment's feedbacks list. Each message type pushes feedbacks into the adapter
 * and picks a scroll position. Every message, including an unknown type, ends by hiding the
 * loading view.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class FeedbackHandler extends Handler {
    final GuestbookFragment fragment;

    FeedbackHandler(GuestbookFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        int position = 0;
        switch (msg.what) {
            // Type 1 follows a poll: it scrolls to the newest item, resets the download counter,
            // stores the refresh time under time_feedback and dispatches UPDATE_TIPS_NEWFEEDBACK.
            case 1: {
                this.fragment.feedbackAdapter.setItems(this.fragment.feedbacks);
                this.fragment.feedbackAdapter.notifyDataSetChanged();
                GuestbookManager feedbackManager = this.fragment.feedbackManager;
                AppConfig.downloadingCount = 0;
                Date curDate = new Date();
                String dataStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(curDate);
                PrefsStore.putString("time_feedback", dataStr);
                position = this.fragment.feedbacks.size() == 0 ? 0 : this.fragment.feedbacks.size() - 1;
                this.fragment.listView.setSelection(position);
                AppConfig.downloadingCount = 0;
                EventMessage event = new EventMessage(EventType.UPDATE_TIPS_NEWFEEDBACK);
                EventBus.getInstance().dispatch(event);
                break;
            }
            case 2: {
                this.fragment.feedbackAdapter.setItems(this.fragment.feedbacks);
                this.fragment.feedbackAdapter.notifyDataSetChanged();
                position = this.fragment.feedbacks.size() == 0 ? 0 : this.fragment.feedbacks.size() - 1;
                this.fragment.listView.setSelection(position);
                break;
            }
            case 3: {
                this.fragment.feedbackAdapter.setItems(this.fragment.feedbacks);
                this.fragment.feedbackAdapter.notifyDataSetChanged();
                // Keeps the view near where it was after older items were added at the front. For
                // example, with 12 items, page 3, page size 5 and offset 0, the position is 12 -
                // 10 - 0 = 2.
                position = this.fragment.feedbacks.size() - (this.fragment.pageNumber - 1) * this.fragment.pageSize - this.fragment.offset;
                this.fragment.listView.setSelection(position);
                break;
            }
        }
        this.fragment.hideLoading();
    }
}
