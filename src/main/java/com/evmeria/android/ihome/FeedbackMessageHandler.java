/*
 * Moves a just-saved feedback from a sender thread to the handler's thread. postFeedback wraps the
 * feedback in a one-element array under message type 1. handleMessage unwraps it and passes it to
 * the listener when one is set.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.os.Message;

public final class FeedbackMessageHandler extends Handler {
    public FeedbackItemListener listener;
    public final int what;

    public FeedbackMessageHandler(FeedbackItemListener listener) {
        super();
        this.what = 1;
        this.listener = listener;
    }

    public final void postFeedback(GuestFeedback feedback) {
        this.sendMessage(this.obtainMessage(1, new Object[]{feedback}));
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                GuestFeedback feedback = (GuestFeedback)((Object[])msg.obj)[0];
                if (this.listener != null) {
                    this.listener.onFeedbackAdded(feedback);
                }
            }
        }
    }
}
