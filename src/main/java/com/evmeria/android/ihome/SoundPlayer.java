/*
 * Plays single asset sound effects on one MediaPlayer and ordered asset sequences on a second.
 * While a sequence plays, the music and ring volumes are turned down, and the saved music volume
 * is put back afterwards. playSequence hands item 0 to playSequenceItem.
 * SequenceCompletionListener, or SequenceAdvanceTask after a "_" pause, then advance sequenceIndex
 * until the list is used up. Those listener classes read and write the package-level statics here
 * directly, so the fields are shared state. The static Handler binds to the looper of the thread
 * that loads the class.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.List;

public final class SoundPlayer {

    /**
     * Effect player; each playEffect releases the previous one and creates a new one.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Sequence player; null when no sequence is active.
     */
    static MediaPlayer sequencePlayer;

    /**
     * Set only by playSequence, so the volume changes in restoreMusicVolume, stopSequence and
     * stopAll do nothing until a sequence has started once.
     */
    static AudioManager audioManager;

    /**
     * Cleared when an effect finishes, fails or is stopped.
     */
    static boolean playing = false;

    /**
     * Shared completion listeners: the reset listener releases the finished player, the volume
     * listener also mutes music afterwards, and the replay listener loops the sound.
     */
    private static MediaPlayer.OnCompletionListener resetListener = new PlaybackResetListener();

    private static MediaPlayer.OnCompletionListener restoreVolumeListener = new VolumeRestoreListener();

    private static MediaPlayer.OnCompletionListener replayListener = new ReplayListener();

    /**
     * Position in sequenceFiles of the current item; the sequence listeners advance it.
     */
    static int sequenceIndex = 0;
    static List<String> sequenceFiles = null;
    /**
     * playSequenceItem does nothing while this is true; playSequence clears it and stopSequence
     * sets it again.
     */
    private static boolean sequenceIdle = true;
    private static AssetManager assets = null;

    /**
     * 0 means no volume is saved, so a music volume that really was 0 is never restored.
     */
    static int savedMusicVolume = 0;
    /**
     * Computed once, as 30% of the maximum music volume.
     */
    private static int musicVolumeCap = 0;
    private static int savedRingVolume = 0;
    /**
     * Computed once, as 60% of the maximum ring volume.
     */
    private static int ringVolumeCap = 0;

    private static Handler handler = new Handler();

    /**
     * Clearing the saved value after writing it back makes a second call do nothing.
     */
    public static void restoreMusicVolume() {
        if (audioManager != null) {
            if (savedMusicVolume > 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                savedMusicVolume = 0;
            }
        }
    }


    /**
     * Stops any running sequence first and releases the previous effect player before a new one
     * is created.
     */
    public static void playEffect(Context context, SoundEffect effect) {
        if (sequencePlayer != null) {
            stopSequence();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = null;
            MediaPlayer.OnCompletionListener listener = null;
            // reset() runs before setDataSource, which needs the idle state.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.reset();
            // Each branch opens the asset by name and passes its offset and length to the player.
            // The descriptor is closed once setDataSource returns. TimeOut mutes music when it
            // finishes, CloudWater loops, and the rest release the player.
            if (effect == SoundEffect.KIDUNUSE) {
                afd = context.getAssets().openFd("kidunuse.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                listener = resetListener;
            } else if (effect == SoundEffect.TimeOut) {
                afd = context.getAssets().openFd("timeout.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                listener = restoreVolumeListener;
            } else if (effect == SoundEffect.Comein) {
                afd = context.getAssets().openFd("comein.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                listener = resetListener;
            } else if (effect == SoundEffect.MenuShow) {
                afd = context.getAssets().openFd("menushow.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                listener = resetListener;
            } else if (effect == SoundEffect.MenuDismiss) {
                afd = context.getAssets().openFd("menudismiss.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                listener = resetListener;
            } else if (effect == SoundEffect.CloudWater) {
                afd = context.getAssets().openFd("cloudwater.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                listener = replayListener;
            } else if (effect == SoundEffect.Remove) {
                afd = context.getAssets().openFd("remove.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                listener = resetListener;
            }
            // prepare() blocks until the player is ready; the completion listener is attached only
            // after start().
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (listener != null) {
                mediaPlayer.setOnCompletionListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
        }
    }

    public static void playSequence(Context context, List<String> files) {
        // A null or empty list returns before any volume or player is touched.
        if (files == null || files.size() == 0) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The volume is saved only when none is stored yet, so starting a second sequence before a
        // restore keeps the first saved value.
        if (savedMusicVolume == 0) {
            savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (musicVolumeCap == 0) {
            // For example, a maximum of 15 gives (int) 4.5 = 4.
            musicVolumeCap = (int) (0.3 * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
        // Music above the cap drops to 1, not to the cap; with cap 4, a volume of 10 becomes 1.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > musicVolumeCap) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        if (savedRingVolume == 0) {
            savedRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        }
        if (ringVolumeCap == 0) {
            ringVolumeCap = (int) (0.6 * audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        }
        // Ring volume above the cap is set to the cap; a maximum of 7 gives a cap of (int) 4.2 =
        // 4.
        if (audioManager.getStreamVolume(AudioManager.STREAM_RING) > ringVolumeCap) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolumeCap, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        // Cleared before the first item so that playSequenceItem will play it.
        sequenceIdle = false;
        sequenceFiles = files;
        if (sequencePlayer != null) {
            sequencePlayer.release();
        }
        sequencePlayer = new MediaPlayer();
        sequencePlayer.setAudioStreamType(AudioManager.STREAM_RING);
        assets = context.getAssets();
        sequenceIndex = 0;
        String item = sequenceFiles.get(0);
        playSequenceItem(item);
    }

    public static void stopEffect(SoundEffect effect) {
        // A null effect, and KIDUNUSE through the final branch, stops the sequence; the other
        // listed effects stop the effect player.
        if (effect == null) {
            stopSequence();
        } else {
            if (effect == SoundEffect.Comein || effect == SoundEffect.TimeOut || effect == SoundEffect.MenuShow
                    || effect == SoundEffect.MenuDismiss || effect == SoundEffect.CloudWater || effect == SoundEffect.Remove) {
                if (mediaPlayer != null) {
                    try {
                        // If stop() throws IllegalStateException, the release and reset that
                        // follow are skipped.
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        playing = false;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                stopSequence();
            }
        }
    }

    public static void stopAll() {
        // 打开静音模式
        if (audioManager != null) {
            // Only the music stream is set to 0, and only the effect player is stopped; the
            // sequence player keeps running.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                playing = false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A "_" item waits 1400 ms and then lets SequenceAdvanceTask move on. Any other item is an
     * asset name loaded into the reused sequence player and prepared asynchronously.
     * PreparedStartListener starts it, SequenceCompletionListener advances, and
     * PlaybackErrorListener stops the sequence. Exceptions are swallowed without advancing the
     * index.
     */
    static void playSequenceItem(String item) {
        try {
            if (!sequenceIdle) {
                if ("_".equals(item)) {
                    handler.postDelayed(new SequenceAdvanceTask(), 1400);
                } else {
                    sequencePlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    sequencePlayer.reset();
                    AssetFileDescriptor afd = assets.openFd(item);
                    sequencePlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    sequencePlayer.setOnPreparedListener(new PreparedStartListener());
                    sequencePlayer.setOnCompletionListener(new SequenceCompletionListener());
                    sequencePlayer.setOnErrorListener(new PlaybackErrorListener());
                    sequencePlayer.prepareAsync();
                }
            }
        } catch (Exception e) {
        }
    }

    public static void stopSequence() {
        if (sequencePlayer != null) {
            try {
                // stop() throws when the player was never prepared; the release below runs either
                // way.
                sequencePlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            sequencePlayer.release();
            sequencePlayer = null;
            sequenceIdle = true;
        }
        if (audioManager != null) {
            if (savedMusicVolume > 0) {
                // Restores the saved music volume in the same way as restoreMusicVolume.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                savedMusicVolume = 0;
            }
        }
    }
}
