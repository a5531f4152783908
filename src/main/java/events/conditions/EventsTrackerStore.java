package events.conditions;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Provides the {@link SharedPreferences} that hold the events tracker state.
 */
@Deprecated
public final class EventsTrackerStore {

    @NonNull
    public static SharedPreferences getEventsPrefs(@NonNull Context context) {
        // All tracker state shares this single private preferences file.
        return context.getSharedPreferences("events_tracker_store", Context.MODE_PRIVATE);
    }
}
