package events.conditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A sequence of conditions of which only the condition at the stored index is evaluated.
 */
public final class CascadeCondition<C extends Condition & CascadeCondition.Repeatable> extends SequenceCondition<C> {

    public final int mode;

    public CascadeCondition(int mode, @NonNull List<C> conditions) {
        super(conditions);
        this.mode = mode;
    }

    @Override
    public final boolean isMet(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull String trackerKey) {
        // A missing index (-1) is read as the first condition.
        int index = Math.max(0, prefs.getInt(keyFor(trackerKey) + ".index", -1));

        C condition = getCondition(index);
        if (condition == null) {
            // An index past the end of the list means the sequence is exhausted, so the condition
            // is never met.
            return false;
        }
        return condition.isMet(context, prefs, indexKey(index, trackerKey));
    }

    @Override
    public final void commitState(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull Editor editor, @NonNull String trackerKey) {
        // Find active index
        int storedCurrentIndex = prefs.getInt(keyFor(trackerKey) + ".index", -1);
        int currentIndex = Math.max(0, storedCurrentIndex);

        // Commit the current condition and check whether it is still met
        boolean currentMet;
        C currentCondition = getCondition(currentIndex);
        if (currentCondition == null) {
            currentMet = false;
        } else {
            String subKey = indexKey(currentIndex, trackerKey);
            currentCondition.commitState(context, prefs, editor, subKey);
            // The editor is applied so that the isMet call below sees the state just written.
            editor.apply();

            currentMet = currentCondition.isMet(context, prefs, subKey);
        }

        // A repeatable condition stays at the first index while no index was stored yet
        boolean currentRepeatable = currentCondition != null && currentCondition.isRepeatable() && storedCurrentIndex == -1;

        // Find next index according to the mode
        int nextIndex;
        if (currentRepeatable) {
            nextIndex = currentIndex;
        } else {
            int size = conditions.size();
            int nextPlusOne = currentIndex + 1;

            switch (mode) {
                // Advance to the next item; after the last item the sequence is exhausted.
                case 1:
                    // Exhausted is stored as size, which getCondition treats as out of range; -1
                    // here happens only when the index is already past the end.
                    nextIndex = nextPlusOne <= size ? nextPlusOne : -1;
                    break;
                // Advance to the next item, wrapping around to the first one after the last.
                case 2:
                    nextIndex = nextPlusOne < size ? nextPlusOne : 0;
                    break;
                // Any other mode never advances the index
                default:
                    nextIndex = -1;
                    break;
            }
        }

        // Advances only once the current condition has stopped being met; -1 leaves the stored
        // index unchanged.
        if (!currentMet && nextIndex != -1) {
            // Write the index
            editor.putInt(keyFor(trackerKey) + ".index", nextIndex);

            // The new condition's state is reset through commit, so earlier counts don't carry
            // over.
            if (currentIndex != nextIndex) {
                C nextCondition = getCondition(nextIndex);
                if (nextCondition != null) {
                    String nextKey = indexKey(nextIndex, trackerKey);
                    nextCondition.commit(context, prefs, editor, nextKey);
                }
            }
        }
    }

    /**
     * Implemented by the conditions a cascade can hold; isRepeatable decides whether the first
     * condition is held in place.
     */
    public interface Repeatable {
        default boolean isRepeatable() {
            return false;
        }

        void commit(@NonNull Context context, @NonNull SharedPreferences prefs, @NonNull Editor editor, @NonNull String trackerKey);
    }
}
