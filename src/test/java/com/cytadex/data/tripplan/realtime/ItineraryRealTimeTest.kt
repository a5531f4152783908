/*
 * Tests the real-time side of itineraries. One part is `CollectLegsRealTimeIds`, which picks the
 * line-at-stop ids to ask arrivals for. The other is `DefaultItineraryRealTimeRepository`, which
 * streams arrivals per itinerary and per leg. Interfaces are implemented inline: configuration
 * counts fetches and returns each key's default, schedules return fixed arrivals, GTFS returns
 * fixed patterns, and the bicycle source throws if called. Legs are timed relative to the current
 * clock. Repository tests run on a scope with its own Job on runBlocking's thread and cancel it
 * after the first non-empty emission.
 */
package com.cytadex.data.tripplan.realtime

import android.util.SparseArray
import app.metro2.TransitLine2
import app.metro2.TransitStop2
import app.metro2.TransitStopAmenities
import app.tripplan.legs.LegRoute
import app.tripplan.legs.TransitLineLeg2
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.image.PersistentImageSet
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import app.arrivals.convert.ArrivalsRequestConfiguration
import app.configuration.AppConfig
import app.metro2.TransitPattern2
import com.cytadex.data.arrivals.bicyclestop.BicycleStopRealTimeInfoRepository
import com.cytadex.data.arrivals.line.TransitWelviRio
import com.cytadex.data.arrivals.line.TransitWelviRioId
import com.cytadex.data.arrivals.line.TransitWelviRioSource
import com.cytadex.data.arrivals.model.Arrival
import com.cytadex.data.arrivals.model.ArrivalStatus
import com.cytadex.data.arrivals.model.ArrivalStopEmbarkation
import com.cytadex.data.arrivals.model.ArrivalTripInfo
import com.cytadex.data.arrivals.model.Schedule2
import com.cytadex.data.gtfs.collection.GtfsDataCollection
import com.cytadex.data.gtfs.collection.GtfsDataCollectionIds
import com.cytadex.data.gtfs.collection.GtfsDataCollectionRepository
import com.cytadex.data.configuration.ConfigurationKey
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.configuration.ConfigurationResult
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation
import itinerary2.Itinerary2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/** Real-time arrivals of an itinerary's legs: which lines and stops are asked for, and what reaches the leg. */
@RunWith(RobolectricTestRunner::class)
class ItineraryRealTimeTest {

