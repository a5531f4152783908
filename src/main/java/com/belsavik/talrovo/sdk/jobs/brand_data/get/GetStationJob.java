/*
 * Asks StationsRepository for the station with the given id, which loads from storage or the
 * network on first use, and hands back the public Station held inside the internal one. Any
 * failure, an unknown id included, passes through unchanged.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

import com.belsavik.talrovo.sdk.internal.models.brand_data.StationInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.brand_data.StationsRepository;
import com.belsavik.talrovo.sdk.models.brand_data.Station;

/**
 * Gives the public station for an internal station id.
 */
public class GetStationJob {

    private final StationsRepository stationsRepository;

    public GetStationJob(final StationsRepository stationsRepository) {
        this.stationsRepository = stationsRepository;
    }

    public JobResult<Station> getStation(final int stationId) {
        final JobResult<StationInternal> result = stationsRepository.getStation(stationId);
        if (result.hasFailed()) {
            return new JobResult<>(null, result.getFailure());
        }
        return new JobResult<>(result.getSuccess().getStation(), null);
    }
}
