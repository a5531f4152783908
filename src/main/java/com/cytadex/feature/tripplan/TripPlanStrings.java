/*
 * Exposes a fixed set of string resource ids as public static int constants taken from the app's R
 * class. A private constructor prevents instances, so the class is only read through its fields.
 */
package com.cytadex.feature.tripplan;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class TripPlanStrings {
    /**
     * Each constant keeps its resource name verbatim, so renaming or removing the resource breaks
     * compilation here until this line is changed to match.
     */
    public static final int taxi_title = R.string.taxi_title;
    public static final int tod_suggested_routes_approx_pickup = R.string.tod_suggested_routes_approx_pickup;
    public static final int tod_suggested_routes_eta = R.string.tod_suggested_routes_eta;
    public static final int tod_suggested_routes_find_ride = R.string.tod_suggested_routes_find_ride;
    public static final int tripplan_itinerary_alt_route_divide_label = R.string.tripplan_itinerary_alt_route_divide_label;
    public static final int tripplan_preference_personal_title = R.string.tripplan_preference_personal_title;
    public static final int tripplan_prefernces_walk_options_title = R.string.tripplan_prefernces_walk_options_title;
    public static final int tripplan_sort_subtitle = R.string.tripplan_sort_subtitle;
    public static final int tripplan_transit_filter_subtitle = R.string.tripplan_transit_filter_subtitle;
    public static final int voice_over_suggest_routes_bike = R.string.voice_over_suggest_routes_bike;
    public static final int voice_over_suggest_routes_drive = R.string.voice_over_suggest_routes_drive;
    public static final int voice_over_suggest_routes_ride = R.string.voice_over_suggest_routes_ride;
    public static final int voice_over_suggest_routs_walk = R.string.voice_over_suggest_routs_walk;
    public static final int walk_options_slow_title = R.string.walk_options_slow_title;

    /**
     * Being private, the constructor cannot be called from outside this class.
     */
    private TripPlanStrings() {
    }
}
