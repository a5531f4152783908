/*
 * Holds a mutable description of a route. It stores the origin and destination both as integer ids
 * and as StationInternal objects, and the optional via points both as an id list and as a station
 * list. Callers fill it through the setters and read it back through the getters. Nothing links an
 * id to its matching station object, so each pair must be set separately. equals and hashCode
 * cover all six fields, so two routes match only when every id, station and list matches.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.internal.models.brand_data.StationInternal;

import java.util.List;

public class Route {

    /**
     * The via ids and via stations are separate lists. The getters and setters pass the list
     * reference itself, so a change a caller makes to a returned list shows up in this route.
     */
    private List<Integer> availableViaStationIds;
    private List<StationInternal> availableViaStations;
    private Integer destinationId;
    private StationInternal destinationStation;
    private Integer originId;
    private StationInternal originStation;

    /**
     * Compares field by field and handles nulls: two nulls count as equal, but a null against a
     * value does not. Lists are compared with List.equals, so the same via stations in a different
     * order make the routes unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Route route = (Route) o;

        if (originId != null ? !originId.equals(route.originId) : route.originId != null) {
            return false;
        }
        if (destinationId != null ? !destinationId.equals(route.destinationId)
                : route.destinationId != null) {
            return false;
        }
        if (originStation != null ? !originStation.equals(route.originStation)
                : route.originStation != null) {
            return false;
        }
        if (destinationStation != null ? !destinationStation.equals(route.destinationStation)
                : route.destinationStation != null) {
            return false;
        }
        if (availableViaStationIds != null ? !availableViaStationIds
                .equals(route.availableViaStationIds) : route.availableViaStationIds != null) {
            return false;
        }
        return availableViaStations != null ? availableViaStations
                .equals(route.availableViaStations) : route.availableViaStations == null;
    }

    public List<Integer> getAvailableViaStationIds() {
        return this.availableViaStationIds;
    }

    public List<StationInternal> getAvailableViaStations() {
        return this.availableViaStations;
    }

    public Integer getDestinationId() {
        return destinationId;
    }

    public StationInternal getDestinationStation() {
        return this.destinationStation;
    }

    public Integer getOriginId() {
        return originId;
    }

    public StationInternal getOriginStation() {
        return this.originStation;
    }

    /**
     * Combines the same six fields that equals checks, using 31 as the multiplier and 0 for null,
     * so equal routes give equal hashes. Every field is mutable, so a route kept in a hash set or
     * used as a map key must not be changed while stored.
     */
    @Override
    public int hashCode() {
        int result = originId != null ? originId.hashCode() : 0;
        result = 31 * result + (destinationId != null ? destinationId.hashCode() : 0);
        result = 31 * result + (originStation != null ? originStation.hashCode() : 0);
        result = 31 * result + (destinationStation != null ? destinationStation.hashCode() : 0);
        result = 31 * result + (availableViaStationIds != null ? availableViaStationIds.hashCode()
                : 0);
        result = 31 * result + (availableViaStations != null ? availableViaStations.hashCode() : 0);
        return result;
    }

    public void setAvailableViaStationIds(List<Integer> availableViaStationIds) {
        this.availableViaStationIds = availableViaStationIds;
    }

    public void setAvailableViaStations(List<StationInternal> availableViaStations) {
        this.availableViaStations = availableViaStations;
    }

    public void setDestinationId(Integer destinationId) {
        this.destinationId = destinationId;
    }

    public void setDestinationStation(StationInternal destinationStation) {
        this.destinationStation = destinationStation;
    }

    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    public void setOriginStation(StationInternal originStation) {
        this.originStation = originStation;
    }
}
