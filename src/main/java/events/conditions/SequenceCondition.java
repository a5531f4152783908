/*
 * Base for conditions that hold an ordered list of child conditions. It gives lookup by position
 * and a preference key per index, so each child keeps its own state.
 */
package events.conditions;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import java.util.Collections;
import java.util.List;

public abstract class SequenceCondition<C extends Condition> extends Condition {

    @NonNull
    public final List<C> conditions;

    public SequenceCondition(@NonNull List<C> conditions) {
        super("sequence");
        Preconditions2.checkNotNull(conditions, "conditions");
        this.conditions = Collections.unmodifiableList(conditions);
    }

    public final C getCondition(int index) {
        // Returns null instead of throwing for an index outside the list, which CascadeCondition
        // relies on for -1 and past-the-end indexes.
        if (index >= 0 && index < conditions.size()) {
            return conditions.get(index);
        }
        return null;
    }

    @NonNull
    public final String indexKey(int index, @NonNull String trackerKey) {
        // For tracker key "t" and index 2 this gives "t.sequence.index.2".
        return keyFor(trackerKey) + ".index." + index;
    }
}
