package com.cytadex.navigation.event;

import android.location.Location;

import androidx.annotation.NonNull;

/** The traveller is still off the given leg, now at the given location. */
public final class NavigationDeviationProgressEvent extends NavigationEvent {

    public final int legIndex;

    public final Location location;

    public NavigationDeviationProgressEvent(int legIndex, Location location) {
        this.legIndex = legIndex;
        this.location = location;
    }

    @NonNull
    @Override
    public String toString() {
        return "NavigationDeviationProgressEvent{legIndex=" + legIndex + ", location=" + location + '}';
    }
}
