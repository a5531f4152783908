/*
 * Builds the shared inputs of the trip plan tests and wires them together in decoder(stores). The
 * collector, converter and reverse geocoder inside that decoder always answer with empty data or
 * the guid. Only the entity stores change between tests, and each test passes its own. The request
 * in params and the walk from walkItinerary join the same two points, so a decoded walk runs
 * between the route's ends. Both fixed times sit near 1_800_000_000_000L.
 */
package com.cytadex.data.tripplan

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.geo.GeocodingRepository
import com.cytadex.data.gtfs.collection.GtfsDataCollection
import com.cytadex.data.gtfs.collection.GtfsDataCollectionIds
import com.cytadex.data.gtfs.collection.GtfsDataCollectionRepository
import com.cytadex.data.taxiconfig.TaxiConfigSource
import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import com.cytadex.data.tripplan.itinerary.ItineraryConverter
import com.cytadex.data.tripplan.itinerary.utils.ItineraryDataCollector
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntitiesDecoder
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntityConverter
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntityReverseGeocoder
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.data.tripplan.model.TripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor
import com.telmezo.cytadex.protocol.common.MVLocationType
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVJourney
import com.telmezo.cytadex.protocol.tripplanner.MVTime
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanLeg
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanShape
import com.telmezo.cytadex.protocol.tripplanner.MVWalkLeg
import geocoding.GeocodingResult

/**
 * What the trip plan tests build alike: a bus search from Home to Central, a metro with no GTFS data
 * and no taxis, the app's old itinerary model standing as the itinerary's guid, a geocoder that finds
 * nothing, and a server itinerary of one walk from Home to Central.
 */
internal object TripPlanFixtures {

    /**
     * Metro "5", origin and destination both tapped on the map and 10_000 apart in latitude,
     * initiator "search", the FASTEST route type with BUS alone. The 15 in eighth place is the
     * value the remote data source test reads back as maxWalkingMinutes from its own copy of these
     * params.
     */
    val params = TripPlanParams(
        "5",
        TripPlanRoute(
            TripPlanLocation(LatLonE6(32_070_000, 34_780_000), "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            TripPlanLocation(LatLonE6(32_080_000, 34_780_000), "Central", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            emptyList(),
        ),
        "search",
        TripPlanTime(UtcTime(1_800_000_000_000L), TripPlanTime.Type.DEPART, false),
        TripPlanRouteType.FASTEST,
        setOf(TripPlanTransportType.BUS),
        false,
        15,
        false,
        emptyList(),
        false,
    )

    /**
     * Whatever ids are asked, each of the twelve maps in the returned collection is empty.
     */
    private val noGtfsData = object : GtfsDataCollectionRepository {
        override suspend fun getGtfsDataCollection(ids: GtfsDataCollectionIds) = GtfsDataCollection(
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
        )
    }

    /**
     * Returns the asked metroId with an empty map. It is public because
     * DefaultFullTripPlansRepository and MutableFullTripPlan take it directly, and noDataCollector
     * passes it to the collector.
     */
    val noTaxis = object : TaxiConfigSource {
        override suspend fun loadConfig(metroId: String) = TaxiConfiguration(metroId, emptyMap())
    }

    /** A collector of the legs' data that finds no GTFS data and no taxis. */
    fun noDataCollector() = ItineraryDataCollector(noGtfsData, noTaxis)

    /**
     * Each converted itinerary is just its guid string. That is enough for tests that check which
     * itinerary landed where, but it carries none of the itinerary's other fields.
     */
    val guidConverter = ItineraryEntityConverter(object : ItineraryConverter {
        override suspend fun convertItinerary(itinerary: MVTripPlanItinerary): Any = itinerary.guid
    })

    /**
     * Both the forward and the reverse lookup give a result with a null first field and an empty
     * list, for any address or coordinates.
     */
    private val noGeocoding = object : GeocodingRepository {
        override suspend fun getForwardGeocodingResult(metroId: String, addressName: String) = GeocodingResult(null, emptyList())
        override suspend fun getReverseGeocodingResult(coordinates: LatLonE6) = GeocodingResult(null, emptyList())
    }

    /** A decoder into [stores] with the fixtures above. */
    fun decoder(stores: ItineraryEntityStores) = ItineraryEntitiesDecoder(
        stores.entities,
        stores.rawEntities,
        noDataCollector(),
        guidConverter,
        ItineraryEntityReverseGeocoder(noGeocoding),
    )

    /**
     * Only the latitude varies; the longitude stays at 34_780_000 to match params. The caption is
     * set through apply after the two-argument construction.
     */
    private fun place(lat: Int, caption: String) =
        MVLocationDescriptor(MVLatLon(lat, 34_780_000), MVLocationType.LatLon).apply { this.caption = caption }

    /**
     * sectionId and groupType decide where the itinerary is filed. The full trip plan test uses 1
     * with NO_GROUPING and 2 with NONE. The single walk ends 600_000 after it starts.
     */
    fun walkItinerary(guid: String, sectionId: Int, groupType: MVGroupType): MVTripPlanItinerary {
        val walk = MVWalkLeg(
            MVTime(1_800_000_000_000L, 1_800_000_600_000L, false),
            MVJourney(place(32_070_000, "Home"), place(32_080_000, "Central")),
            MVTripPlanShape(900.0, "_p~iF~ps|U_ulLnnqC"),
            emptyList(),
        )
        // The guid goes in both the first and the fourth position. The leg list holds the one
        // walk, wrapped by MVTripPlanLeg.walkLeg.
        return MVTripPlanItinerary(guid, sectionId, groupType, guid, listOf(MVTripPlanLeg.walkLeg(walk)), false, false, true, false, false)
    }
}
