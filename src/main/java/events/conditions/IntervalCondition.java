/*
 * Holds a tracker back until a set time has passed since its last commit. commitState stores the
 * current wall-clock time under the tracker's key, and isMet compares the time elapsed since then
 * with intervalMillis. It reports itself repeatable, so a CascadeCondition keeps it at the first
 * index while no index is stored.
 */
package events.conditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public final class IntervalCondition extends Condition implements CascadeCondition.Repeatable {

    public final long intervalMillis;

    public IntervalCondition(long interval, @NonNull TimeUnit occurrenceUnit) {
        super("interval");
        // For example, 2 with TimeUnit.HOURS gives 7200000 milliseconds.
        this.intervalMillis = occurrenceUnit.toMillis(interval);
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public final boolean isMet(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull String trackerKey) {
        // A missing entry reads as 0, so the elapsed time is counted from the epoch.
        long lastRunTime = prefs.getLong(keyFor(trackerKey), 0);
        return System.currentTimeMillis() - lastRunTime >= intervalMillis;
    }

    @Override
    public final void commitState(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull Editor editor, @NonNull String trackerKey) {
        editor.putLong(keyFor(trackerKey), System.currentTimeMillis());
    }
}
