package com.syvolin.recognize.Util;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaUtils {
    private static MediaPlayer mediaPlayer;

    /**
     * Plays the raw sound in a loop, stopping the one already playing. Where the platform gives no
     * player, nothing plays.
     */
    public static void start(Context context, int rawId) {
        stop();
        mediaPlayer = MediaPlayer.create(context, rawId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    public static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
