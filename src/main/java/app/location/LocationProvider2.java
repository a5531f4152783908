/*
 * Contract for an observable location source: a fresh fix as a Task bounded by a timeout, a
 * last-known fix as a Task, and a call that loads the last-known fix.
 */
package app.location;

import android.location.Location;

import androidx.annotation.NonNull;

import app.observable.ValueObservable;

import com.google.android.gms.tasks.Task;

public interface LocationProvider2 extends ValueObservable<Location, LocationCallback2> {

    @NonNull
    Task<Location> getCurrentLocation(long timeoutMs);

    void loadLastKnownLocation();

    @NonNull
    Task<Location> getLastLocation();

}
