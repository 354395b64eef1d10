package com.evmeria.android.ihome;

import android.media.MediaPlayer;

/**
 * Plays the next item; after the last one it releases the player and restores the saved music volume.
 */
final class SequenceCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int size = SoundPlayer.sequenceFiles.size();
        SoundPlayer.sequenceIndex++;
        if (SoundPlayer.sequenceIndex < size) {
            String item = SoundPlayer.sequenceFiles.get(SoundPlayer.sequenceIndex);
            SoundPlayer.playSequenceItem(item);
        } else {
            SoundPlayer.sequencePlayer.release();
            SoundPlayer.sequencePlayer = null;
            SoundPlayer.restoreMusicVolume();
        }
    }


}
