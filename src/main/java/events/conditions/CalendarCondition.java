/*
 * Allows a tracker one occurrence per calendar period, where the period is the string of the
 * current values of the chosen Calendar fields. isMet compares that string with the one
 * commitState saved under the tracker's ".date" key, and checks the count saved under
 * ".occurrences". commitState resets the count to 1 when the string has changed and increments it
 * otherwise. Both keys sit under keyFor, so for tracker key "t" they are "t.calendar.date" and
 * "t.calendar.occurrences".
 */
package events.conditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import java.util.Calendar;

public final class CalendarCondition extends Condition {
    public final int maxOccurrences;
    public final Integer[] fields;

    public CalendarCondition(@NonNull Integer... fields) {
        super("calendar");
        Preconditions2.checkPositive(1, "maxOccurrences");
        // With maxOccurrences at 1, isMet holds only until the first commit in each period.
        this.maxOccurrences = 1;
        this.fields = fields;
    }

    @NonNull
    public static String formatDate(@NonNull Integer[] fields) {
        StringBuilder builder = new StringBuilder();
        Calendar instance = Calendar.getInstance();
        boolean first = true;
        for (int field : fields) {
            if (first) {
                first = false;
            } else {
                builder.append(".");
            }
            builder.append(instance.get(field));
        }
        return builder.toString();
    }

    @Override
    public final boolean isMet(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull String trackerKey) {
        String dateKey = keyFor(trackerKey) + ".date";
        String occurrencesKey = keyFor(trackerKey) + ".occurrences";
        // A different string, or none stored yet, means a new period and is met at once; otherwise
        // the stored count decides.
        return !formatDate(fields).equals(prefs.getString(dateKey, null))  || prefs.getInt(occurrencesKey, 0) < maxOccurrences;
    }

    @Override
    public final void commitState(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull Editor editor, @NonNull String trackerKey) {
        String dateKey = keyFor(trackerKey) + ".date";
        String occurrencesKey = keyFor(trackerKey) + ".occurrences";

        String date = formatDate(fields);
        String oldDate = prefs.getString(dateKey, null);
        if (date.equals(oldDate)) {
            int oldCount = prefs.getInt(occurrencesKey, 0);
            editor.putInt(occurrencesKey, oldCount + 1);
        } else {
            editor.putString(dateKey, date);
            editor.putInt(occurrencesKey, 1);
        }
    }
}
