/*
 * Wraps the platform LocationManager as a location source. start() registers one shared listener
 * for each configured provider. That listener keeps the better of each new fix and the previous
 * one, and dispatches only when the new fix wins. One-off lookups run on a shared cached thread
 * pool: last-known fixes are compared across gps, network and passive, and current-location
 * requests fan out to each enabled provider, with each answer landing in a holder that the worker
 * waits on until a common deadline. Both lookups are seeded with the cached location, so they fall
 * back to it when no provider answers.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Looper;
import android.os.SystemClock;

import androidx.activity.n_2;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.compat.LocationManagerHelper;
import app.dispatch3.CallbackDispatcher;
import app.function.ResultConsumer;
import logging.Logger2;
import app.text.StringFormatter;
import app.util.NamedThreadFactory;
import app.util.Preconditions2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Location provider that uses the LocationManager and filters location updates.
 */
public abstract class LocationManagerProvider extends BaseLocationProvider {

    /**
     * Settings for one continuous registration, passed unchanged to requestLocationUpdates; both
     * numbers go through checkNonNegative before being stored, while the provider name is not
     * checked.
     */
    public static final class ProviderRequest {

        public final String provider;

        public final long minTimeMs;

        public final float minDistance;

        public ProviderRequest(String provider, long minTimeMs, float minDistance) {
            this.provider = provider;
            Preconditions2.checkNonNegative(minTimeMs, "minTime");
            this.minTimeMs = minTimeMs;
            Preconditions2.checkNonNegative(minDistance, "minDistance");
            this.minDistance = minDistance;
        }
    }

    /**
     * Shared by all instances. It runs the lookup callables and also receives API 30 results and
     * the getCurrentLocation continuation. A cached pool adds threads on demand, so a worker
     * blocked on a holder does not keep the callback that fills that holder from running.
     */
    @NonNull
    public static final ExecutorService executor =
            Executors.newCachedThreadPool(new NamedThreadFactory("location"));

    /**
     * One listener serves every continuous registration, so the single removeUpdates call in
     * stop() covers all of them.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public final void onLocationChanged(Location location) {
            // Null fixes are dropped and the first non-null fix is dispatched directly. Later, if
            // the old fix wins, chooseBetterLocation returns that same object, the identity check
            // fails and nothing is dispatched.
            if (location != null) {
                if (lastLocation != null) {
                    location = FilteredLocationProvider.chooseBetterLocation(lastLocation, location);
                }
                if (location != lastLocation) {
                    dispatchValue((lastLocation = location));
                }
            }
        }

        @Override
        public final void onProviderEnabled(String provider) {
        }

        @Override
        public final void onProviderDisabled(String provider) {
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Picks the best last-known fix across providers, starting from the previous fix; it returns
     * that previous fix, possibly null, when no provider has one.
     */
    public static final class LastKnownLocationCallable implements Callable {

        @NonNull
        public final LocationManager locationManager;

        public Location bestLocation;

        public LastKnownLocationCallable(@NonNull LocationManager locationManager,
                Location previousLocation) {
            Preconditions2.checkNotNull(locationManager, "locationManager");
            this.locationManager = locationManager;
            this.bestLocation = previousLocation;
        }

        @Override
        public final Object call() throws Exception {
            // Order matters because chooseBetterLocation is not symmetric. Example: with no
            // previous fix, a gps fix at 0 s and a network fix at 20 s, the gps fix is kept
            // because the network fix came within the 30 s GPS window.
            for (String provider : Arrays.asList("gps", "network", "passive")) {
                Location newLocation = locationManager.getLastKnownLocation(provider);
                if (newLocation == null) {
                    continue;
                }
                Location location = bestLocation;
                bestLocation = location == null ? newLocation :
                        FilteredLocationProvider.chooseBetterLocation(location, newLocation);
            }
            return bestLocation;
        }
    }

    /**
     * Collects one fix per pending provider and invokes the callback with the best of them when
     * the last pending provider has reported; the callback runs on the looper passed to
     * requestSingleUpdate.
     */
    public final class SingleUpdateListener implements LocationListener {

        public final LocationCallback2 callback;

        public final HashSet pendingProviders;

        public Location bestLocation = null;

        public SingleUpdateListener(LocationCallback2 callback) {
            this.callback = callback;
            // Starts from every configured provider name; requestSingleUpdate then trims this set
            // to the names in enabledProviders.
            this.pendingProviders = new HashSet<>(requests.keySet());
        }

