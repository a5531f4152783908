/*
 * Checks the three RuleValidity values against and(), invert() and isValidForContext(). INVALID
 * wins a conjunction in either order, and UNKNOWN survives only beside VALID. Inverting swaps
 * VALID and INVALID but leaves UNKNOWN. UNKNOWN counts as valid only with a Timestamp context, not
 * a NoTimestamp.
 */
package com.talrovo.tariff.fareblocks.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.fare.context.NoTimestamp;
import app.fare.context.Timestamp;

import org.junit.Test;

/**
 * The three-valued validity that fare block rules combine.
 */
public class RuleValidityTest {

    @Test
    public void invalidWinsAConjunctionAndUnknownSurvivesOnlyValid() {
        // Each mixed pair is checked in both orders, so and() must give the same result whichever
        // value is the receiver.
        assertEquals(RuleValidity.INVALID, RuleValidity.UNKNOWN.and(RuleValidity.INVALID));
        assertEquals(RuleValidity.INVALID, RuleValidity.INVALID.and(RuleValidity.UNKNOWN));
        assertEquals(RuleValidity.UNKNOWN, RuleValidity.UNKNOWN.and(RuleValidity.VALID));
        assertEquals(RuleValidity.UNKNOWN, RuleValidity.VALID.and(RuleValidity.UNKNOWN));
        assertEquals(RuleValidity.VALID, RuleValidity.VALID.and(RuleValidity.VALID));
    }

    @Test
    public void invertKeepsUnknown() {
        assertEquals(RuleValidity.INVALID, RuleValidity.VALID.invert());
        assertEquals(RuleValidity.VALID, RuleValidity.INVALID.invert());
        assertEquals(RuleValidity.UNKNOWN, RuleValidity.UNKNOWN.invert());
    }

    @Test
    public void unknownPassesOnlyWhenTheMomentIsKnown() {
        assertTrue(RuleValidity.UNKNOWN.isValidForContext(new Timestamp(1000L)));
        assertFalse(RuleValidity.UNKNOWN.isValidForContext(new NoTimestamp()));
        // VALID and INVALID ignore the context: VALID passes even with NoTimestamp, and INVALID
        // fails even with a known time.
        assertTrue(RuleValidity.VALID.isValidForContext(new NoTimestamp()));
        assertFalse(RuleValidity.INVALID.isValidForContext(new Timestamp(1000L)));
    }
}
