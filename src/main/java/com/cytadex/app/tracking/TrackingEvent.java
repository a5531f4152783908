package com.cytadex.app.tracking;

import androidx.annotation.NonNull;

/**
 * An event of the app whose occurrences are counted in the events tracker store, under the
 * event's preferences key; an event with a maximum stops once it occurred that often.
 */
public enum TrackingEvent {
    NEW_FAVORITE_LINE_ADDED("new_favorite_line_added", Integer.MAX_VALUE),
    LIVE_DIRECTION_NOTIFICATION_DIALOG_DISPLAYED("live_direction_notification_dialog_displayed", 3),
    COMMUNITY_DASHBOARD_SECTION_DISPLAYED("community_dashboard_section_displayed", 3),
    TRIP_PLAN_TRANSPORT_TYPE_DIALOG_DISPLAYED("trip_plan_transport_type_dialog_displayed", 1),
    ON_BOARDING_CAMPAIGN("on_boarding_campaign", Integer.MAX_VALUE),
    MOT_STATION_ENTRANCE_EXPLANATION_DIALOG_DISPLAYED("mot_station_entrance_explanation_dialog_displayed", 3),
    MOT_STATION_EXIT_VERIFICATION_DIALOG_DISPLAYED("mot_station_exit_verification_dialog_displayed", 3),
    TOP_UP_CLICKED("top_up_clicked", Integer.MAX_VALUE);

    @NonNull
    private final String prefsKey;

    private final int maxOccurrences;

    TrackingEvent(@NonNull String prefsKey, int maxOccurrences) {
        this.prefsKey = prefsKey;
        this.maxOccurrences = maxOccurrences;
    }

    @NonNull
    public String getPrefsKey() {
        return prefsKey;
    }

    public int getMaxOccurrences() {
        return maxOccurrences;
    }
}