        @Override
        public final void onLocationChanged(Location location) {
            // bestLocation starts null, which chooseBetterLocation answers by taking the first
            // fix.
            this.bestLocation = FilteredLocationProvider.chooseBetterLocation(bestLocation, location);
            // A fix whose provider name is not pending removes nothing. If a pending provider
            // never answers, the callback is never invoked.
            this.pendingProviders.remove(location.getProvider());
            if (this.pendingProviders.isEmpty()) {
                this.callback.onLocationChanged(bestLocation);
            }
        }

        @Override
        public final void onProviderEnabled(String provider) {
        }

        @Override
        public final void onProviderDisabled(String provider) {
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /**
     * Asks each enabled provider for a fresh fix, waits for the answers within timeoutMs in total,
     * and returns the best one, or the previous fix when none arrives.
     */
    public static final class LocationRequestCallable implements Callable {

        @NonNull
        public final LocationManager locationManager;

        public final long timeoutMs;

        public Location bestLocation;

        public LocationRequestCallable(@NonNull LocationManager locationManager,
                long timeoutMs, Location previousLocation) {
            Preconditions2.checkNotNull(locationManager, "locationManager");
            this.locationManager = locationManager;
            this.timeoutMs = timeoutMs;
            this.bestLocation = previousLocation;
        }

        @Override
        public final Object call() throws Exception {
            Collection<String> providers = Arrays.asList("gps", "network", "passive");
            ArrayList<LocationResultHolder> holders = new ArrayList<>(providers.size());
            for (String provider : providers) {
                // Disabled providers get no holder, so they are neither waited for nor compared.
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                LocationResultHolder resultHolder = new LocationResultHolder();
                LocationManager manager = locationManager;
                Executor callbackExecutor = executor;
                // From API 30 the helper is handed the manager, the provider, the shared executor
                // and resultHolder.
                if (Build.VERSION.SDK_INT >= 30) {
                    LocationManagerHelper.Api30.getCurrentLocation(
                            manager, provider, callbackExecutor, resultHolder);
                } else {
                    // The fix's age is measured on the elapsed-realtime clock, the same clock
                    // getElapsedRealtimeNanos uses, so wall-clock changes do not affect it.
                    Location lastKnownLocation = manager.getLastKnownLocation(provider);
                    // Reuse a last known location younger than 10 seconds.
                    if (lastKnownLocation != null && SystemClock.elapsedRealtime()
                            - TimeUnit.NANOSECONDS.toMillis(lastKnownLocation.getElapsedRealtimeNanos()) < 10000L) {
                        callbackExecutor.execute(new n_2(6, resultHolder, lastKnownLocation));
                    } else {
                        LocationManagerHelper.TimeoutListener listener =
                                new LocationManagerHelper.TimeoutListener(manager, callbackExecutor, resultHolder);
                        // There is no minimum interval or distance, so the first fix the provider
                        // produces is delivered, on the main looper.
                        manager.requestLocationUpdates(provider, 0L, 0.0F, listener, Looper.getMainLooper());
                        // The done check and the posting share the listener's lock. The runnable
                        // is posted only if done is still unset, and it runs on the listener's
                        // handler after 30000 ms.
                        synchronized (listener) {
                            if (!listener.done) {
                                androidx.compose.ui.platform.n_2 timeoutRunnable =
                                        new androidx.compose.ui.platform.n_2(listener, 12);
                                listener.timeoutRunnable = timeoutRunnable;
                                listener.handler.postDelayed(timeoutRunnable, 30000L);
                            }
                        }
                    }
                }
                holders.add(resultHolder);
            }
            long currentTimeoutMs = timeoutMs;
            // One deadline is shared by all holders, so the total wait stays within timeoutMs
            // rather than growing with the provider count. Example: with timeoutMs at 30000 and
            // gps answering after 20000 ms, the network holder waits at most 10000 ms. After the
            // deadline, the remaining holders are read without waiting.
            long deadlineMs = SystemClock.elapsedRealtime() + currentTimeoutMs;
            for (LocationResultHolder resultHolder : holders) {
                long timeLeftMs = deadlineMs - SystemClock.elapsedRealtime();
                if (timeLeftMs > 0) {
                    resultHolder.condition.block(timeLeftMs);
                }
                Location newLocation = resultHolder.location;
                // A holder that was never filled, or was filled with null, is skipped.
                if (newLocation == null) {
                    continue;
                }
                Location bestLocation = this.bestLocation;
                this.bestLocation = bestLocation == null ? newLocation :
                        FilteredLocationProvider.chooseBetterLocation(bestLocation, newLocation);
            }
            return this.bestLocation;
        }
    }

    /**
     * One-shot result slot. The ConditionVariable starts closed, and accept stores the fix before
     * opening it, so a waiter woken by open() reads the stored value.
     */
    public static final class LocationResultHolder implements ResultConsumer {

        public final ConditionVariable condition = new ConditionVariable(false);

        public volatile Location location;

        @Override
        public final void accept(Object location) {
            this.location = (Location) location;
            condition.open();
        }
    }

    /**
     * Continuous update settings keyed by provider name; the values drive requestProviderUpdates
     * and the keys seed SingleUpdateListener.
     */
    public final ArrayMap<String, ProviderRequest> requests = new ArrayMap<>();

    /**
     * Captured once at construction from getProviders(false), which lists every provider the
     * device knows, enabled or not. Providers missing from it are skipped by both update paths.
     */
    public final HashSet<String> enabledProviders;

    public final LocationManager locationManager;

    public final Looper looper;

    /**
     * Last fix accepted by locationListener, kept in its own field so the filter compares each new
     * fix against its own previous pick; it is volatile because it is written on the listener's
     * looper thread.
     */
    public volatile Location lastLocation = null;

    public LocationManagerProvider(Context context, Looper looper) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.enabledProviders = new HashSet<>(locationManager.getProviders(false));
        this.looper = looper;
    }

