package com.cytadex.app.tracking;

import androidx.annotation.NonNull;

/**
 * An event of the app whose occurrences are counted in the events tracker store, under the
 * event's preferences key.
 */
public enum TrackingEvent {
    NEW_FAVORITE_LINE_ADDED("new_favorite_line_added");

    @NonNull
    private final String prefsKey;

    TrackingEvent(@NonNull String prefsKey) {
        this.prefsKey = prefsKey;
    }

    @NonNull
    public String getPrefsKey() {
        return prefsKey;
    }
}
