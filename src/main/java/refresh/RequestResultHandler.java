package refresh;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls {@link #onTick()} on the main thread while started: at once on {@link #start()}, then every
 * period until {@link #stop()}.
 */
public abstract class RequestResultHandler extends PeriodicRefresher {

    public RequestResultHandler(long periodMillis) {
        super(new Handler(Looper.getMainLooper()), periodMillis);
    }

    @Override
    public final void onRefresh() {
        onTick();
        scheduleNext();
    }

    public abstract void onTick();
}
