/*
 * Callback for station lookup results: beacon stations loaded, position stations cleared, or a
 * lookup error.
 */
package com.zalririx.sdk.internal.services.station;

import com.zalririx.sdk.internal.InternalSdkException;

public interface StationObserver {

    void onStationLoaded(TimedStationsWithBeacon stations);

    void onStationCleared(TimedStationsWithPosition stations);

    void onLookupError(InternalSdkException exception);

}