    /**
     * The transit type given to each stop that `leg` builds.
     */
    private val bus = TransitType("5", "1", "en", "3", "Bus", PersistentLocalImage("bus", null),
        TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
    /**
     * Both the origin and the destination of every leg, so each route is a single point.
     */
    private val from = CoordinatesLegLocation("Central", LatLonE6(32_070_000, 34_770_000), null, null, null)

    /**
     * `startsIn` may be negative for a leg that has already started. Every leg lasts 600 000 ms.
     */
    private fun leg(line: String, stop: String, startsIn: kotlin.time.Duration): TransitLineLeg2 {
        // For example, 5.minutes gives a start of now plus 300 000 ms.
        val start = UtcTime(UtcTime.now().epochMilliseconds + startsIn.inWholeMilliseconds)
        return TransitLineLeg2(
            LegRoute(UtcTimeInterval(start, UtcTime(start.epochMilliseconds + 600_000)), from, from, Polylon(listOf(from.location), true)),
            TransitLine2("5", "1", "en", line, "Central", "Port", null, null),
            arrayListOf(TransitStop2("5", "1", "en", stop, "Stop", null, null, PersistentImageSet(SparseArray()),
                from.location, listOf(line), emptyList(), emptyList(), emptyList(), bus, TransitStopAmenities(0))),
            null,
            null,
        )
    }

    /**
     * Counts calls to `fetch` across one test. JUnit makes a new instance per test, so each test
     * starts at zero.
     */
    private var fetches = 0
    private val configuration = object : ConfigurationRepository {
        // Every key answers with its default value, so the range applied is the key's default.
        override suspend fun <T> fetch(metroId: String, key: ConfigurationKey<T>): T = key.defaultValue.also { fetches++ }
        // The observe paths throw, so the code under test may only use `fetch`.
        override fun <T> observe(metroId: String, key: ConfigurationKey<T>): Flow<T> = error("not used")
        override fun observeAll(metroId: String, vararg keys: ConfigurationKey<*>): Flow<ConfigurationResult> = error("not used")
    }
    private val metadata = ItineraryMetadata("s", ItineraryMetadata.GroupType.NONE, null, null, false, false, false, null, null, null, true)

    @Test
    fun legsWithinTheMetroRangeAreCollectedOnceWithOneRangeFetch() {
        val itinerary = Itinerary2(ItineraryId("request", "a"), metadata,
            listOf(leg("18", "100", 5.minutes), leg("4", "200", 2.hours), leg("18", "100", (-10).minutes)), Any())

        val ids = runBlocking { CollectLegsRealTimeIds(configuration)(listOf(itinerary)) }

        assertEquals(setOf(TransitWelviRioId(MetroEntityId("5", "18"), MetroEntityId("5", "100"))), ids.transitLineLegsToIds)
        assertEquals(listOf(itinerary), ids.itineraries.toList())
        // The range is fetched once for the whole call, not once per leg.
        assertEquals(1, fetches)
    }

    @Test
    fun aLineLegGetsOnlyTheArrivalsWhosePatternStopsAtItsBoardingStop() = runBlocking {
        val lineLeg = leg("18", "100", 5.minutes)
        val itinerary = Itinerary2(ItineraryId("request", "b"), metadata, listOf(lineLeg), Any())
        fun arrival(pattern: String) = Arrival(ArrivalStatus.ON_TIME, UtcTime.now().epochMilliseconds + 400_000, null, null, null, false,
            ArrivalTripInfo("t$pattern", MetroEntityId("5", pattern), 0, 2, MetroEntityId("5", "18"), MetroEntityId("5", "100"), null, null),
            null, null, null, null, ArrivalStopEmbarkation.AVAILABLE_BOTH)
        // Every id requested gets both arrivals, one on pattern 31 and one on pattern 32.
        val schedules = object : TransitWelviRioSource {
            override fun observeSchedule(config: ArrivalsRequestConfiguration, id: TransitWelviRioId) =
                flowOf(TransitWelviRio(0, id, Schedule2(listOf(arrival("31"), arrival("32"))), null))
        }
        // Pairs a pattern id with a pattern whose stop list is given twice.
        fun pattern(id: String, vararg stops: String) = MetroEntityId("5", id) to TransitPattern2("5", "1", "en", id, stops.toList(), stops.toList())
        val gtfs = object : GtfsDataCollectionRepository {
            // Pattern 31 stops at 100 and 140. Pattern 32 stops only at 140 and 150, so it never
            // reaches the boarding stop.
            override suspend fun getGtfsDataCollection(ids: GtfsDataCollectionIds) = GtfsDataCollection(
                emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), mapOf(pattern("31", "100", "140"), pattern("32", "140", "150")),
                emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
            )
        }
        val bicycles = object : BicycleStopRealTimeInfoRepository {
            override fun getBicycleStopRealTimeInfoStream(stopId: MetroEntityId) = error("no rental legs")
        }
        // Its own Job on runBlocking's thread, so `scope.cancel()` stops the repository without
        // cancelling the test coroutine.
        val scope = CoroutineScope(coroutineContext + Job())
        val repository = DefaultItineraryRealTimeRepository(scope, CollectLegsRealTimeIds(configuration), schedules, bicycles, gtfs, AppConfig())
        // an observer already there, so the itinerary's registration reaches the running stream
        scope.launch { repository.observeRealTimeInfo(emptyList()).collect {} }
        // On this single thread, yielding lets the launched observer start collecting before the
        // itinerary is observed.
        repeat(10) { yield() }

        // Waits for the first emission that includes any itinerary.
        val info = repository.observeRealTimeInfo(listOf(itinerary)).first { it.realTimeInfoByItinerary.isNotEmpty() }
        scope.cancel()

        // getValue throws if the itinerary is missing. The cast requires the line leg's info to be
        // line-leg real-time info.
        val legInfo = info.realTimeInfoByItinerary.getValue(itinerary).realTimeInfoByLeg[lineLeg] as TransitLineLegRealTimeInfo
        // Only the pattern 31 arrival remains, since pattern 32 does not stop at 100.
        assertEquals(listOf("t31"), legInfo.transitWelviRio.schedule.arrivals.map { it!!.tripInfo.tripId })
    }

    /** The first screen to observe an itinerary gets its real time, with no other observer before it. */
    @Test
    fun theFirstObserverGetsItsItinerariesRealTime() = runBlocking {
        val itinerary = Itinerary2(ItineraryId("request", "c"), metadata, listOf(leg("18", "100", 5.minutes)), Any())
        val schedules = object : TransitWelviRioSource {
            override fun observeSchedule(config: ArrivalsRequestConfiguration, id: TransitWelviRioId) =
                flowOf(TransitWelviRio(0, id, Schedule2(emptyList()), null))
        }
        val gtfs = object : GtfsDataCollectionRepository {
            override suspend fun getGtfsDataCollection(ids: GtfsDataCollectionIds) = GtfsDataCollection(emptyMap(), emptyMap(),
                emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap())
        }
        val bicycles = object : BicycleStopRealTimeInfoRepository {
            override fun getBicycleStopRealTimeInfoStream(stopId: MetroEntityId) = error("no rental legs")
        }
        val scope = CoroutineScope(coroutineContext + Job())
        val repository = DefaultItineraryRealTimeRepository(scope, CollectLegsRealTimeIds(configuration), schedules, bicycles, gtfs, AppConfig())

        // The timeout makes the test fail rather than hang if the first observer never gets data.
        val info = withTimeout(10_000) { repository.observeRealTimeInfo(listOf(itinerary)).first { it.realTimeInfoByItinerary.isNotEmpty() } }
        scope.cancel()

        // The result has exactly this itinerary as its only key.
        assertEquals(setOf(itinerary), info.realTimeInfoByItinerary.keys)
    }
}
