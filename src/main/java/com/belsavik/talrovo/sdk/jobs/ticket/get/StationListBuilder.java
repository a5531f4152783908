/*
 * Turns a list of internal station models into the public Station list.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.brand_data.StationInternal;
import com.belsavik.talrovo.sdk.models.brand_data.Station;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StationListBuilder {

    private List<StationInternal> stationInternalList;

    public StationListBuilder() {
    }

    /**
     * Must be called before build, or build returns an empty list.
     */
    public StationListBuilder withStationInternalList(List<StationInternal> stationInternalList) {
        this.stationInternalList = stationInternalList;
        return this;
    }

    /**
     * A null list gives an immutable empty list. Otherwise each entry's Station is copied into a
     * new list in the same order.
     */
    public List<Station> build() {
        if (stationInternalList == null) {
            return Collections.emptyList();
        }

        List<Station> stationsList = new ArrayList<>();
        for (StationInternal internal : stationInternalList) {
            stationsList.add(internal.getStation());
        }

        return stationsList;
    }
}
