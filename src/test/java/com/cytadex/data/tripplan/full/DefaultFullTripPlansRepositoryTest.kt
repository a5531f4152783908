package com.cytadex.data.tripplan.full

import app.configuration.AppConfig
import app.itinerary.ItineraryEntities
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.geo.GeocodingRepository
import com.cytadex.data.gtfs.collection.GtfsDataCollection
import com.cytadex.data.gtfs.collection.GtfsDataCollectionIds
import com.cytadex.data.gtfs.collection.GtfsDataCollectionRepository
import com.cytadex.data.taxiconfig.TaxiConfigSource
import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import com.cytadex.data.tripplan.full.remote.DefaultFullTripPlanRemoteDataSource
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository
import com.cytadex.data.tripplan.itinerary.DefaultItineraryEntitiesRepository
import com.cytadex.data.tripplan.itinerary.ItineraryConverter
import com.cytadex.data.tripplan.itinerary.local.DefaultItineraryEntitiesLocalDataSource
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
import com.cytadex.data.tripplan.raw.DefaultRawItineraryEntitiesRepository
import com.cytadex.data.tripplan.raw.local.DefaultRawItineraryEntitiesLocalDataSource
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor
import com.telmezo.cytadex.protocol.common.MVLocationType
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVJourney
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType
import com.telmezo.cytadex.protocol.tripplanner.MVTime
import com.telmezo.cytadex.protocol.tripplanner.MVTimeType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanFlexTimeBanner
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItineraryUpdate
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanLeg
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanShape
import com.telmezo.cytadex.protocol.tripplanner.MVWalkLeg
import datastore.DataStoreFactory
import geocoding.GeocodingResult
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.URLProtocol
import itinerary.RawItineraryEntities
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import javax.inject.Provider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A trip plan search answered by a stand-in app server on this machine: the streamed sections,
 * itineraries, banner and repricing gathered into the plan by section, and the finished plan kept
 * in the history.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultFullTripPlansRepositoryTest {

    private val directory: File = Files.createTempDirectory("full-trip-plans").toFile()
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private fun place(lat: Int, caption: String) =
        MVLocationDescriptor(MVLatLon(lat, 34_780_000), MVLocationType.LatLon).apply { this.caption = caption }

    private fun itinerary(guid: String, sectionId: Int, groupType: MVGroupType): MVTripPlanItinerary {
        val walk = MVWalkLeg(
            MVTime(1_800_000_000_000L, 1_800_000_600_000L, false),
            MVJourney(place(32_070_000, "Home"), place(32_080_000, "Central")),
            MVTripPlanShape(900.0, "_p~iF~ps|U_ulLnnqC"),
            emptyList(),
        )
        return MVTripPlanItinerary(guid, sectionId, groupType, guid, listOf(MVTripPlanLeg.walkLeg(walk)), false, false, true, false, false)
    }

    private val answer = listOf(
        MVTripPlanSectionedResponse.tripPlanSections(
            MVTripPlanSections(
                listOf(
                    MVTripPlanSection(1, MVSectionType.NO_GROUPING, null, "All routes"),
                    MVTripPlanSection(2, MVSectionType.WALK_ONLY, null, "Walking"),
                ),
                false,
            )
        ),
        MVTripPlanSectionedResponse.itinerary(itinerary("a", 1, MVGroupType.NO_GROUPING)),
        MVTripPlanSectionedResponse.itinerary(itinerary("b", 2, MVGroupType.NONE)),
        MVTripPlanSectionedResponse.flexTimeBanner(MVTripPlanFlexTimeBanner(2, 12, MVTimeType.Departure, 1_800_000_900_000L)),
        MVTripPlanSectionedResponse.itineraryUpdate(MVTripPlanItineraryUpdate().apply {
            guid = "a"
            totalTicketPrice = MVCurrencyAmount(990, "ILS")
        }),
    )

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            val body = ByteArrayOutputStream()
            answer.forEach { it.write(TBinaryProtocol(TIOStreamTransport(body))) }
            exchange.responseHeaders.add("Content-Type", "application/octet")
            exchange.sendResponseHeaders(200, body.size().toLong())
            exchange.responseBody.write(body.toByteArray())
            exchange.close()
        }
        start()
    }

    private val client = HttpClient(OkHttp) {
        expectSuccess = true
        install(createClientPlugin("ToThisMachine") {
            onRequest { request, _ ->
                request.url.protocol = URLProtocol.HTTP
                request.url.host = "127.0.0.1"
                request.url.port = server.address.port
            }
        })
    }

    @After
    fun stop() = runBlocking {
        client.close()
        server.stop(0)
        job.cancelAndJoin()
    }

    private val gtfs = object : GtfsDataCollectionRepository {
        override suspend fun getGtfsDataCollection(ids: GtfsDataCollectionIds) = GtfsDataCollection(
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
        )
    }

    private val taxis = object : TaxiConfigSource {
        override suspend fun loadConfig(metroId: String) = TaxiConfiguration(metroId, emptyMap())
    }

    private val decoders = Provider {
        ItineraryEntitiesDecoder(
            DefaultItineraryEntitiesRepository(
                DefaultItineraryEntitiesLocalDataSource(
                    DataStoreFactory.create(
                        serializer = ObjectDataStoreSerializer(ItineraryEntities.coder, ItineraryEntities.coder),
                        scope = scope,
                        produceDirectory = { File(directory, "entities") },
                    )
                )
            ),
            DefaultRawItineraryEntitiesRepository(
                DefaultRawItineraryEntitiesLocalDataSource(
                    DataStoreFactory.create(
                        serializer = ObjectDataStoreSerializer(RawItineraryEntities.coder, RawItineraryEntities.coder),
                        scope = scope,
                        produceDirectory = { File(directory, "raw") },
                    )
                )
            ),
            ItineraryDataCollector(gtfs, taxis),
            ItineraryEntityConverter(object : ItineraryConverter {
                override suspend fun convertItinerary(itinerary: MVTripPlanItinerary): Any = itinerary.guid
            }),
            ItineraryEntityReverseGeocoder(object : GeocodingRepository {
                override suspend fun getForwardGeocodingResult(metroId: String, addressName: String) = GeocodingResult(null, emptyList())
                override suspend fun getReverseGeocodingResult(coordinates: LatLonE6) = GeocodingResult(null, emptyList())
            }),
        )
    }

    private val saved = CompletableDeferred<HistoryTripPlan>()

    private val history = object : HistoryTripPlansRepository {
        override suspend fun loadHistoryTripPlan(requestId: String): HistoryTripPlan? = null
        override suspend fun setHistoryTripPlan(historyTripPlan: HistoryTripPlan) {
            saved.complete(historyTripPlan)
        }
        override fun getHistoryTripPlansFlow(): Flow<Map<String, HistoryTripPlan>> = emptyFlow()
        override suspend fun removeHistoryTripPlan(requestId: String) = Unit
    }

    private val params = TripPlanParams(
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

    @Test
    fun theAnswerIsGatheredBySectionAndTheFinishedPlanKeptInTheHistory() = runBlocking {
        val repository = DefaultFullTripPlansRepository(
            scope, Dispatchers.IO, DefaultFullTripPlanRemoteDataSource(AppConfig(), client), history, decoders, taxis,
        )

        val plan = repository.observeFullTripPlan(params).toList().last()

        assertTrue(plan.isRequestFinished)
        assertEquals(listOf("1", "2"), plan.config.sections.map { it.id })
        assertEquals(
            listOf(TripPlanSection.SectionType.NO_GROUPING, TripPlanSection.SectionType.GO_GREEN),
            plan.config.sections.map { it.type },
        )
        assertEquals(3, plan.resultsCount)
        val first = plan.resultsBySectionId.getValue("1").single() as TripPlanItinerary
        assertEquals("a", first.itineraryId)
        // The repricing replaced the itinerary with one carrying the new total price.
        assertEquals(0, BigDecimal("9.90").compareTo(first.itinerary.metadata.fare!!.amount))
        val walking = plan.resultsBySectionId.getValue("2")
        assertEquals("b", (walking[0] as TripPlanItinerary).itineraryId)
        assertEquals(12, (walking[1] as TripPlanFlexTimeBanner).estimatedSaveTimeInMinutes)
        val kept = withTimeout(10_000) { saved.await() }
        assertEquals(plan.id, kept.requestId)
        assertEquals(plan.config, kept.tripPlanConfig)
    }
}
