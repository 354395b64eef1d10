package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

/**
 * Confirm handler that opens the choice wall and then dismisses the dialog held from construction.
 * It ignores the dialog passed to the callback.
 */
public final class ConfirmDialogListener implements DialogCallback {

    final AppWallActivity activity;
    final Dialog2 dialog;

    public ConfirmDialogListener(AppWallActivity activity, Dialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(Dialog2 callbackDialog) {
        AppWallActivity.openChoiceWall(activity);
        // Dismiss after opening the wall, so the dialog stays up until the open has been
        // triggered.
        dialog.dismiss();
    }
}
