package app.ui.helpers;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

/**
 * Called when the MediaPlayer is prepared to start.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    @NonNull
    public final TextureVideoHelper owner;

    public VideoPreparedListener(@NonNull TextureVideoHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        TextureVideoHelper owner = this.owner;
        // Mark as prepared before calling updatePlayback, which does nothing until this flag is
        // set.
        owner.prepared = true;

        // seek to 1st ms
        mp.seekTo(1);

        owner.updatePlayback();
    }
}
