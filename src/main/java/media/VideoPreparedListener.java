package media;

import android.media.MediaPlayer;

/**
 * Prepared listener of an intro screen's video: the video plays over and over while the screen
 * shows.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
