/*
 * Runs DefaultFullTripPlansRepository end to end against an HttpServer on the loopback address.
 * The server answers every request with the same five streamed messages. The test reads the last
 * plan the flow emits, then waits for the copy handed to the history. Decoding goes through
 * TripPlanFixtures.decoder with stores made for this test. Tear-down closes the client, stops the
 * server, cancels and joins the scope's job, and only then stops the stores.
 */
package com.cytadex.data.tripplan.full

import app.configuration.AppConfig
import com.cytadex.data.tripplan.ItineraryEntityStores
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.TripPlanFixtures.walkItinerary
import com.cytadex.data.tripplan.full.remote.DefaultFullTripPlanRemoteDataSource
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType
import com.telmezo.cytadex.protocol.tripplanner.MVTimeType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanFlexTimeBanner
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItineraryUpdate
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.answerThrift
import testing.clientToThisMachine

/**
 * A trip plan search answered by a stand-in app server on this machine: the streamed sections,
 * itineraries, banner and repricing gathered into the plan by section, and the finished plan kept
 * in the history.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultFullTripPlansRepositoryTest {

    private val stores = ItineraryEntityStores("full-trip-plans")
    private val job = Job()
    /**
     * The repository runs on this scope. stop() cancels and joins its job before the stores stop,
     * so no work left in the scope touches closed stores.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * In order: sections 1 and 2, itinerary a in section 1 (NO_GROUPING), itinerary b in section
     * 2, a banner for section 2 with 12, and an update of a. The update arrives after a, so the
     * final plan must hold the repriced a.
     */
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
        MVTripPlanSectionedResponse.itinerary(walkItinerary("a", 1, MVGroupType.NO_GROUPING)),
        MVTripPlanSectionedResponse.itinerary(walkItinerary("b", 2, MVGroupType.NONE)),
        MVTripPlanSectionedResponse.flexTimeBanner(MVTripPlanFlexTimeBanner(2, 12, MVTimeType.Departure, 1_800_000_900_000L)),
        MVTripPlanSectionedResponse.itineraryUpdate(MVTripPlanItineraryUpdate().apply {
            // The guid picks the itinerary to update. The assertion below reads the 990 as 9.90.
            guid = "a"
            totalTicketPrice = MVCurrencyAmount(990, "ILS")
        }),
    )

    /**
     * Port 0 lets the system choose a free port. start() runs at construction, so each test
     * instance serves until stop().
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            exchange.answerThrift(*answer.toTypedArray())
        }
        start()
    }

    /**
     * With expectSuccess = true, a failing status would throw out of the search instead of giving
     * an empty plan.
     */
    private val client = clientToThisMachine(server, expectSuccess = true)

    @After
    fun stop() = runBlocking {
        client.close()
        server.stop(0)
        job.cancelAndJoin()
        stores.stop()
    }

    /**
     * Each get builds a new decoder, and all of them write into the same stores.
     */
    private val decoders = Provider { TripPlanFixtures.decoder(stores) }

    private val saved = CompletableDeferred<HistoryTripPlan>()

    private val history = object : HistoryTripPlansRepository {
        // Nothing is stored beforehand, so every load finds no plan.
        override suspend fun loadHistoryTripPlan(requestId: String): HistoryTripPlan? = null
        override suspend fun setHistoryTripPlan(historyTripPlan: HistoryTripPlan) {
            // complete only takes the first value. A later save returns false and leaves the kept
            // plan unchanged.
            saved.complete(historyTripPlan)
        }
        override fun getHistoryTripPlansFlow(): Flow<Map<String, HistoryTripPlan>> = emptyFlow()
        override suspend fun removeHistoryTripPlan(requestId: String) = Unit
    }

    @Test
    fun theAnswerIsGatheredBySectionAndTheFinishedPlanKeptInTheHistory() = runBlocking {
        val repository = DefaultFullTripPlansRepository(
            scope, Dispatchers.IO, DefaultFullTripPlanRemoteDataSource(AppConfig(), client), history, decoders, TripPlanFixtures.noTaxis,
        )

        // toList needs the flow to complete. last is the plan after all five messages.
        val plan = repository.observeFullTripPlan(TripPlanFixtures.params).toList().last()

        assertTrue(plan.isRequestFinished)
        assertEquals(listOf("1", "2"), plan.config.sections.map { it.id })
        // WALK_ONLY from the server is expected to come out as GO_GREEN.
        assertEquals(
            listOf(TripPlanSection.SectionType.NO_GROUPING, TripPlanSection.SectionType.GO_GREEN),
            plan.config.sections.map { it.type },
        )
        // Three results: itineraries a and b and the banner. The sections message adds none.
        assertEquals(3, plan.resultsCount)
        val first = plan.resultsBySectionId.getValue("1").single() as TripPlanItinerary
        assertEquals("a", first.itineraryId)
        // The repricing replaced the itinerary with one carrying the new total price.
        assertEquals(0, BigDecimal("9.90").compareTo(first.itinerary.metadata.fare!!.amount))
        val walking = plan.resultsBySectionId.getValue("2")
        // Within section 2 the itinerary comes before the banner, the order they were sent in.
        assertEquals("b", (walking[0] as TripPlanItinerary).itineraryId)
        assertEquals(12, (walking[1] as TripPlanFlexTimeBanner).estimatedSaveTimeInMinutes)
        // The wait is bounded, so a plan that is never saved fails after 10_000 ms instead of
        // hanging.
        val kept = withTimeout(10_000) { saved.await() }
        assertEquals(plan.id, kept.requestId)
        assertEquals(plan.config, kept.tripPlanConfig)
    }
}
