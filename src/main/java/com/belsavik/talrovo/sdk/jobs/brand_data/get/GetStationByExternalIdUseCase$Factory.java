/*
 * Stores the StationsRepository given at construction; the class declares no methods, so the field
 * is only held.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

import com.belsavik.talrovo.sdk.jobs.brand_data.StationsRepository;

public class GetStationByExternalIdUseCase$Factory {

    private final StationsRepository stationsRepository;

    public GetStationByExternalIdUseCase$Factory(StationsRepository stationsRepository) {
        this.stationsRepository = stationsRepository;
    }
}
