/*
 * Receives timed station changes and internal SDK errors.
 */
package com.zalririx.sdk.internal.services.station;

import com.zalririx.sdk.internal.InternalSdkException;

public interface StationListener {

    void onStationChanged(TimedStations stationEvent);

    void onError(InternalSdkException ex);
}
