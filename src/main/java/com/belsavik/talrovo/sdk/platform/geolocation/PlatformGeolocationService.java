package com.belsavik.talrovo.sdk.platform.geolocation;

import com.belsavik.talrovo.sdk.internal.models.geolocation.GeolocationData;

/**
 * Interface for a geolocation service
 */
public interface PlatformGeolocationService {
    /**
     * Requests an update for the location.
     */
    void requestLocationUpdate();

    /**
     * @return return a copy of the last known location data, or null if it is not known
     */
    GeolocationData getLastKnownLocation();
}
