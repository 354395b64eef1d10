/*
 * Dialog callback that, on a button click, opens the choice wall for the stored activity and then
 * dismisses the dialog given at construction, not the one passed into the click.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

public final class ConfirmDialogListener implements DialogCallback {

    final AppWallActivity activity;
    final CallbackDialog dialog;

    public ConfirmDialogListener(AppWallActivity activity, CallbackDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(CallbackDialog callbackDialog) {
        AppWallActivity.openChoiceWall(activity);
        dialog.dismiss();
    }
}
