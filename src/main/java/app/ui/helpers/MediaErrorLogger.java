package app.ui.helpers;

import android.media.MediaPlayer;

import logging.Logger2;

/**
 * Print video player errors to the logs.
 */
public final class MediaErrorLogger implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger2.log("TextureVideoHelper", "onError: what=%s, extra=%s", what, extra);
        // Returning false makes MediaPlayer call its completion listener after the error.
        return false; // let the MediaPlayer handle the error by itself
    }
}
