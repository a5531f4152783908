/*
 * Contract through which the generated component injects a TripPlanActivity.
 */
package com.cytadex.feature.tripplan;

public interface TripPlanActivityInjector {
    void injectTripPlanActivity(TripPlanActivity TripPlanActivity);
}
