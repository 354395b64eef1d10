/*
 * Starts a sequence player as soon as its asynchronous prepare completes.
 */
package com.evmeria.android.ihome;

import android.media.MediaPlayer;

final class PreparedStartListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }

}
