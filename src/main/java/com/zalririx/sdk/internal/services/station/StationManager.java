/*
 * Puts station lookup and the station stores behind one interface. Listeners are added and removed
 * for station changes, and the beacon and position stores are exposed. A station's check-in source
 * can be resolved, and lookup can be checked against an enabled flag.
 */
package com.zalririx.sdk.internal.services.station;

import com.zalririx.sdk.api.domains.Station;
import com.zalririx.sdk.api.domains.StationLookupManagementError;
import com.zalririx.sdk.internal.domains.CheckInStationSource;

/**
 * Manages the station lookup and the station stores.
 */
public interface StationManager {

    void addListener(StationListener listener);

    BeaconStationStore getLookup();

    void removeListener(StationListener listener);

    PositionStationStore getRepository();

    CheckInStationSource resolveSource(Station station);

    StationLookupManagementError checkLookup(boolean enabled);
}
