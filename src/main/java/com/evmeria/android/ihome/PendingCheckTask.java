/*
 * Resumes the countdown through the activity when the countdown service reports it is paused; a
 * running countdown is left alone.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.timer.service.CountdownService;

public final class PendingCheckTask implements Runnable {

    final AppWallActivity activity;

    public PendingCheckTask(AppWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // Returning early means the service is fetched and queried only after the activity reports
        // it bound.
        if(!AppWallActivity.isServiceBound(activity)) {
            return;
        }

        CountdownService countdownService = AppWallActivity.getCountdownService(activity);

        if(countdownService.isPaused()) {
            AppWallActivity.triggerContinueCountdown(activity);
        }

    }

}
