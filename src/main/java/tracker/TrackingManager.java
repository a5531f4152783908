package tracker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cytadex.app.tracking.TrackingEvent;

import events.conditions.EventsTrackerStore;

/**
 * Counts the app's tracking events in the events tracker store, each under its preferences key.
 */
public final class TrackingManager {

    private static final TrackingManager INSTANCE = new TrackingManager();

    private TrackingManager() {
    }

    @NonNull
    public static TrackingManager get() {
        return INSTANCE;
    }

    /** One more occurrence of the event. */
    public void track(@NonNull Context context, @NonNull TrackingEvent event) {
        SharedPreferences preferences = EventsTrackerStore.getEventsPrefs(context);
        int count = preferences.getInt(event.getPrefsKey(), 0);
        preferences.edit().putInt(event.getPrefsKey(), count + 1).apply();
    }
}
