/*
 * Dialog button callback that closes the CallbackDialog it was given at construction.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class AppWallDialogListener implements DialogCallback {

    final AppWallActivity activity;
    final CallbackDialog dialog;

    public AppWallDialogListener(AppWallActivity activity, CallbackDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(CallbackDialog dialog) {
        // This dismisses the stored dialog rather than the parameter, so a callback fired from
        // another dialog still closes the one it was built for.
        this.dialog.dismiss();
    }
}
