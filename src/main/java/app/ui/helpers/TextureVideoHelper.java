package app.ui.helpers;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import logging.Logger2;
import app.util.Preconditions2;

/**
 * Helper class for playing videos on a {@link TextureView}.
 */
public class TextureVideoHelper implements LifecycleEventObserver, TextureView.SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {

    @NonNull
    public final Context context;

    @NonNull
    public final Uri videoUri;
    public final boolean looping;

    public MediaPlayer mediaPlayer;
    private Surface videoSurface;
    public boolean prepared = false;
    public boolean started = false;

    /**
     * Create a new instance.
     *
     * @param context The context.
     * @param videoUri The video file to load.
     * @param looping true to have the video start again from the beginning after it ends.
     */
    public TextureVideoHelper(@NonNull Context context, @NonNull Uri videoUri, boolean looping) {
        Preconditions2.checkNotNull(context, "context");
        this.context = context;
        Preconditions2.checkNotNull(videoUri, "videoUri");
        this.videoUri = videoUri;
        this.looping = looping;
    }

    /**
     * Marks the playback as started and updates the media player.
     * Called from {@link #onStateChanged(LifecycleOwner, Lifecycle.Event)} on
     * {@link androidx.lifecycle.Lifecycle.Event#ON_START}.
     */
    public final void startPlayback() {
        // Repeated ON_START events are ignored while already started.
        if (started) {
            return;
        }
        started = true;

        updatePlayback();
    }

    /**
     * Starts or pauses the prepared media player according to the started state.
     */
    public final void updatePlayback() {

        Logger2.log(TAG, "updateMediaPlayerPlayback: isPrepared=%s, isStarted=%s", prepared, started);

        MediaPlayer mp = mediaPlayer;
        // Starting is deferred until the player exists and has finished async preparation.
        // VideoPreparedListener calls this again at that point.
        if (mp == null || !prepared) {
            return;
        }

        if (started) {
            mp.start();
        }
        else if (mp.isPlaying()) {
            mp.pause();
        }
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                startPlayback();
                break;
            case ON_STOP:
                if (!started) {
                    break;
                }
                started = false;
                updatePlayback();
                break;
        }
    }

    // SurfaceTextureListener:

    @Override
    public final void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        Logger2.log(TAG, "onSurfaceTextureAvailable: w=%s, h=%s", width, height);

        // A player is created each time the surface appears and released in
        // onSurfaceTextureDestroyed, so its lifetime follows the surface.
        createMediaPlayer(surface);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        Logger2.log(TAG, "onSurfaceTextureDestroyed");

        releaseMediaPlayer();

        // Returning true lets the TextureView release the SurfaceTexture, as it is not used
        // after this point.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        Logger2.log(TAG, "onSurfaceTextureSizeChanged: w=%s, h=%s", width, height);
    }

    @Override
    public final void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    // OnVideoSizeChangedListener:

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    /**
     * Create, or re-create the MediaPlayer, setting up everything needed.
     *
     * @param surface The surface on which to draw the video.
     */
    private void createMediaPlayer(@NonNull SurfaceTexture surface) {
        MediaPlayer mp = null;
        try {
            // The setters run before prepareAsync because setDataSource and setSurface need the
            // player in its initial state.
            mp = new MediaPlayer();
            mp.setOnErrorListener(new MediaErrorLogger());
            mp.setScreenOnWhilePlaying(true);
            mp.setLooping(looping);
            mp.setDataSource(context, videoUri);
            videoSurface = new Surface(surface);
            mp.setSurface(videoSurface);
            mp.setOnVideoSizeChangedListener(this);
            mp.setOnPreparedListener(new VideoPreparedListener(this));
            mp.prepareAsync();
        }
        catch (Throwable e) {
            // log instead of throwing, leaving the mediaPlayer as null:
            Logger2.logException(TAG, e, "Failed to create media player!");
            if (mp != null) {
                mp.release();
            }
            if (videoSurface != null) {
                videoSurface.release();
                videoSurface = null;
            }
            // If any step fails, mediaPlayer is set to null, so updatePlayback does nothing until
            // the next surface.
            mp = null;
        }

        mediaPlayer = mp;
    }

    /**
     * Release all resources used by the MediaPlayer.
     */
    private void releaseMediaPlayer() {
        Logger2.log(TAG, "releaseMediaPlayer");

        MediaPlayer mp = mediaPlayer;
        // The field is cleared before stop and release so that no later updatePlayback call
        // touches a released player.
        mediaPlayer = null;
        prepared = false;
        if (mp != null) {
            mp.stop();
            mp.release();
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    private static final String TAG = "TextureVideoHelper";
}
