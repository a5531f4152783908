/*
 * Declares one injection method for the preferences activity, which the activity base calls at
 * most once per instance.
 */
package com.cytadex.feature.tripplan.preferences;

public interface TripPlanPreferencesComponent {
    void injectInto(TripPlanPreferencesActivity activity);
}
