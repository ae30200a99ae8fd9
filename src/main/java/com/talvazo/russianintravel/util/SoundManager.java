package com.talvazo.russianintravel.util;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Keeps at most one MediaPlayer for the whole app, and each new sound releases the previous one.
 * playSound prepares synchronously and lets setDataSource and prepare exceptions reach the caller.
 */
public class SoundManager {

    public static final String TAG = "SoundManager";

    /**
     * Static and shared by every caller. It is null whenever nothing is loaded.
     */
    private static MediaPlayer mediaPlayer;

    //------------------------------------------------------------------------------//
    public static void playSound(String path) throws Exception {

        // kill media-obj of mediaPlayer
        killMediaPlayer();

        // create object of mediaPlayer
        mediaPlayer = new MediaPlayer();

        // set file for play
        mediaPlayer.setDataSource(path);

        // prepare state for play sound
        mediaPlayer.prepare();

        // if play end...
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mPlayer) {

                // kill media-obj of mediaPlayer
                killMediaPlayer();
            }
        });

        // if prepared...
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mPlayer) {

                // start play
                mediaPlayer.start();
            }
        });

        // if play error...
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // kill media-obj of mediaPlayer
                killMediaPlayer();

                // Returning true marks the error as handled, so the completion listener is not
                // called afterwards.
                return true;
            }
        });
    }
    //------------------------------------------------------------------------------//
    public static void killMediaPlayer() {

        // if mediaPlayer object created...
        if (mediaPlayer != null){

            try {

                // release from memory
                mediaPlayer.release();
                // Clearing the field makes repeated calls harmless, for example from both
                // completion and back press.
                mediaPlayer = null;

            } catch (Exception e) {
                Log.e(TAG , "" + e.getMessage());
            }
        }
    }
    //------------------------------------------------------------------------------//
}
