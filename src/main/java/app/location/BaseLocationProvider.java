/*
 * Keeps the latest location fix for a provider and reconciles it with a static fix shared by all
 * provider instances each time the cached value is read. Observers can follow updates through a
 * LiveData that registers itself as a callback only while it is active and posts each fix it
 * receives. A last-known fix is fetched through getLastLocation, and its success handler runs on
 * the main thread.
 */
package app.location;

import android.location.Location;

import androidx.lifecycle.LiveData;

import app.favorites.DocklessRouteLeg;
import app.observable.BaseValueObservable;
import app.util.MiscUtils;

import com.google.android.gms.tasks.TaskExecutors;

public abstract class BaseLocationProvider extends BaseValueObservable<Location, LocationCallback2> implements LocationProvider2 {

    /**
     * Static, so every provider instance reads and writes the same fix; volatile, so a write on
     * one thread is seen by reads on others.
     */
    public static volatile Location sharedLocation;

    public final class LocationLiveData extends LiveData<Location> implements LocationCallback2 {

        @Override
        public final void onActive() {
            addCallback(this);
        }

        @Override
        public final void onInactive() {
            removeCallback(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            postValue(location);
        }
    }

    public BaseLocationProvider() {
        new LocationLiveData();
    }

    @Override
    public Location getLocation() {
        return getCachedLocation();
    }

    @Override
    public void loadLastKnownLocation() {
        getLastLocation().addOnSuccessListener(
                TaskExecutors.MAIN_THREAD, new DocklessRouteLeg(this, 14));
    }

    /**
     * Whenever the stored value differs from sharedLocation, the newer of the two wins and is kept
     * in both; a null never replaces a fix.
     */
    public Location getCachedLocation() {
        Location lastLocation = this.value;
        Location shared = sharedLocation;
        if (!MiscUtils.equalsNullSafe(lastLocation, shared)) {
            // Ties go to shared: with both times at 5000, value becomes the shared object. With
            // value at 6000 and shared at 5000, shared becomes value.
            if (shared == null || (lastLocation != null && lastLocation.getTime() > shared.getTime())) {
                sharedLocation = lastLocation;
            } else {
                this.value = shared;
            }
        }
        return this.value;
    }
}
