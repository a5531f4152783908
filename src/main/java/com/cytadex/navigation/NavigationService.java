package com.cytadex.navigation;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsRecorder;
import app.location.LocationCallback2;

import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.location.LocationProvider2;
import com.cytadex.navigation.event.NavigationEvent;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.navigation.event.NavigationStartEvent;
import com.cytadex.navigation.event.NavigationStopEvent;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.ServerIdMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import logging.Logger2;

/**
 * Follows the navigables the app starts: it keeps a session for each running navigable, shows
 * its ongoing notification, ends it on request or when it expires, and tells the bound
 * {@link NavigationEventListener}s each event of each navigable; the device's location updates
 * report the progress along each.
 */
public class NavigationService extends Service implements LocationCallback2 {

    private static final String TAG = "NavigationService";

    static final String ACTION_START = "com.cytadex.navigation.action.START";

    static final String ACTION_STOP = "com.cytadex.navigation.action.STOP";

    static final String EXTRA_NAVIGABLE = "navigable";

    static final String EXTRA_NAVIGABLE_ID = "navigableId";

    static final String EXTRA_STOP_REASON = "stopReason";

    static final String EXTRA_STOP_SOURCE = "stopSource";

    /** Running sessions by navigable id, in the order they started. */
    private final Map<String, NavigationSession<?>> sessions = new LinkedHashMap<>();

    private final CopyOnWriteArraySet<NavigationEventListener> listeners = new CopyOnWriteArraySet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final IBinder binder = new LocalBinder();

    private boolean highAccuracy;

    /** An intent that starts following the navigable. */
    @NonNull
    public static Intent createStartIntent(@NonNull Context context, @NonNull Navigable navigable) {
        return new Intent(context, NavigationService.class).setAction(ACTION_START).putExtra(EXTRA_NAVIGABLE, navigable);
    }

    /** An intent that stops the navigable with the id, for the reason, as asked by source. */
    @NonNull
    public static Intent createStopIntent(@NonNull Context context, @NonNull String navigableId,
                                          @NonNull NavigationStopReason reason, @Nullable String source) {
        return new Intent(context, NavigationService.class).setAction(ACTION_STOP)
                .putExtra(EXTRA_NAVIGABLE_ID, navigableId)
                .putExtra(EXTRA_STOP_REASON, (Parcelable) reason)
                .putExtra(EXTRA_STOP_SOURCE, source);
    }

