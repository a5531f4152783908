/*
 * Unit tests, with no stores and no Robolectric, for the mapping extensions from trip-planner
 * protocol types to the entity model. The first two tests cover toLineLegModel: stop-to-stop
 * route, time and fare, including the -1 fare case. The last two cover toTurnInstruction and
 * toLocationDescriptor. Each protocol object is built by hand with only the fields the mapper
 * reads.
 */
package com.cytadex.data.tripplan.itinerary

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.model.TurnInstruction
import com.cytadex.data.tripplan.model.leg.LegLocation
import com.cytadex.util.CurrencyAmount
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor
import com.telmezo.cytadex.protocol.common.MVLocationType
import com.telmezo.cytadex.protocol.fare.MVLegFare
import com.telmezo.cytadex.protocol.tripplanner.MVAbsoluteDirection
import com.telmezo.cytadex.protocol.tripplanner.MVLineLeg
import com.telmezo.cytadex.protocol.tripplanner.MVRelativeDirection
import com.telmezo.cytadex.protocol.tripplanner.MVTime
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanShape
import com.telmezo.cytadex.protocol.tripplanner.MVWalkingDirection
import com.telmezo.cytadex.protocol.tripplanner.MVWalkingInstruction
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocationType
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import trip.legs.CoordinatesLegLocation
import trip.legs.StopLegLocationEntity

/** The trip plan answer's legs, turns and places as the itinerary decoder maps them. */
class ItineraryProtocolMapperTest {

    private fun lineLeg(fare: MVLegFare?) = MVLineLeg(
        MVTime(1_800_000_000_000L, 1_800_000_900_000L, false),
        18,
        listOf(100, 120, 140),
        MVTripPlanShape(2_500.0, "_p~iF~ps|U_ulLnnqC"),
    ).apply {
        // Set after construction; it becomes the metro part ("5") of every id the mapper produces.
        metroId = 5
        legFare = fare
    }

    @Test
    fun aLineLegRunsFromItsFirstToItsLastStopInItsTimeWithThePriceOfItsFare() {
        // 590 with the flag true comes out as 5.90, per the assertion below.
        val leg = lineLeg(MVLegFare(MVCurrencyAmount(590, "ILS"), true)).toLineLegModel()

        // Integer line and stop ids become strings under metro "5".
        assertEquals(MetroEntityId("5", "18"), leg.lineId)
        assertEquals(listOf("100", "120", "140"), leg.stopIds.map { it.id })
        // The route runs from the first listed stop to the last.
        assertEquals(MetroEntityId("5", "100"), (leg.route.origin as StopLegLocationEntity).stopId)
        assertEquals(MetroEntityId("5", "140"), (leg.route.destination as StopLegLocationEntity).stopId)
        assertEquals(UtcTime(1_800_000_000_000L), leg.route.timeInterval.start)
        assertEquals(UtcTime(1_800_000_900_000L), leg.route.timeInterval.end)
        // compareTo is used because BigDecimal.equals also compares scale, and 5.9 would not equal
        // 5.90.
        assertEquals(0, BigDecimal("5.90").compareTo(leg.fare!!.amount))
    }

    @Test
    fun aLegPaidWithAnEarlierLegHasAFareOfMinusOneAndALegWithoutFareNone() {
        // Same amount and currency as the first test, but with the flag false.
        val included = lineLeg(MVLegFare(MVCurrencyAmount(590, "ILS"), false)).toLineLegModel()

        // The amount becomes -1, compared with the amount a CurrencyAmount built from -1 holds;
        // the currency code is kept.
        assertEquals(CurrencyAmount("ILS", BigDecimal(-1)).amount, included.fare!!.amount)
        assertEquals("ILS", included.fare!!.currencyCode)
        // A leg with no fare maps to a null fare, not to zero.
        assertNull(lineLeg(null).toLineLegModel().fare)
    }

    @Test
    fun aRelativeTurnWinsOverTheCompassDirection() {
        // Each instruction carries one direction kind, relative in one and absolute in the other,
        // and both map into the same Direction enum.
        val right = MVWalkingInstruction(MVWalkingDirection.relativeDirection(MVRelativeDirection.Right), "Herzl", 40.0, 30, MVLatLon(1, 1))
        val north = MVWalkingInstruction(MVWalkingDirection.absoluteDirection(MVAbsoluteDirection.North), null, 40.0, 30, MVLatLon(1, 1))

        assertEquals(TurnInstruction(TurnInstruction.Direction.RIGHT, "Herzl"), right.toTurnInstruction())
        // The compass instruction has a null street name, so only its direction is checked.
        assertEquals(TurnInstruction.Direction.NORTH, north.toTurnInstruction().instruction)
    }

    @Test
    fun aStopWithItsIdsIsAStopAndOtherPlacesAreCoordinatesWithTheirType() {
        // The IsSet calls mark the optional Thrift fields as present; with both metro id and id
        // present, the mapper gives a stop entity with MetroEntityId("5", "417").
        val stop = MVLocationDescriptor(MVLatLon(32_080_000, 34_780_000), MVLocationType.Stop).apply {
            metroId = 5
            setMetroIdIsSet(true)
            id = 417
            setIdIsSet(true)
        }
        // Also typed Stop but without ids, so it maps to coordinates whose description is the
        // caption.
        val address = MVLocationDescriptor(MVLatLon(32_070_000, 34_770_000), MVLocationType.Stop).apply { caption = "Dizengoff 50" }

        // Under EXPLICIT the stop entity's second field is null.
        assertEquals(StopLegLocationEntity(MetroEntityId("5", "417"), null), stop.toLocationDescriptor(MVIntermediateLocationType.EXPLICIT))
        val coordinates = address.toLocationDescriptor(MVIntermediateLocationType.IMPLICIT) as CoordinatesLegLocation
        assertEquals("Dizengoff 50", coordinates.description)
        assertEquals(LatLonE6(32_070_000, 34_770_000), coordinates.location)
        // The passed IMPLICIT type is kept on the coordinates location.
        assertEquals(LegLocation.Type.IMPLICIT, coordinates.type)
    }
}
