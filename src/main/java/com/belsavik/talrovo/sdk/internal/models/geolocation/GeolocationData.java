/*
 * Immutable record of one location fix; every field is boxed, so any of them may be null, and
 * unboxing a missing one throws NullPointerException.
 */
package com.belsavik.talrovo.sdk.internal.models.geolocation;

/**
 * Where the device was: latitude and longitude in degrees, accuracy in metres, and when (epoch milliseconds).
 */
public class GeolocationData {

    private final Double latitude;
    private final Double longitude;
    private final Double accuracy;
    private final Long timestamp;

    /**
     * Latitude comes before longitude; both are Doubles, so swapping them still compiles and
     * silently moves the point.
     */
    public GeolocationData(final Double latitude, final Double longitude, final Double accuracy, final Long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
