package events.conditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import androidx.annotation.NonNull;

import text.StringBuilders;

/**
 * A rule for an event tracker whose state lives in shared preferences under keys derived from the
 * tracker key.
 */
public abstract class Condition {

    @NonNull
    public final String key;

    public Condition(@NonNull String key) {
        this.key = key;
    }

    /**
     * Determines whether the condition is met.
     *
     * @param context     The context.
     * @param prefs       The all trackers preference instance.
     * @param trackerKey  The key of the tracker that current calls the function.
     * @return Is condition met.
     */
    public abstract boolean isMet(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull String trackerKey);

    /**
     * Commit all changes of the instance.
     *
     * @param context     The context.
     * @param prefs       The all trackers preference instance.
     * @param editor      The preference editor instance.
     * @param trackerKey  The key of the tracker that current calls the function.
     */
    public void commit(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull Editor editor, @NonNull String trackerKey) {
        // By default committing just records state; subclasses may override this to reset instead,
        // as OccurrencesCondition does.
        commitState(context, prefs, editor, trackerKey);
    }

    /**
     * Writes the state change to the editor only; applying the editor is left to the caller.
     */
    public abstract void commitState(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull Editor editor, @NonNull String trackerKey);

    @NonNull
    public final String keyFor(@NonNull String trackerKey) {
        // Builds "trackerKey.key", for example "rate.calendar", so each condition's state is
        // scoped per tracker.
        return StringBuilders.newStringBuilder(trackerKey, ".").append(key).toString();
    }
}
