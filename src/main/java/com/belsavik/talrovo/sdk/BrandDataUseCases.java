/*
 * Provides station lookups: destination stations for an origin, all origin stations, and one
 * station by internal ID. Each method resolves a job or use case from the service locator, either
 * directly by class or through its Factory with the caller's argument. The result is wrapped in a
 * UseCaseResult, and no value is computed in this class.
 */
package com.belsavik.talrovo.sdk;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetDestinationStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetOriginStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetStationJob;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.List;

@SuppressWarnings("unused")
public class BrandDataUseCases {

    @NonNull
    private final ServiceLocator serviceLocator;

    @NonNull
    private final UseCaseExecutor useCaseExecutor;

    public BrandDataUseCases(
            @NonNull ServiceLocator serviceLocator,
            @NonNull UseCaseExecutor useCaseExecutor
    ) {
        this.serviceLocator = serviceLocator;
        this.useCaseExecutor = useCaseExecutor;
    }

    /**
     * Returns the list of destination stations for the given origin station.
     */
    @NonNull
    public UseCaseResult<List<Station>> getDestinationStations(
            @NonNull final Integer originStationId
    ) {
        // The boxed origin ID is passed to the factory, so the created use case already carries it
        // and execute takes no argument.
        final GetDestinationStationsUseCase gDSUC = serviceLocator
                .get(GetDestinationStationsUseCase.Factory.class)
                .create(originStationId);

        return new UseCaseResult<>(gDSUC.execute());
    }

    /**
     * Returns the list of origin stations.
     */
    @NonNull
    public UseCaseResult<List<Station>> getOriginStations() {
        final GetOriginStationsUseCase gosuc = serviceLocator
                .get(GetOriginStationsUseCase.class);

        return new UseCaseResult<>(gosuc.execute());
    }

    /**
     * Gets a station with the internal ID.
     */
    @NonNull
    public UseCaseResult<Station> getStationWithInternalId(int internalId) {
        // The job is resolved by class and called with the primitive ID, so no factory step is
        // involved, unlike the destination lookup.
        final GetStationJob stationJob = serviceLocator.get(GetStationJob.class);
        return new UseCaseResult<>(stationJob.getStation(internalId));
    }
}
