/*
 * Handles the response to a feedback request. On success with a non-blank result, it parses
 * feedback_count into AppConfig.downloadingCount and then dispatches UPDATE_TIPS_NEWFEEDBACK
 * through EventBus. Errors go to ApiCallback's own handling.
 */
package com.evmeria.android.ihome;

public final class GuestbookFeedbackCallback extends ApiCallback {

    final GuestbookManager owner;
    final Runnable onFinish;

    public GuestbookFeedbackCallback(GuestbookManager owner) {
        this.owner = owner;
        // This constructor always sets onFinish to null, so the run call below is skipped for
        // objects it creates.
        onFinish = null;
    }

    @Override
    public final void onResponse(ApiResponse res) {
        if (res.isSuccess()) {
            if (!StringUtils.isEmpty(res.getData().getString("result"))) {
                JsonMap data = (JsonMap) res.getData().get("result");
                if (data != null) {
                    // For example, "4" stores 4. A missing or non-numeric count makes parseInt
                    // throw before the event is sent.
                    int feedbackCount = Integer.parseInt(data.getString("feedback_count"));
                    AppConfig.downloadingCount = feedbackCount;
                    if (onFinish != null) {
                        onFinish.run();
                    }
                    EventMessage msg = new EventMessage(EventType.UPDATE_TIPS_NEWFEEDBACK);
                    EventBus.getInstance().dispatch(msg);
                }
            }
        }
    }

    @Override
    public final void onError(ApiError error, String message) {
        super.onError(error, message);
    }
}
