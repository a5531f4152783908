/*
 * Checks PriceComparator and ItinerarySectionPredicate on Itinerary2 values built by hand. Those
 * values differ only in id and fare. Every itinerary has one leg from a point to itself over the
 * same 1_000 to 2_000 interval, so the order in the first test can only come from the fare.
 */
package com.cytadex.data.tripplan.full

import app.tripplan.legs.Leg2
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation
import com.cytadex.data.tripplan.model.leg.LegLocation
import com.cytadex.util.CurrencyAmount
import itinerary2.Itinerary2
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/** The trip plan's price order of itineraries and its itinerary-section filter. */
class TripPlanSortingTest {

    /**
     * The smallest Leg2 the itinerary needs: given ends and a fixed time interval.
     */
    private class Leg(override val origin: LegLocation, override val destination: LegLocation) : Leg2 {
        override val timeInterval = UtcTimeInterval(UtcTime(1_000), UtcTime(2_000))
    }

    private val place = CoordinatesLegLocation("Home", LatLonE6(1, 0), null, null, LegLocation.Type.EXPLICIT)

    /**
     * A null fare leaves the metadata's fare null. Otherwise the string becomes a BigDecimal
     * amount in ILS.
     */
    private fun itinerary(id: String, fare: String?) = Itinerary2(
        ItineraryId("request", id),
        ItineraryMetadata(
            "s", ItineraryMetadata.GroupType.NONE, null, fare?.let { CurrencyAmount("ILS", BigDecimal(it)) },
            false, false, false, null, null, null, true,
        ),
        listOf(Leg(place, place)),
        Any(),
    )

    @Test
    fun cheaperItinerariesComeFirstAndThoseWithoutAFareLast() {
        val itineraries = listOf(
            itinerary("free-of-data", null),
            itinerary("taxi", "42.50"),
            itinerary("bus", "5.90"),
            itinerary("train", "13.5"),
        )

        val sorted = itineraries.sortedWith(PriceComparator())

        // 5.90 < 13.5 < 42.50 gives bus, train, taxi, and the itinerary with no fare goes last.
        assertEquals(listOf("bus", "train", "taxi", "free-of-data"), sorted.map { it.itineraryId.id })
    }

    @Test
    fun onlyItinerarySectionsPassTheSectionPredicate() {
        val bus = TripPlanItinerary(itinerary("bus", "5.90"))
        val banner = TripPlanFlexTimeBanner("s", "banner", 10, TripPlanTime(UtcTime(0), TripPlanTime.Type.DEPART, true))

        // The banner and the null entry are both filtered out; only the TripPlanItinerary passes.
        assertEquals(listOf<TripPlanSectionItem>(bus), listOf(banner, bus, null).filter(ItinerarySectionPredicate))
        // The itinerary's sectionId is the "s" given as the metadata's first argument.
        assertEquals("s", bus.sectionId)
    }
}
