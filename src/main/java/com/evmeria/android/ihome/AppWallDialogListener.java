package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

/**
 * Dialog callback that dismisses the dialog given at construction.
 */
public final class AppWallDialogListener implements DialogCallback {

    final AppWallActivity activity;
    final Dialog2 dialog;

    public AppWallDialogListener(AppWallActivity activity, Dialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(Dialog2 dialog) {
        // Dismisses the stored dialog, not the argument, even if the two are different dialogs.
        this.dialog.dismiss();
    }
}
