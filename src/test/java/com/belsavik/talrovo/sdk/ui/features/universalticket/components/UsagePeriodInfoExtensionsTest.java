/*
 * Builds a usage-period info with a given duration and expiry, renders the disclaimer through the
 * Kotlin extension with the app's resources, and compares the whole sentence.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.components;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.belsavik.talrovo.sdk.models.ticket.UsagePeriodInfo;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The effective-duration disclaimer that the ticket screen shows for a usage-period ticket. */
@RunWith(RobolectricTestRunner.class)
public class UsagePeriodInfoExtensionsTest {

    private static String disclaimer(long durationMillis, Date expiry) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        return UsagePeriodInfoExtensionsKt.getDurationWarningText(
                new UsagePeriodInfo(true, true, durationMillis, expiry, true, false), resources);
    }

    /**
     * Formats the expiry in the default locale's short date and time style; the disclaimer is
     * expected to end with this same text.
     */
    private static String until(Date expiry) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(expiry);
    }

    @Test
    public void namesEachUnitWithItsPluralAndTheExpiry() {
        Date expiry = new Date(1_800_000_000_000L);
        // The duration is 1 day + 2 h + 1 min + 5 s = 93_665_000 ms, and the 5 seconds do not
        // appear in the text; "day" and "minute" stay singular while "hours" takes its plural.
        assertEquals("This ticket can be used for 1 day, 2 hours, 1 minute, until " + until(expiry) + ".",
                disclaimer(((24 + 2) * 60 + 1) * 60_000L + 5_000L, expiry));
    }

    @Test
    public void underAMinuteReadsAFewSeconds() {
        Date expiry = new Date(1_800_000_000_000L);
        assertEquals("This ticket can be used for a few seconds, until " + until(expiry) + ".",
                disclaimer(30_000L, expiry));
    }
}
