/*
 * Runnable that AddSystemAppTask passes to QuestionDialogManager.show; running it opens the choice
 * wall for that task's activity.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;

final class AddSystemAppConfirmTask implements Runnable {

    final AddSystemAppTask owner;

    AddSystemAppConfirmTask(AddSystemAppTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppWallActivity.openChoiceWall(owner.activity);
    }
}
