/*
 * Lists every visible station from the repository, sorted by name. execute fetches all stations in
 * one call and wraps a failure as CODE_STATIONS_DATA_NOT_LOADED with the repository error as the
 * cause. It then keeps the non-hidden stations and sorts them.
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
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class GetOriginStationsUseCase implements UseCase<List<Station>> {

    private final StationsRepository stationsRepository;


    public GetOriginStationsUseCase(final StationsRepository stationsRepository) {
        this.stationsRepository = stationsRepository;
    }

    /**
     * Builds the failure result; the list value is null whenever an error is returned.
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
        final JobResult<Collection<StationInternal>> stationsResult =
                stationsRepository.getStations();

        if (stationsResult.hasFailed()) {
            return notifyError(
                    BrandDataError.CODE_STATIONS_DATA_NOT_LOADED,
                    "The stations data has not been loaded.",
                    stationsResult.getFailure()
            );
        }

        // An empty collection yields a successful empty list, not an error.
        final Collection<StationInternal> stations = stationsResult.getSuccess();
        final List<Station> retVal = new ArrayList<>();

        for (final StationInternal station : stations) {
            if (!station.isHidden()) {
                retVal.add(station.getStation());
            }
        }

        // Ordering is case-sensitive, by String.compareTo: Zurich sorts before aachen because
        // uppercase code units are smaller. Equal names keep their collection order, since
        // Collections.sort is stable.
        Collections.sort(retVal, GetOriginStationsUseCase::compareByName);

        return new JobResult<>(retVal, null);
    }

    private static int compareByName(Station leftStation, Station rightStation) {
        return leftStation.getName().compareTo(rightStation.getName());
    }

}
