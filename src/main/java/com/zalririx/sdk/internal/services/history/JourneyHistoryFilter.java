/*
 * Filter that narrows a list of JourneyV3 summaries according to the given journey query options.
 */
package com.zalririx.sdk.internal.services.history;

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3;
import com.zalririx.sdk.api.services.HistoricalDataProvider;

import java.util.List;

public interface JourneyHistoryFilter {
    List<JourneyV3> filter(List<JourneyV3> journeySummaries, HistoricalDataProvider.JourneyQueryOptions options);

}
