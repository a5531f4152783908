/*
 * Builds a compound condition from an always-valid condition and a nested compound whose one time
 * period ended ten seconds ago. It writes the compound to a Parcel and reads it back through
 * CREATOR. The copy must exclude and not match, so both the nested child and its period survive
 * the parcel. An empty compound matches.
 */
package com.cytadex.gcm.condition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GcmCompoundConditionTest {

    /** One ended period, even nested, rules out the whole compound after it is stored and read. */
    @Test
    public void anyExcludingChildExcludesTheCompound() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        GcmCompoundCondition ended = new GcmCompoundCondition(new ArrayList<>(Arrays.asList(
                new GcmTimePeriodCondition(now - 20_000, now - 10_000))));
        GcmCompoundCondition written = new GcmCompoundCondition(new ArrayList<>(Arrays.asList(
                new AlwaysValidGcmCondition(), ended)));
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        // The position is set back to 0 so CREATOR reads from the start of what was written.
        parcel.setDataPosition(0);
        GcmCompoundCondition read = GcmCompoundCondition.CREATOR.createFromParcel(parcel);

        assertTrue(read.excludes(context));
        assertFalse(read.matches(context));
        assertTrue(new GcmCompoundCondition(new ArrayList<>()).matches(context));
    }
}
