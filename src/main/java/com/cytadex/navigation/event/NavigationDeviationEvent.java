/*
 * Marks that the traveller has left the leg at legIndex; NavigationEventListener routes it to
 * onNavigationDeviation, along with the location where the departure was seen.
 */
package com.cytadex.navigation.event;

import android.location.Location;

import androidx.annotation.NonNull;

/** The traveller left the given leg, seen at the given location. */
public final class NavigationDeviationEvent extends NavigationEvent {

    public final int legIndex;

    public final Location location;

    public NavigationDeviationEvent(int legIndex, Location location) {
        this.legIndex = legIndex;
        this.location = location;
    }

    @NonNull
    @Override
    public String toString() {
        return "NavigationDeviationEvent{legIndex=" + legIndex + ", location=" + location + '}';
    }
}
