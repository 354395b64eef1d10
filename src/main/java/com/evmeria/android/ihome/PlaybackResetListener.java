/*
 * Releases an effect player when it finishes and clears the shared playing flag.
 */
package com.evmeria.android.ihome;

import android.media.MediaPlayer;

final class PlaybackResetListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
        SoundPlayer.playing = false;
    }

}
