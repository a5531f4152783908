/*
 * Small wrappers over LocationManager and LocationListener for getting one location fix.
 * SingleUpdateListener hands over only the first location, or null, that it receives, then
 * unregisters itself and cancels any pending timeout task on the main-thread handler. The helper
 * classes each forward one call: whether location is enabled, whether a provider exists, and a
 * one-shot current-location request.
 */
package app.location2;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.platform.n_2;

import app.location.LocationManagerProvider;

import com.dorrono.ecsdk.database.f_2;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

@SuppressWarnings("deprecation")
public final class LocationCompat {
    public static final int DEFAULT_VALUE = 0;

    static {
        new WeakHashMap<>();
    }

    /**
     * Listener for a single fix. The timeoutTask field must be set by the caller, and it is posted
     * to this listener's handler so that removeCallbacks can cancel it.
     */
    public static final class SingleUpdateListener implements LocationListener {
        public final LocationManager locationManager;
        public final Executor executor;
        public final Handler handler;
        public LocationManagerProvider.LocationResultHolder callback;
        public boolean delivered;
        public n_2 timeoutTask;

        public SingleUpdateListener(
                LocationManager locationManager,
                Executor executor,
                LocationManagerProvider.LocationResultHolder consumer) {
            this.locationManager = locationManager;
            this.executor = executor;
            // Bound to the main looper, so the timeout task is scheduled and removed on the main
            // thread.
            this.handler = new Handler(Looper.getMainLooper());
            this.callback = consumer;
        }

        public void onLocationChanged(Location location) {
            // The flag is checked and set under the lock, so only the first of any concurrent or
            // repeated calls gets past this block; every later call returns without effect.
            synchronized (this) {
                if (delivered) {
                    return;
                }

                delivered = true;
            }

            // The task is built before the field is cleared below, so it keeps its own reference
            // to the callback.
            executor.execute(new f_2(5, callback, location));
            callback = null;
            // Unregistering after the first delivery stops further updates from reaching this
            // listener.
            locationManager.removeUpdates(this);
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
        }

        public void onProviderDisabled(String provider) {
            // A disabled provider counts as the result: null is delivered through the same
            // one-shot path.
            onLocationChanged((Location) null);
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    public static final class LocationEnabledHelper {

        public static boolean isEnabled(LocationManager LocationManager) {
            return LocationManager.isLocationEnabled();
        }
    }

    public static final class ProviderHelper {

        public static boolean hasProvider(LocationManager LocationManager, String provider) {
            return LocationManager.hasProvider(provider);
        }
    }

    public static final class CurrentLocationHelper {

        public static void requestCurrentLocation(
                LocationManager locationManager,
                String provider,
                Executor executor,
                LocationManagerProvider.LocationResultHolder consumer) {
            // Adapts the holder to java.util.function.Consumer, which getCurrentLocation requires;
            // a null location is passed through as is.
            Consumer<Location> nonNullConsumer = (location) -> {
                consumer.accept(location);
            };
            // No cancellation signal is given, so this request cannot be cancelled from here.
            locationManager.getCurrentLocation(provider, (CancellationSignal) null, executor, nonNullConsumer);
        }

    }
}