    @Override
    public final void start() {
        requestProviderUpdates();
    }

    @Override
    public final void stop() {
        locationManager.removeUpdates(locationListener);
    }

    @NonNull
    @Override
    public final Task<Location> getLastLocation() {
        return Tasks.call(executor,
                new LastKnownLocationCallable(locationManager, getCachedLocation()));
    }

    @NonNull
    @Override
    public final Task<Location> getCurrentLocation(long timeoutMs) {
        // Example: getCurrentLocation(0) waits up to 30000 ms in total.
        if (timeoutMs <= 0) {
            timeoutMs = TimeUnit.SECONDS.toMillis(30);
        }
        Callable<Location> callable = new LocationRequestCallable(
                locationManager, timeoutMs, getCachedLocation());
        return Tasks.call(executor, callable).continueWithTask(
                executor, new CallbackDispatcher(this, 29));
    }

    /**
     * Registers locationListener on this.looper once for each entry in requests; entries whose
     * provider is not in enabledProviders are logged and skipped.
     */
    public final void requestProviderUpdates() {
        for (ProviderRequest request : requests.values()) {
            String provider = request.provider;
            if (!enabledProviders.contains(provider)) {
                Logger2.log("LocationFilter", StringFormatter.concat("Provider ", provider, " is unavailable"));
                continue;
            }
            long minTime = request.minTimeMs;
            float minDistance = request.minDistance;
            locationManager.requestLocationUpdates(
                    provider, minTime, minDistance, locationListener, looper);
        }
    }

    @Override
    public final Location getLocation() {
        return getCachedLocation();
    }

    @Override
    public final Location getCachedLocation() {
        // When active is false, the cache is first refreshed synchronously from LocationManager's
        // last-known fixes, so reads still return a recent fix while no updates are flowing.
        if (!active) {
            loadLastKnownLocation();
        }
        return super.getCachedLocation();
    }

    @Override
    public final void loadLastKnownLocation() {
        LocationManager locationManager = this.locationManager;
        // Calls the base class's getCachedLocation, not this class's override, which would call
        // back into this method while inactive and recurse.
        Location location = super.getCachedLocation();
        Preconditions2.checkNotNull(locationManager, "locationManager");
        for (String provider : Arrays.asList("gps", "network", "passive")) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation == null) {
                continue;
            }
            location = location == null ? lastKnownLocation :
                    FilteredLocationProvider.chooseBetterLocation(location, lastKnownLocation);
        }
        // When no provider has a fix and nothing was cached, value and sharedLocation are left as
        // they were. Otherwise both are set, so the next read finds no mismatch to reconcile.
        if (location != null) {
            this.value = location;
            sharedLocation = location;
        }
    }

    @Override
    public final void requestSingleUpdate(@NonNull LocationCallback2 callback) {
        SingleUpdateListener listener = new SingleUpdateListener(callback);
        // Only providers that are actually requested below are waited for.
        listener.pendingProviders.retainAll(enabledProviders);
        // When no configured provider is available, the callback runs at once on the calling
        // thread with the cached location, which may be null.
        if (listener.pendingProviders.isEmpty()) {
            callback.onLocationChanged(getCachedLocation());
            return;
        }
        // The same listener is registered for each remaining provider, matching the set it waits
        // for.
        for (String provider : requests.keySet()) {
            if (!enabledProviders.contains(provider)) {
                continue;
            }
            locationManager.requestSingleUpdate(provider, listener, looper);
        }
    }
}
