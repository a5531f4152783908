/*
 * Wraps one Location as a SafeRunnable task; the constructor keeps only the location and does not
 * store the executor argument.
 */
package app.navigation.logging;

import android.location.Location;

import com.cytadex.core.common.util.SafeRunnable;

/**
 * Task for a new {@link Location} update.
 */
public final class LocationSafeRunnable implements SafeRunnable {

    public final Location location;

    public LocationSafeRunnable(NavLoggerExecutor executor, Location location) {
        this.location = location;
    }

    @Override
    public void safeRun() {
        throw null;
    }
}
