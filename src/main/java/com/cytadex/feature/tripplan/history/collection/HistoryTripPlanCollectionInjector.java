/*
 * Contract the fragment's generated component is cast to so inject can fill
 * HistoryTripPlanCollectionFragment.
 */
package com.cytadex.feature.tripplan.history.collection;

public interface HistoryTripPlanCollectionInjector {
    void injectFragment(final HistoryTripPlanCollectionFragment p0);
}