    public final class LocalBinder extends Binder {
        @NonNull
        public NavigationService getService() {
            return NavigationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_START.equals(action)) {
            Navigable navigable = intent.getParcelableExtra(EXTRA_NAVIGABLE);
            if (navigable != null) {
                startNavigation(navigable);
            }
        } else if (ACTION_STOP.equals(action)) {
            NavigationStopReason reason = intent.getParcelableExtra(EXTRA_STOP_REASON);
            stopNavigation(intent.getStringExtra(EXTRA_NAVIGABLE_ID),
                    reason != null ? reason : NavigationStopReason.MANUAL_STOP, intent.getStringExtra(EXTRA_STOP_SOURCE));
        }
        if (getNavigables().isEmpty()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** The navigables being followed, in the order they started. */
    @NonNull
    public synchronized List<Navigable> getNavigables() {
        List<Navigable> navigables = new ArrayList<>(sessions.size());
        for (NavigationSession<?> session : sessions.values()) {
            navigables.add(session.navigable);
        }
        return navigables;
    }

    @Nullable
    public synchronized NavigationSession<?> getSession(@NonNull String navigableId) {
        return sessions.get(navigableId);
    }

    /**
     * Follows the navigable; one already followed under the same id is stopped as REPLACED first.
     * A navigable whose expiration time passes is stopped as EXPIRED.
     */
    public void startNavigation(@NonNull Navigable navigable) {
        String navigableId = navigable.getNavigationId();
        if (getSession(navigableId) != null) {
            stopNavigation(navigableId, NavigationStopReason.REPLACED, null);
        }
        NavigationSession<?> session;
        synchronized (this) {
            session = new NavigationSession<>(navigable, highAccuracy);
            sessions.put(navigableId, session);
        }
        navigation.HistoryItemList.setActive(this, navigableId, true);
        Logger2.debug(TAG, "start %s", session);
        NotificationManagerCompat.from(this).notify(navigableId, 0, navigable.createNotification());
        navigable.onNavigationStarted(this);
        dispatch(navigable, new NavigationStartEvent());
        LocationProvider2 locations = LocationProvider2.get(this);
        locations.getPermissionAwareHighAccuracyFrequentUpdates().requestUpdates(this);
        Location location = locations.getLastKnownLocation();
        if (location != null) {
            reportProgress(navigable, location);
        }
        long expiresIn = navigable.getExpirationTime() - System.currentTimeMillis();
        handler.postAtTime(() -> stopNavigation(navigableId, NavigationStopReason.EXPIRED, null), session,
                SystemClock.uptimeMillis() + Math.max(0, expiresIn));
    }

    /**
     * Stops following the navigable with the id. Every reason but RESOURCE_CONSTRAINT also closes
     * the navigable.
     */
    public void stopNavigation(@Nullable String navigableId, @NonNull NavigationStopReason reason, @Nullable String source) {
        NavigationSession<?> session;
        synchronized (this) {
            session = navigableId != null ? sessions.remove(navigableId) : null;
        }
        if (session == null) {
            return;
        }
        Logger2.debug(TAG, "stop %s: %s (%s)", session, reason, source);
        navigation.HistoryItemList.setActive(this, navigableId, false);
        handler.removeCallbacksAndMessages(session);
        NotificationManagerCompat.from(this).cancel(navigableId, 0);
        if (reason.shouldCloseNavigable()) {
            session.navigable.onNavigationStopped();
        }
        dispatch(session.navigable, new NavigationStopEvent(reason, source));
        if (getNavigables().isEmpty()) {
            LocationProvider2.get(this).getPermissionAwareHighAccuracyFrequentUpdates().removeUpdates(this);
            if (reason != NavigationStopReason.REPLACED) {
                stopSelf();
            }
        }
    }

    /**
     * Hands an event that the location tracking found for a running navigable to it and to the
     * listeners; events of navigables no longer followed are dropped.
     */
    public void reportEvent(@NonNull String navigableId, @NonNull NavigationEvent event) {
        NavigationSession<?> session = getSession(navigableId);
        if (session == null) {
            return;
        }
        if (event instanceof NavigationProgressEvent) {
            session.navigable.onNavigationProgress((NavigationProgressEvent) event);
            session.navigable.onNavigationUpdate(session);
            NotificationManagerCompat.from(this).notify(navigableId, 0, session.navigable.createNotification());
        }
        dispatch(session.navigable, event);
    }

    /** Each location update reports where it stands on each running navigable. */
    @Override
    public void onLocationChanged(Location location) {
        for (Navigable navigable : getNavigables()) {
            reportProgress(navigable, location);
        }
    }

    /**
     * Reports where the location stands on the navigable: on the first leg whose path passes the
     * navigable's stop nearest to it (a leg without a path: its end stop), with the stops left on
     * that path and the distances to the next stop and to the leg's end. No times are known (-1).
     */
    private void reportProgress(@NonNull Navigable navigable, @NonNull Location location) {
        ServerIdMap<TransitStop> stops = navigable.getStops();
        TransitStop nearest = null;
        for (TransitStop stop : stops.values()) {
            if (nearest == null || stop.location.d(location) < nearest.location.d(location)) {
                nearest = stop;
            }
        }
        if (nearest == null) {
            return;
        }
        for (NavigationLeg leg : navigable.getLegs()) {
            for (int pathIndex = 0; pathIndex < Math.max(1, leg.paths.size()); pathIndex++) {
                List<ServerId> stopIds = leg.paths.isEmpty() ? Collections.singletonList(leg.stopId) : leg.paths.get(pathIndex).stopIds;
                int stopIndex = stopIds.indexOf(nearest.serverId);
                if (stopIndex >= 0) {
                    int nextIndex = Math.min(stopIndex + 1, stopIds.size() - 1);
                    TransitStop end = stops.get(leg.stopId != null ? leg.stopId : stopIds.get(stopIds.size() - 1));
                    TransitStop next = stops.get(stopIds.get(nextIndex));
                    reportEvent(navigable.getNavigationId(), new NavigationProgressEvent(leg.index, pathIndex,
                            ArrivalState.TRAVELLING, 0, end != null ? end.location.d(location) : 0, stopIndex, nextIndex,
                            stopIds.size() - 1 - stopIndex, -1, -1, location.getSpeed(), (int) location.getBearing(),
                            location.getAccuracy(), next != null ? (int) next.location.d(location) : 0, location));
                    return;
                }
            }
        }
    }

    /** Asks for high accuracy location reports (or no longer) for every running navigable. */
    public void requestAccuracyUpdate(boolean highAccuracy) {
        List<NavigationSession<?>> changed = new ArrayList<>();
        synchronized (this) {
            this.highAccuracy = highAccuracy;
            for (NavigationSession<?> session : sessions.values()) {
                if (session.updateAccuracy(highAccuracy)) {
                    changed.add(session);
                }
            }
        }
        for (NavigationSession<?> session : changed) {
            session.navigable.onNavigationStateChanged(session);
        }
    }

    /** Sends the event in the navigation service's analytics flow. */
    public void logEvent(@NonNull AnalyticsEvent.AnalyticsEventBuilder builder) {
        AnalyticsRecorder.sendEvents(this, AnalyticsFlowKey.NAVIGATION_SERVICE, false, builder.build());
    }

    /** Posts the ongoing notification of each running navigable again, as it now reads. */
    public void refresh() {
        for (Navigable navigable : getNavigables()) {
            NotificationManagerCompat.from(this).notify(navigable.getNavigationId(), 0, navigable.createNotification());
        }
    }

    void addListener(@NonNull NavigationEventListener listener) {
        listeners.add(listener);
    }

    void removeListener(@NonNull NavigationEventListener listener) {
        listeners.remove(listener);
    }

    private void dispatch(@NonNull Navigable navigable, @NonNull NavigationEvent event) {
        for (NavigationEventListener listener : listeners) {
            listener.onNavigationEvent(navigable, event);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        LocationProvider2.get(this).getPermissionAwareHighAccuracyFrequentUpdates().removeUpdates(this);
        super.onDestroy();
    }
}
