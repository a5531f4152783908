/*
 * Checks how a CascadeCondition steps through its OccurrencesCondition children, with state kept
 * in the trackers SharedPreferences under the key rate. Each isMet check is followed by commit,
 * which has the cascade write its state through an editor and then applies it.
 */
package events.conditions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CascadeConditionTest {

    /**
     * A cascade moves to its next condition once the current one is used up, and is never met
     * again after the last one.
     */
    @Test
    public void cascadeMovesOnAndEnds() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("trackers", 0);
        // Children allowing 1 and 2 occurrences give three met checks in all: one for the first
        // child, then two for the second.
        CascadeCondition<OccurrencesCondition> cascade =
                new CascadeCondition<>(1, Arrays.asList(new OccurrencesCondition(1), new OccurrencesCondition(2)));

        assertTrue(cascade.isMet(context, prefs, "rate"));
        commit(cascade, context, prefs);
        assertTrue(cascade.isMet(context, prefs, "rate"));
        commit(cascade, context, prefs);
        assertTrue(cascade.isMet(context, prefs, "rate"));
        commit(cascade, context, prefs);
        // After the third commit both children are used up, so the cascade stays unmet.
        assertFalse(cascade.isMet(context, prefs, "rate"));
    }

    /**
     * Takes the Condition interface, so any condition's state goes through the same editor path.
     * apply() updates the in-memory preferences at once, so the next isMet already sees the new
     * state.
     */
    private static void commit(Condition condition, Context context, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        condition.commitState(context, prefs, editor, "rate");
        editor.apply();
    }
}
