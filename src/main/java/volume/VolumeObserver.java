/*
 * Reports device volume changes to open view sessions. Each content-change callback reads the
 * volume as a 0 to 1 ratio. Only when that ratio differs from lastVolume does it store the new
 * value and broadcast it to every session in the registry through a setDeviceVolume bridge call.
 * notifyVolumeChanged takes no argument and reads lastVolume, so onChange must assign the field
 * before calling it.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.iab.omid.library.fyber.publisher.AdSessionStatePublisher;

import java.util.Collections;
import java.util.Iterator;

import ad.viewability.OmidBridge;
import ad.viewability.SessionRegistry;
import ad.viewability.TimerController;

import adsession.ViewSession;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final a0_2 sessionState;
    public final TimerController volumeSession;
    /**
     * Starts at 0.0f, so a first reading of zero volume is treated as unchanged and is not
     * broadcast.
     */
    public float lastVolume;

    public VolumeObserver(Handler handler, Context context, a0_2 sessionState, TimerController volumeSession) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.sessionState = sessionState;
        this.volumeSession = volumeSession;
    }

    public final float currentVolumeRatio() {
        // Current and maximum are read from the same stream (3), so the ratio compares like with
        // like.
        int currentVolume = audioManager.getStreamVolume(3);
        int maxVolume = audioManager.getStreamMaxVolume(3);
        sessionState.getClass();
        // Guards against division by zero, and any non-positive current volume reports 0.
        if (maxVolume <= 0 || currentVolume <= 0) {
            return 0.0f;
        }
        // For example, 7 of 15 gives about 0.467; any result above 1 is clamped to 1.
        float f = (float) currentVolume / (float) maxVolume;
        if (f > 1.0f) {
            return 1.0f;
        }
        return f;
    }

    public final void notifyVolumeChanged() {
        float volume = this.lastVolume;
        TimerController adSessionController = this.volumeSession;
        // The broadcast volume is also stored in the controller's elapsed field.
        adSessionController.elapsed = volume;
        // Falls back to the shared SessionRegistry instance when the controller has none set.
        if (adSessionController.sessionRegistry == null) {
            adSessionController.sessionRegistry = SessionRegistry.INSTANCE;
        }
        // Iterates a read-only view of the registry's sessions.
        Iterator it = Collections.unmodifiableCollection(adSessionController.sessionRegistry.viewSessions).iterator();
        while (it.hasNext()) {
            ViewSession session = (ViewSession) it.next();
            AdSessionStatePublisher publisher = session.statePublisher;
            WebView webView = publisher.i();
            String adSessionId = publisher.a;
            Object[] objArr = new Object[2];
            objArr[0] = volume;
            objArr[1] = adSessionId;
            // Called on each session's web view with two arguments: the volume, then the value
            // read from publisher.a.
            OmidBridge.INSTANCE.callBridgeMethod(webView, "setDeviceVolume", objArr);
        }
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        super.onChange(z);
        float currentVolume = currentVolumeRatio();
        // Exact float comparison, so any change in the ratio, however small, triggers a broadcast.
        if (currentVolume != this.lastVolume) {
            this.lastVolume = currentVolume;
            notifyVolumeChanged();
        }
    }
}
