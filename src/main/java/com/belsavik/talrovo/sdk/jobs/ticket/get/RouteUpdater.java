/*
 * Fills in a route's station objects from its station ids using StationsRepository. An id that
 * cannot be resolved gets a placeholder station.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.brand_data.StationInternal;
import com.belsavik.talrovo.sdk.internal.models.ticket.Route;
import com.belsavik.talrovo.sdk.jobs.brand_data.StationsRepository;

import java.util.ArrayList;
import java.util.List;

public class RouteUpdater {

    private final StationsRepository stationsRepository;

    public RouteUpdater(StationsRepository stationsRepository) {
        this.stationsRepository = stationsRepository;
    }

    /**
     * A null route is left alone. Otherwise the origin, destination and via stations are all
     * replaced. Via ids of null give an empty via list, and each via id keeps its position in the
     * list.
     */
    public void accept(Route route) {
        if (route == null) {
            return;
        }

        route.setOriginStation(getStationById(route.getOriginId()));
        route.setDestinationStation(getStationById(route.getDestinationId()));

        final List<Integer> availableViaStationIds = route.getAvailableViaStationIds();
        final List<StationInternal> availableViaStations = new ArrayList<>();

        if (availableViaStationIds != null) {
            for (Integer id : availableViaStationIds) {
                availableViaStations.add(getStationById(id));
            }
        }

        route.setAvailableViaStations(availableViaStations);
    }

    /**
     * Returns the repository's station when its result holds one. Otherwise it returns a
     * placeholder built from the id alone, so the route never receives a null station.
     */
    private StationInternal getStationById(Integer id) {
        final StationInternal station = stationsRepository.getStationInstantly(id).getSuccess();

        if (station != null) {
            return station;
        } else {
            return getEmptyStation(id);
        }
    }

    private StationInternal getEmptyStation(Integer id) {
        return new StationInternal.Builder(id).build();
    }
}
