package com.cytadex.genies;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.passportparking.mobile.transit.jta.R;

/**
 * A one-time tip that points at a view of a screen. Each genie shows until it has been seen once;
 * the seen flags are kept in the "genies" preferences under the genie's name.
 */
public enum Genie {
    DRAWER_BADGE(R.string.genie_notification_center_menu),
    ITINERARY_SAVE_FAVORITE_ROUTE(R.string.favorite_routes_save_genie),
    ITINERARY_VIEW_TRIP_ON_MAP(R.string.genie_tripplan_show_map),
    ITINERARY_VIEW_VEHICLE_ON_MAP(R.string.genie_vehicle_on_map),
    LINE_VIEW_DIRECTIONS(R.string.genie_line_view_1),
    LINE_VIEW_REPORT(R.string.genie_report_line),
    LINE_VIEW_TRIP_ON_MAP(R.string.genie_tripplan_show_map),
    LINE_VIEW_VEHICLE_ON_MAP(R.string.genie_vehicle_on_map),
    LIVE_ARRIVAL_SUGGESTION_CARD(R.string.genie_live_arrival_suggestion_card),
    PACKAGE_SECTION(R.string.genie_package_section),
    PERSONALIZED_SUGGESTIONS(R.string.genie_personalized_suggestions),
    PERSONALIZED_SUGGESTIONS_LATEST_ROUTE(R.string.genie_personalized_suggestions_latest_route),
    SHORTCUT_ITINERARY(R.string.genie_shortcut_itinerary),
    STOP_VIEW_TRIP_ON_MAP(R.string.genie_tripplan_show_map),
    STOP_VIEW_VEHICLE_ON_MAP(R.string.genie_vehicle_on_map),
    SUGGESTED_ROUTES_FIRST_ITINERARY(R.string.genie_suggested_route_1),
    SUGGESTED_ROUTES_MULTI_ROUTES(R.string.genie_suggested_route_alternatives),
    TIME_COMPONENT_GENIE(R.string.flex_time_genie);

    @StringRes
    public final int textResId;

    Genie(@StringRes int textResId) {
        this.textResId = textResId;
    }

    private static SharedPreferences preferences(@NonNull Context context) {
        return context.getApplicationContext().getSharedPreferences("genies", Context.MODE_PRIVATE);
    }

    public boolean isSeen(@NonNull Context context) {
        return preferences(context).getBoolean(name(), false);
    }

    /**
     * Marks the genie as seen, so it does not show again.
     */
    public void setSeen(@NonNull Context context) {
        preferences(context).edit().putBoolean(name(), true).apply();
    }
}
