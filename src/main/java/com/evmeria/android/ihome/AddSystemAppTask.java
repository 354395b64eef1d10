/*
 * Shows a question dialog on the wall activity with the add-system-app text and a true
 * cancel-button flag, passing an AddSystemAppConfirmTask built from this task as the action.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;

public final class AddSystemAppTask implements Runnable {

    final AppWallActivity activity;

    public AddSystemAppTask(AppWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppWallActivity activity = this.activity;
        String content = this.activity.getResources().getString(
                R.string.AppWallActivity_addsystemapp);
        this.activity.getResources().getString(R.string.AppWallActivity_unlockexit);

        boolean showCancelBtn = true;
        // The confirm task keeps this task, not the activity, and reads its activity field only
        // when it runs.
        QuestionDialogManager.show(activity, content, new AddSystemAppConfirmTask(this), showCancelBtn);
    }
}
