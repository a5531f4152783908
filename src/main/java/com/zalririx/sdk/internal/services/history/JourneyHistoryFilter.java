package com.zalririx.sdk.internal.services.history;

import com.zalririx.sdk.api.services.HistoricalDataProvider;

import java.util.List;

/**
 * Returns the journey summaries that match the given query options.
 */
public interface JourneyHistoryFilter {
    List filter(List journeySummaries, HistoricalDataProvider.JourneyQueryOptions options);

}
