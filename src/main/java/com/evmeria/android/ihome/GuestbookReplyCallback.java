/*
 * ApiCallback subclass whose response and error handlers both defer entirely to ApiCallback. The
 * owner it stores is not read.
 */
package com.evmeria.android.ihome;

public final class GuestbookReplyCallback extends ApiCallback {

    final GuestbookManager owner;

    public GuestbookReplyCallback(GuestbookManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(ApiResponse res) {
        super.onResponse(res);
    }

    @Override
    public final void onError(ApiError error, String message) {
        super.onError(error, message);
    }
}
