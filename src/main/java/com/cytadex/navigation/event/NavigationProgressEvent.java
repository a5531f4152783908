/*
 * Carries one snapshot of progress along a navigable, set in a single constructor call and never
 * changed. NavigationService's location report fills it from the stop nearest the device, with
 * traveledDistance 0, both times -1 as unknown, and distances measured from stop locations.
 */
package com.cytadex.navigation.event;

import android.location.Location;

import androidx.annotation.NonNull;

import com.cytadex.navigation.ArrivalState;

/**
 * Where the traveller stands on a navigable: the leg and path reached, how near the leg's end is,
 * the stops and distance left, and the location the progress was measured at.
 */
public final class NavigationProgressEvent extends NavigationEvent {

    public final int legIndex;

    public final int pathIndex;

    @NonNull
    public final ArrivalState arrivalState;

    public final double traveledDistance;

    public final double remainingDistance;

    public final int currentStopIndex;

    /**
     * Clamped to the path's last position: on a 5-stop path, current 2 gives next 3, and current 4
     * gives next 4.
     */
    public final int nextStopIndex;

    /**
     * Counts the stops after the current one: on a 5-stop path at position 2 that is 4 - 2 = 2,
     * and at the last stop it is 0.
     */
    public final int remainingStops;

    public final int remainingTime;

    public final int timeToNextStop;

    public final double speed;

    /**
     * Truncated to whole degrees from the location's float bearing.
     */
    public final int bearing;

    public final double accuracy;

    public final int distanceToNextStop;

    public final Location location;

    public NavigationProgressEvent(int legIndex, int pathIndex, @NonNull ArrivalState arrivalState,
                                   double traveledDistance, double remainingDistance, int currentStopIndex,
                                   int nextStopIndex, int remainingStops, int remainingTime, int timeToNextStop,
                                   double speed, int bearing, double accuracy, int distanceToNextStop,
                                   Location location) {
        this.legIndex = legIndex;
        this.pathIndex = pathIndex;
        this.arrivalState = arrivalState;
        this.traveledDistance = traveledDistance;
        this.remainingDistance = remainingDistance;
        this.currentStopIndex = currentStopIndex;
        this.nextStopIndex = nextStopIndex;
        this.remainingStops = remainingStops;
        this.remainingTime = remainingTime;
        this.timeToNextStop = timeToNextStop;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.distanceToNextStop = distanceToNextStop;
        this.location = location;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only some fields; distances, speed and location are left out.
        return "NavigationProgressEvent{legIndex=" + legIndex + ", pathIndex=" + pathIndex
                + ", arrivalState=" + arrivalState + ", remainingStops=" + remainingStops
                + ", remainingTime=" + remainingTime + '}';
    }
}
