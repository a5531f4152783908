/*
 * Lazily created singleton that starts ViewabilityTimer when the app comes to the foreground. When
 * the app goes to the background, it removes the pending tick and clears the timer's handler.
 * getInstance builds it on the first call with a new Clock and an e_2.
 */
package ad.viewability;

import android.os.Handler;

import timer.ViewabilityTimer;
import timing.Clock;
import volume.VolumeObserver;

public final class TimerController implements AppLifecycleTracker.StateListener {
    public static TimerController instance;
    public final Clock clock;
    public VolumeObserver sessionController;
    public SessionRegistry sessionRegistry;
    public float elapsed = 0.0F;

    public TimerController(com.google.android.play.core.appupdate.e_2 observer, Clock clock) {
        this.clock = clock;
    }

    public static TimerController getInstance() {
        if (instance == null) {
            Clock clockTimer = new Clock();
            com.google.android.play.core.appupdate.e_2 listener = new com.google.android.play.core.appupdate.e_2();
            instance = new TimerController(listener, clockTimer);
        }

        return instance;
    }

    @Override
    public final void onStateChanged(boolean isForeground) {
        if (isForeground) {
            ViewabilityTimer.start();
        } else {
            Handler handler = ViewabilityTimer.handler;
            // With no handler there is no tick to remove; setting the handler to null after
            // removal makes a second background report do nothing.
            if (handler != null) {
                handler.removeCallbacks(ViewabilityTimer.tickRunnable);
                ViewabilityTimer.handler = null;
            }
        }

    }
}
