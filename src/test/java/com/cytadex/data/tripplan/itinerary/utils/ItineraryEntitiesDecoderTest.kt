/*
 * Runs ItineraryEntitiesDecoder over real stores from ItineraryEntityStores, the fixture data
 * collector and guid converter, and an ItineraryEntityReverseGeocoder over a fake
 * GeocodingRepository. One server itinerary with walk, car and taxi legs is decoded. The stored
 * entity and raw entity are then read back from the stores, and the test checks metadata, leg
 * fields and place descriptions.
 */
package com.cytadex.data.tripplan.itinerary.utils

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.geo.GeocodingRepository
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor
import com.telmezo.cytadex.protocol.common.MVLocationType
import com.telmezo.cytadex.protocol.fare.MVItineraryFare
import com.telmezo.cytadex.protocol.tripplanner.MVCarLeg
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVJourney
import com.telmezo.cytadex.protocol.tripplanner.MVTaxiLeg
import com.telmezo.cytadex.protocol.tripplanner.MVTime
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanLeg
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanShape
import com.telmezo.cytadex.protocol.tripplanner.MVWalkLeg
import geocoding.GeocodingAddress
import geocoding.GeocodingResult
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import com.cytadex.data.tripplan.ItineraryEntityStores
import com.cytadex.data.tripplan.TripPlanFixtures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trip.legs.CarLegEntity
import trip.legs.CoordinatesLegLocation
import trip.legs.TaxiLegEntity
import trip.legs.WalkLegEntity

/**
 * A trip plan answer's itinerary decoded into the stored entity of the decoder's request (its
 * metadata, legs and places, unnamed places reverse-geocoded), kept with its raw bytes, and returned
 * converted.
 */
@RunWith(RobolectricTestRunner::class)
class ItineraryEntitiesDecoderTest {

    /**
     * Stores are named "decoded-itineraries" and stopped after each test.
     */
    private val stores = ItineraryEntityStores("decoded-itineraries")
    private val entities = stores.entities
    private val rawEntities = stores.rawEntities

    @After
    fun stop() = stores.stop()

    /**
     * Forward lookups throw. Reverse lookups echo the coordinate with the same address text in
     * both name fields, and also return it as the only entry of the list.
     */
    private val geocoding = object : GeocodingRepository {
        override suspend fun getForwardGeocodingResult(metroId: String, addressName: String) = throw UnsupportedOperationException()
        override suspend fun getReverseGeocodingResult(coordinates: LatLonE6): GeocodingResult {
            val address = GeocodingAddress(coordinates, "1 Rothschild Blvd", "1 Rothschild Blvd", "Tel Aviv")
            return GeocodingResult(address, listOf(address))
        }
    }

    /**
     * The decoder writes into the same entities and rawEntities that the assertions read.
     */
    private val decoder = ItineraryEntitiesDecoder(
        entities,
        rawEntities,
        TripPlanFixtures.noDataCollector(),
        TripPlanFixtures.guidConverter,
        ItineraryEntityReverseGeocoder(geocoding),
    )

    /**
     * Plain LatLon places with a fixed longitude; a null caption leaves the place without a name
     * for the decoder.
     */
    private fun place(lat: Int, caption: String?) =
        MVLocationDescriptor(MVLatLon(lat, 34_780_000), MVLocationType.LatLon).apply { this.caption = caption }

    /**
     * The destination is captioned "Office"; the caller chooses the origin's caption.
     */
    private fun journey(fromLat: Int, toLat: Int, fromCaption: String?) = MVJourney(place(fromLat, fromCaption), place(toLat, "Office"))

    /**
     * The same shape is used for each leg; it is not checked.
     */
    private fun shape() = MVTripPlanShape(800.0, "_p~iF~ps|U_ulLnnqC")

    @Test
    fun aServerItineraryIsStoredAsItsEntityAndReturnedConverted() = runBlocking {
        // The walk runs the first five minutes (0 to 300,000 ms after the start time) and its
        // origin has no caption.
        val walk = MVWalkLeg(MVTime(1_800_000_000_000L, 1_800_000_300_000L, false), journey(32_080_000, 32_081_000, null), shape(), emptyList())
        // The car leg starts where the walk ends; fuel cost 1250 is expected to come out as 12.50.
        val car = MVCarLeg(MVTime(1_800_000_300_000L, 1_800_000_900_000L, false), journey(32_081_000, 32_090_000, "Parking"), shape()).apply {
            fuelCost = MVCurrencyAmount(1250, "ILS")
        }
        // Per the assertions, 44 with metroId 5 becomes provider id MetroEntityId("5", "44"), and
        // 240 becomes approximateOrderWaitingTime.
        val taxi = MVTaxiLeg(MVTime(1_800_000_900_000L, 1_800_001_500_000L, false), journey(32_090_000, 32_100_000, "Station"), shape(), 2, 44, 240).apply {
            metroId = 5
        }
        // The integer section 3 is expected as the string "3". The legs keep the order walk, car,
        // taxi, and the fare 1790 is expected as 17.90.
        val server = MVTripPlanItinerary().apply {
            guid = "itinerary-9"
            sectionId = 3
            groupType = MVGroupType.LINE_GROUPING
            groupKey = "line-18"
            legs = listOf(MVTripPlanLeg.walkLeg(walk), MVTripPlanLeg.carLeg(car), MVTripPlanLeg.taxiLeg(taxi))
            hasPrev = true
            hasNext = false
            itineraryFare = MVItineraryFare().apply { price = MVCurrencyAmount(1790, "ILS") }
        }

        val itinerary = decoder.decodeItinerary(server, false)

        // The fixture guid converter gives back the server guid.
        assertEquals("itinerary-9", itinerary.oldItinerary)
        // The request id comes from the returned itinerary id; single() also asserts exactly one
        // entity was stored.
        val entity = entities.getItineraryEntities(itinerary.itineraryId.requestId)!!.entities.single()
        assertEquals("itinerary-9", entity.id)
        assertEquals("3", entity.metadata.sectionId)
        assertEquals(ItineraryMetadata.GroupType.LINE_GROUPING, entity.metadata.groupType)
        assertEquals(true, entity.metadata.hasPrev)
        assertEquals(false, entity.metadata.hasNext)
        // compareTo ignores scale, so 17.9 and 17.90 count as equal.
        assertEquals(0, BigDecimal("17.90").compareTo(entity.metadata.fare!!.amount))
        val walkEntity = entity.legs[0] as WalkLegEntity
        // The walk's start had no caption: it takes the reverse-geocoded address; a captioned place keeps its own.
        assertEquals("1 Rothschild Blvd", (walkEntity.route.origin as CoordinatesLegLocation).description)
        assertEquals("Office", (walkEntity.route.destination as CoordinatesLegLocation).description)
        val carEntity = entity.legs[1] as CarLegEntity
        // Same scale-free comparison for the car leg's fuel cost.
        assertEquals(0, BigDecimal("12.50").compareTo(carEntity.fuelCost!!.amount))
        // The server car leg here sets nothing for this field, so it stays null.
        assertNull(carEntity.fenteTixIntegrationItem)
        val taxiEntity = entity.legs[2] as TaxiLegEntity
        assertEquals(MetroEntityId("5", "44"), taxiEntity.providerId)
        assertEquals(240, taxiEntity.approximateOrderWaitingTime)
        // The raw itinerary is stored under the same request, with the server guid as its id.
        assertEquals("itinerary-9", rawEntities.getRawItineraryEntities(itinerary.itineraryId.requestId)!!.entities.single().id)
    }
}
