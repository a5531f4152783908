/*
 * Lists the visible stations reachable from one origin station, sorted by name. Factory binds the
 * shared StationsRepository so callers supply only the origin id. execute asks the repository for
 * the connected ids, fetches each station by id, drops hidden or null ones, then sorts. A
 * repository failure stops the run and is wrapped as CODE_STATIONS_DATA_NOT_LOADED, with the
 * repository error as the cause.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.internal.models.brand_data.StationInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.brand_data.StationsRepository;
import com.belsavik.talrovo.sdk.models.brand_data.Station;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class GetDestinationStationsUseCase implements UseCase<List<Station>> {

    public static class Factory {

        private final StationsRepository stationsRepository;

        public Factory(final StationsRepository stationsRepository) {
            this.stationsRepository = stationsRepository;
        }

        public GetDestinationStationsUseCase create(final Integer originStationId) {
            return new GetDestinationStationsUseCase(
                    stationsRepository,
                    originStationId
            );
        }

    }

    private final StationsRepository stationsRepository;
    private final Integer originStationId;

    public GetDestinationStationsUseCase(
            final StationsRepository stationsRepository,
            final Integer originStationId
    ) {
        this.stationsRepository = stationsRepository;
        this.originStationId = originStationId;
    }

    /**
     * Wraps the cause in a new BrandDataError carrying the given code and message; both call sites
     * pass the same code and message.
     */
    private JobResult<List<Station>> notifyError(
            final Integer code,
            final String message,
            final Error cause
    ) {
        final BrandDataError brandDataError = new BrandDataError(
                code,
                message,
                cause
        );

        return new JobResult<>(null, brandDataError);
    }

    @Override
    public JobResult<List<Station>> execute() {
        final JobResult<Set<Integer>> connectedStationIds = stationsRepository.getConnectedStationIds(originStationId);

        if (connectedStationIds.hasFailed()) {
            return notifyError(
                    BrandDataError.CODE_STATIONS_DATA_NOT_LOADED,
                    "The stations data has not been loaded.",
                    connectedStationIds.getFailure()
            );
        }

        final Set<Integer> stationIds = connectedStationIds.getSuccess();
        final List<Station> stations = new ArrayList<>();

        // The loop follows the Set's own iteration order, which does not matter because the list
        // is sorted afterwards. A failure on any station returns at once and discards the stations
        // gathered so far.
        for (final Integer connectedStationId : stationIds) {
            final JobResult<StationInternal> connectedStationInternal =
                    stationsRepository.getStation(connectedStationId);

            // A failed getStation call is reported the same way as a failed connected-ids lookup.
            if (connectedStationInternal.hasFailed()) {
                return notifyError(
                        BrandDataError.CODE_STATIONS_DATA_NOT_LOADED,
                        "The stations data has not been loaded.",
                        connectedStationInternal.getFailure()
                );
            }

            // A successful lookup may still hold null; that station is skipped like a hidden one
            // rather than treated as an error.
            final StationInternal stationInternal = connectedStationInternal.getSuccess();

            // Stations marked hidden are dropped silently. With an empty set, an empty list is
            // returned.
            if (stationInternal != null && !stationInternal.isHidden()) {
                stations.add(stationInternal.getStation());
            }
        }

        // String.compareTo is case-sensitive: names Oslo, bergen and Arendal come out as Arendal,
        // Oslo, bergen, since uppercase letters sort before lowercase.
        Collections.sort(stations, GetDestinationStationsUseCase::compareByName);

        return new JobResult<>(stations, null);
    }

    /**
     * A station with a null name throws NullPointerException here, whether it is the left or the
     * right argument.
     */
    private static int compareByName(Station leftStation, Station rightStation) {
        return leftStation.getName().compareTo(rightStation.getName());
    }

}
