/*
 * Immutable holder for the optional geolocation attached to a ticket activation. Equality and hash
 * code depend only on that one field, so two instances that both lack a geolocation compare equal.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket_activation;

import com.belsavik.talrovo.sdk.internal.models.geolocation.GeolocationData;

import java.util.Objects;

/**
 * Model for optional additional information attached to a ticket activation
 */
public class TicketActivationExtraInfo {

    /**
     * Optional {@link GeolocationData} object
     */
    private final GeolocationData geolocationData;

    /**
     * The no-argument form leaves the geolocation null, which means no location data was supplied.
     */
    public TicketActivationExtraInfo() {
        this.geolocationData = null;
    }

    public TicketActivationExtraInfo(GeolocationData geolocationData) {
        this.geolocationData = geolocationData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TicketActivationExtraInfo that = (TicketActivationExtraInfo) o;
        // Objects.equals handles nulls, so two null geolocations match and a null never matches a
        // non-null value.
        return Objects.equals(geolocationData, that.geolocationData);
    }

    public GeolocationData getGeolocationData() {
        return geolocationData;
    }

    @Override
    public int hashCode() {
        return Objects.hash(geolocationData);
    }

}
