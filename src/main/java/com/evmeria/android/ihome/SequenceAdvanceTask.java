/*
 * Posted by playSequenceItem after a "_" pause; moves to the next sequence item or, after the
 * last, releases the sequence player and restores the saved music volume.
 */
package com.evmeria.android.ihome;

import android.media.AudioManager;

final class SequenceAdvanceTask implements Runnable {

    @Override
    public final void run() {
        int size = SoundPlayer.sequenceFiles.size();
        // Incrementing before the comparison makes the index point at the next item; with three
        // files, index 2 becomes 3 and ends the sequence.
        SoundPlayer.sequenceIndex++;
        if (SoundPlayer.sequenceIndex < size) {
            String item = SoundPlayer.sequenceFiles.get(SoundPlayer.sequenceIndex);
            SoundPlayer.playSequenceItem(item);
        } else {
            SoundPlayer.sequencePlayer.release();
            SoundPlayer.sequencePlayer = null;
            // A saved volume of 0 means nothing is saved, so nothing is restored.
            if (SoundPlayer.savedMusicVolume > 0) {
                SoundPlayer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, SoundPlayer.savedMusicVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                SoundPlayer.savedMusicVolume = 0;
            }
        }
    }

}
