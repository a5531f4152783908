/*
 * Watches a content change signal and, whenever it fires, turns the music stream's current volume
 * into a 0..1 fraction. Only when that fraction differs from the last one seen does it store the
 * value in the shared VolumeState and push it over WebBridge to every ad session. lastVolume
 * carries the previous reading between onChange calls.
 */
package app.audio;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.iab.omid.library.vungle.publisher.AdSessionStatePublisher;

import adsession.AdSession;

import adbridge.SessionManager2;
import adbridge.WebBridge;
import adbridge.VolumeState;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final a0_2 helper;
    public float lastVolume;
    public final AudioManager audioManager;
    public final VolumeState volumeState;

    public VolumeObserver(Handler handler, Context context, a0_2 helper, VolumeState volumeState) {
        super(handler);
        this.context = context;
        // "audio" is the AUDIO_SERVICE key, so the cast to AudioManager holds.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.helper = helper;
        this.volumeState = volumeState;
    }

    /**
     * Stream 3 is STREAM_MUSIC. With volume 7 of a maximum of 15, the result is 7/15 ≈ 0.467. A
     * zero or negative maximum or level gives 0, which also avoids dividing by zero, and the
     * result is capped at 1.0.
     */
    public final float getNormalizedVolume() {
        float volumeProportionBetween;
        int streamVolume = this.audioManager.getStreamVolume(3);
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
        if (streamMaxVolume <= 0 || streamVolume <= 0) {
            volumeProportionBetween = 0.0f;
        } else {
            volumeProportionBetween = (float) streamVolume / streamMaxVolume;
        }
        if (volumeProportionBetween > 1.0f) {
            return 1.0f;
        }
        return volumeProportionBetween;
    }

    public final void notifyVolumeChanged() {
        // Copies lastVolume into the shared state first, then falls back to the SessionManager2
        // singleton if no manager was set. It sends the same value f to each session through
        // "setDeviceVolume".
        VolumeState volumeState = this.volumeState;
        float f = this.lastVolume;
        volumeState.volume = f;
        if (volumeState.sessionManager == null) {
            volumeState.sessionManager = SessionManager2.INSTANCE;
        }
        Iterator it = Collections.unmodifiableCollection(volumeState.sessionManager.sessions).iterator();
        while (it.hasNext()) {
            AdSessionStatePublisher adSessionStatePublisher = ((AdSession) it.next()).publisher;
            WebBridge.INSTANCE.callMethod(adSessionStatePublisher.h(), "setDeviceVolume", new Object[]{Float.valueOf(f), adSessionStatePublisher.a});
        }
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        super.onChange(z);
        float normalizedVolume = getNormalizedVolume();
        // Exact float comparison: lastVolume starts at 0.0, so a first reading of 0 sends nothing,
        // and repeated equal readings are dropped.
        if (normalizedVolume != this.lastVolume) {
            this.lastVolume = normalizedVolume;
            notifyVolumeChanged();
        }
    }
}
