/*
 * Counts commits per tracker and is met while the count stays below occurrenceLimit. commitState
 * increments the stored count and commit clears it. With a limit of 3, the counts 0, 1 and 2 are
 * met, and the third commitState makes it fail.
 */
package events.conditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

public final class OccurrencesCondition extends Condition implements CascadeCondition.Repeatable {
    public final int occurrenceLimit;

    public OccurrencesCondition(int maxOccurrences) {
        super("occurrences");
        Preconditions2.checkPositive(maxOccurrences, "maxOccurrences");
        this.occurrenceLimit = maxOccurrences;
    }

    @Override
    public final boolean isMet(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull String trackerKey) {
        return prefs.getInt(keyFor(trackerKey), 0) < occurrenceLimit;
    }

    @Override
    public final void commitState(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull Editor editor, @NonNull String trackerKey) {
        String occurrencesKey = keyFor(trackerKey);
        int oldCount = prefs.getInt(occurrencesKey, 0);
        editor.putInt(occurrencesKey, oldCount + 1);
    }

    @Override
    public final void commit(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull Editor editor, @NonNull String trackerKey) {
        // CascadeCondition calls commit when it moves to this condition, so the key is removed and
        // counting starts again from 0 instead of incrementing.
        editor.remove(keyFor(trackerKey));
    }
}
