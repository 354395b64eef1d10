/*
 * Restarts a player from its completion callback, looping the CloudWater effect; a failed restart
 * is only logged.
 */
package com.evmeria.android.ihome;

import android.media.MediaPlayer;

final class ReplayListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mp) {
        try {
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
