package refresh;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * Runs {@link #onRefresh()} on a handler while started: at once on {@link #start()}, then each time
 * the refresh schedules the next one, a period later or sooner when a time is given.
 */
public abstract class PeriodicRefresher {

    @NonNull
    public final Handler handler;

    /** The longest time between two refreshes, in milliseconds. */
    public final long period;

    public boolean started;

    @NonNull
    private final Runnable refresh = this::refresh;

    public PeriodicRefresher(@NonNull Handler handler, long period) {
        this.handler = handler;
        this.period = period;
    }

    public final void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(refresh);
    }

    public final void stop() {
        if (!started) {
            return;
        }
        started = false;
        handler.removeCallbacks(refresh);
        onStop();
    }

    private void refresh() {
        if (started) {
            onRefresh();
        }
    }

    /** Schedules the next refresh a period from now. */
    public final void scheduleNext() {
        scheduleNextAt(-1L);
    }

    /**
     * Schedules the next refresh at the given wall-clock time when it is sooner than a period from
     * now; a time of 0 or less asks for no sooner refresh.
     */
    public final void scheduleNextAt(long time) {
        if (!started) {
            return;
        }
        long delay = period;
        if (time > 0L) {
            delay = Math.max(0L, Math.min(period, time - System.currentTimeMillis()));
        }
        handler.removeCallbacks(refresh);
        handler.postAtTime(refresh, SystemClock.uptimeMillis() + delay);
    }

    public abstract void onRefresh();

    public void onStop() {
    }
}
