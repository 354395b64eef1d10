/*
 * When a sequence item fails to play, stops the whole sequence; returning true marks the error
 * handled, so no completion callback follows.
 */
package com.evmeria.android.ihome;

import android.media.MediaPlayer;

final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        SoundPlayer.stopSequence();
        return true;
    }

}
