/*
 * Round-trips trip summaries through an Android Parcel under Robolectric and checks that what
 * CREATOR reads back equals what writeToParcel wrote. One case fills every part, including a
 * negative cost and a location with no time. The other leaves payment info, support and disclaimer
 * null to check that they come back null.
 */
package com.cytadex.ticketing.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.cytadex.util.ColorScheme;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.InfoBoxData;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketingTripSummaryTest {

    /**
     * Writes the summary, then rewinds the parcel to position 0 so that reading starts at the
     * first written byte instead of at the end, and reads it back through CREATOR. The finally
     * block recycles the parcel even when reading throws.
     */
    private static TicketingTripSummary throughParcel(TicketingTripSummary summary) {
        Parcel parcel = Parcel.obtain();
        try {
            summary.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return TicketingTripSummary.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void aTripSummaryWithItsPricesAndDisclaimerComesBackFromAParcel() {
        TicketingTripPaymentInfo paymentInfo = new TicketingTripPaymentInfo(
                new CurrencyAmount("EUR", new BigDecimal("4.50")),
                Arrays.asList(new TicketingTripCost("Service fee", new CurrencyAmount("EUR", new BigDecimal("0.50"))),
                        new TicketingTripCost("Discount", new CurrencyAmount("EUR", new BigDecimal("-1.00")))),
                new CurrencyAmount("EUR", new BigDecimal("4.00")));
        TicketingTripSummary summary = new TicketingTripSummary("trip-7",
                new TicketingTripLocation("Central Station", 1_700_000_000_000L, false),
                new TicketingTripLocation("Harbour", null, true),
                new TicketingTripPaymentSummary(paymentInfo, false),
                new TicketingTripSupportInfo("app://support?trip=7"),
                new InfoBoxData(null, ColorScheme.SURFACE_PROBLEM, "Trip under review", "The price may change"));

        TicketingTripSummary read = throughParcel(summary);

        assertEquals(summary, read);
        // BigDecimal.equals also compares scale, so this passes only if the discount comes back as
        // -1.00 with scale 2, not as -1. Because it reads the second cost, it also shows that the
        // list order survives.
        assertEquals(new BigDecimal("-1.00"), read.getPaymentSummary().getPaymentInfo().getAdditional().get(1).getPrice().amount);
        assertEquals("EUR", read.getPaymentSummary().getPaymentInfo().getTotal().currencyCode);
    }

    @Test
    public void aTripWithoutPaymentInfoSupportOrDisclaimerKeepsThemAbsent() {
        TicketingTripSummary summary = new TicketingTripSummary("trip-8",
                new TicketingTripLocation("A", null, false),
                new TicketingTripLocation("B", null, false),
                new TicketingTripPaymentSummary(null, true),
                null, null);

        TicketingTripSummary read = throughParcel(summary);

        assertEquals(summary, read);
        assertNull(read.getPaymentSummary().getPaymentInfo());
        assertNull(read.getDisclaimer());
    }
}
