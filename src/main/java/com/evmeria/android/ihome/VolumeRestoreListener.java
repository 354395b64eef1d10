/*
 * Handles the end of the TimeOut effect: releases the player, clears playing, saves the current
 * music volume if none is saved and then mutes music, so a later restoreMusicVolume or
 * stopSequence can bring it back.
 */
package com.evmeria.android.ihome;

import android.media.AudioManager;
import android.media.MediaPlayer;

final class VolumeRestoreListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
        SoundPlayer.playing = false;
        if (SoundPlayer.savedMusicVolume == 0 && SoundPlayer.audioManager != null) {
            SoundPlayer.savedMusicVolume = SoundPlayer.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (SoundPlayer.audioManager != null) {
            SoundPlayer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

}
