/*
 * Contract the activity's generated component is cast to so inject can fill ItinerariesActivity.
 */
package com.cytadex.feature.tripplan.itineraries;

public interface ItinerariesActivityInjector {
    void injectActivity(final ItinerariesActivity p0);
}
