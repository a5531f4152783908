/*
 * Turns three SDK fare blocks into the tariff engine's versioned rules with
 * FareBlocksTransformations. Each rule is converted to a Berlin zone config and wrapped in one
 * rule set that starts at VALID_FROM. TicketActivationChecker then decides whether a product with
 * given fare block ids may be activated at a given instant. rules() rebuilds the whole set for
 * every check. One test also checks how DayOfWeekRule parses an upper-case day.
 */
package com.belsavik.talrovo.sdk.jobs.fare_blocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belsavik.talrovo.sdk.internal.models.fare_blocks.FareBlock;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.VersionedFareBlock;
import com.talrovo.tariff.fareblocks.rules.NoMatchingFareBlockRulesForContextException;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import activation.TicketActivationChecker;
import app.fare.context.Timestamp;
import app.fare.context.VersionedRules;
import app.fare.rules.DayOfWeekRule;
import app.fare.rules.FareBlock2;
import app.fare.rules.FareBlockRuleSet;
import app.result.JobResultWrapper;
import schedule.FareBlockRule;
import schedule.VersionedFareBlockRules;

/** The SDK's fare blocks, turned into the tariff engine's rules, decide when a product may be activated. */
public class FareBlockRulesTest {

    private static final TimeZone ZONE = TimeZone.getTimeZone("Europe/Berlin");
    /** 2026-12-14 08:00 and 12:00 in Berlin (a Monday). */
    private static final long MONDAY_8 = 1797231600000L;
    /**
     * Four hours of 3,600,000 ms each, so 08:00 plus 4 h is 12:00.
     */
    private static final long MONDAY_12 = MONDAY_8 + 4 * 3600_000L;
    /** The rule set starts on 2026-12-01 00:00 Berlin. */
    private static final long VALID_FROM = 1796079600000L;

    /**
     * Block 3 covers 07:00 to 09:00 daily. Block 5 has a date range around the test instants.
     * Block 7 covers 22:00 to 02:00, across midnight.
     */
    private VersionedRules rules() {
        FareBlock morning = new FareBlock(3, "morning", "M", false, null, null, null, null,
                null, null, Collections.singletonList("07:00 - 09:00"), null);
        FareBlock december = new FareBlock(5, "december", null, false, Arrays.asList("12", "14"), null,
                null, null, Collections.singletonList("2026/12/01 00:00 - 2027/01/01 00:00"), null, null,
                Collections.singletonList(Arrays.asList(1, 2)));
        FareBlock night = new FareBlock(7, "night", "N", false, null, null, null, null,
                null, null, Collections.singletonList("22:00 - 02:00"), null);
        List<VersionedFareBlockRules> transformed = new FareBlocksTransformations()
                .transformVersionedFareBlockList(Collections.singletonList(
                        new VersionedFareBlock("2026/12/01 00:00", true, null, Arrays.asList(morning, december, night))));
        ArrayList<FareBlock2> blocks = new ArrayList<>();
        // The transformed rules are read as Object and cast to FareBlockRule before conversion to
        // the zone.
        for (Object rule : transformed.get(0).rules) {
            blocks.add(((FareBlockRule) rule).toZoneConfig(ZONE));
        }
        ArrayList<FareBlockRuleSet> sets = new ArrayList<>();
        sets.add(new FareBlockRuleSet(blocks, VALID_FROM, transformed.get(0).enabledForRetailSdk,
                new LinkedHashSet<>(), new HashSet<>()));
        return new VersionedRules(sets);
    }

    /**
     * Ids go into a set, so repeating an id changes nothing.
     */
    private JobResultWrapper<Boolean> check(long time, Integer... fareBlockIds) {
        return new TicketActivationChecker().check(new Timestamp(time), rules(),
                new HashSet<>(Arrays.asList(fareBlockIds)));
    }

    @Test
    public void aFareBlockAppliesOnlyWithinItsTimeRange() {
        // 08:00 falls inside block 3's 07:00 to 09:00 range, and 12:00 does not.
        assertEquals(Boolean.TRUE, check(MONDAY_8, 3).value);
        assertEquals(Boolean.FALSE, check(MONDAY_12, 3).value);
    }

    @Test
    public void aTimeRangeThatCrossesMidnightAppliesOnBothSidesOfIt() {
        // MONDAY_8 plus 15 h is 23:00, and minus 7 h is 01:00. Both lie in 22:00 to 02:00, while
        // 12:00 does not.
        assertEquals(Boolean.TRUE, check(MONDAY_8 + 15 * 3600_000L, 7).value);
        assertEquals(Boolean.TRUE, check(MONDAY_8 - 7 * 3600_000L, 7).value);
        assertEquals(Boolean.FALSE, check(MONDAY_12, 7).value);
    }

    @Test
    public void anUpperCaseDayIsReadUnderATurkishDefaultLocale() {
        Locale locale = Locale.getDefault();
        // Under the Turkish locale, locale-sensitive case mapping turns "I" into a dotless i, so a
        // lookup of "FRI" that depends on the default locale would fail. The finally block
        // restores the default for the other tests.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(Calendar.FRIDAY, new DayOfWeekRule("FRI", ZONE).dayOfWeek);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void anyOfTheProductsFareBlocksIsEnough() {
        // At 12:00 block 3 does not apply but block 5 does, and one matching block is enough.
        assertEquals(Boolean.TRUE, check(MONDAY_12, 3, 5).value);
    }

    @Test
    public void noRulesBeforeTheFirstSetOrForUnknownBlocks() {
        // One minute before VALID_FROM no rule set exists yet, and id 9 is not among blocks 3, 5
        // and 7. Both cases end in the no-matching-rules exception.
        assertTrue(check(VALID_FROM - 60_000L, 3).error instanceof NoMatchingFareBlockRulesForContextException);
        assertTrue(check(MONDAY_8, 9).error instanceof NoMatchingFareBlockRulesForContextException);
    }
}
