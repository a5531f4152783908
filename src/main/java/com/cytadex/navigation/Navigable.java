/*
 * Describes a route that can be navigated and parcelled. It exposes its geofences, legs, stops,
 * timing and a notification, and answers time and leg queries for a NavigationProgressEvent. The
 * callback methods have empty default bodies, so an implementation overrides only the update,
 * progress, state, start and stop events it needs.
 */
package com.cytadex.navigation;

import android.app.Notification;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.Geofence;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.ServerIdMap;

import java.util.List;

public interface Navigable extends Parcelable {

    @NonNull
    List<Geofence> getGeofences();

    @NonNull
    String getNavigationId();

    @NonNull
    List<NavigationLeg> getLegs();

    @NonNull
    RequestedNavigationMode getNavigationMode();

    long getExpirationTime();

    long getDuration();

    long getLastUpdateTime();

    @NonNull
    ServerIdMap<TransitStop> getStops();

    @NonNull
    Notification createNotification();

    int getCurrentLegIndex();

    long getTimeToEvent(NavigationProgressEvent event, boolean isPassed);

    int getProgressLegIndex(NavigationProgressEvent event);

    default void onNavigationUpdate(NavigationSession<?> session) {
    }

    default void onNavigationProgress(NavigationProgressEvent event) {
    }

    default void onNavigationStateChanged(NavigationSession<?> session) {
    }

    /**
     * Of the callbacks, only this one receives the NavigationService.
     */
    default void onNavigationStarted(@NonNull NavigationService service) {
    }

    default void onNavigationStopped() {
    }
}
