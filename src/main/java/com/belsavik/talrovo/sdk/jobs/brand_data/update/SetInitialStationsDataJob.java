/*
 * Keeps a StationsRepository passed to its constructor in a final field; the class exposes no
 * other members.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.update;

import com.belsavik.talrovo.sdk.jobs.brand_data.StationsRepository;

public class SetInitialStationsDataJob {

    private final StationsRepository stationsRepository;

    public SetInitialStationsDataJob(final StationsRepository stationsRepository) {
        this.stationsRepository = stationsRepository;
    }
}
