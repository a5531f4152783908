/*
 * Declares the single member-injection entry point that Hilt_HistoryTripPlanActivity calls on its
 * generated component.
 */
package com.cytadex.feature.tripplan.history;

public interface HistoryTripPlanActivityInjector {
    void injectHistoryTripPlanActivity(HistoryTripPlanActivity HistoryTripPlanActivity);
}
