/*
 * Runs the worker behind ResumeTripNotifications.request directly, built by the app's own worker
 * factory, and checks the alarms it leaves in Robolectric's AlarmManager shadow. setUp registers a
 * configuration part that turns the feature on with a 600 second lead, and a latest itinerary that
 * starts two hours from now. `run(false)` then schedules a publish alarm 600 000 ms before the
 * first leg's start, and `run(true)` removes it. A navigation marked active blocks scheduling.
 * With no latest itinerary, the worker takes the newest plan in history and the itinerary of that
 * plan's suggested-routes section.
 */
package com.cytadex.app.resumetrip

import android.app.AlarmManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import app.itinerary.context.LatestItineraryResult
import app.tripplan.legs.LegRoute
import app.tripplan.legs.WalkLeg2
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.history.TripPlanHistory
import com.cytadex.app.history.itinerary.LatestItineraryItem
import com.cytadex.app.resumetrip.ResumeTripPreferences.getPreferences
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.history.FullHistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlanLookup
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.ItineraryMetadata as ItineraryMetadata2
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerTime
import com.cytadex.util.time.Time
import config.AppConfiguration
import itinerary2.Itinerary2
import kotlinx.coroutines.flow.flowOf
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation
import kotlinx.coroutines.runBlocking
import navigation.HistoryItemList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.directWorkerParameters
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The resume-trip worker, run as WorkManager runs the request that the app enqueues when it leaves the
 * screen: it schedules the alarm that publishes the notification ahead of the latest itinerary, and
 * the request enqueued when the app comes back cancels it.
 */
@RunWith(RobolectricTestRunner::class)
class ResumeTripNotificationWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Two hours ahead, so the expected trigger time, start minus 600 000 ms, is about 1 h 50 min
     * in the future.
     */
    private val start = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)

    private val place = LocationDescriptor.fromCoordinates(LatLonE6.fromDegrees(32.0853, 34.7818))

    /**
     * An itinerary with a single one-hour walk leg starting at `begin`; sectionId goes into its
     * metadata.
     */
    private fun itinerary(id: String, sectionId: ServerId?, begin: Long = start) = Itinerary(
        id, ItineraryMetadata(null, sectionId, 0, null, null, false, false, false, false, null, null, null),
        listOf(WalkLeg(Time(begin), Time(begin + 3_600_000L), place, place, Polylon(listOf(place.latLng, place.latLng), true), null, null, emptyList(), 0))
    )

    @Before
    fun setUp() {
        // A lead of 600 seconds gives the 600 000 ms the tests subtract from each start time.
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(mapOf(
            "resume_trip_notification_enabled" to "1", "resume_trip_notification_before_start_seconds" to "600"))))
        app.appDataManager.registerPart("LATEST_ITINERARY_CONTROLLER", loaded(
            LatestItineraryResult(app, ServerId(12), LatestItineraryItem(UtcTime(1_000L), TripPlannerTime.now(), itinerary("it-1", null)))))
    }

    /**
     * Loader that returns `part` for any id, used to register fixed values.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    /** Runs the request's worker, made by the app's worker factory, off the main thread while the main looper turns. */
    private fun run(visible: Boolean): ListenableWorker.Result {
        // The request the app enqueues; `visible` tells the worker whether the app is on screen.
        val request = ResumeTripNotifications.request(visible)
        val factory = app.workManagerConfiguration.workerFactory
        val parameters = directWorkerParameters(input = request.workSpec.input, id = request.id, factory = factory)
        // The configured factory supplies the worker with the app's dependencies; if it returns
        // none, the library builds the class by reflection.
        val worker = factory.createWorkerWithDefaultFallback(app, request.workSpec.workerClassName, parameters) as CoroutineWorker
        // doWork runs on its own thread so this thread can keep idling the main looper every 5 ms,
        // up to 30 seconds, while it waits.
        val executor = Executors.newSingleThreadExecutor()
        try {
            val result = executor.submit(Callable { runBlocking { worker.doWork() } })
            val deadline = System.currentTimeMillis() + 30_000L
            while (!result.isDone && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }
            // If the worker is still running after the deadline, get throws a TimeoutException
            // after one more second.
            return result.get(1, TimeUnit.SECONDS)
        } finally {
            // shutdownNow interrupts a worker that has not finished, so no thread outlives the
            // test.
            executor.shutdownNow()
        }
    }

    @Test
    fun leavingTheAppSchedulesTheNotificationBeforeTheTripAndComingBackCancelsIt() {
        assertEquals(ListenableWorker.Result.success(), run(visible = false))

        // single() also checks that exactly one alarm was scheduled.
        val alarm = alarms.scheduledAlarms.single()
        // The itinerary starts at `start`, and the 600 second lead puts the trigger at start minus
        // 600 000 ms.
        assertEquals(start - 600_000L, alarm.triggerAtTime)
        val publish = shadowOf(alarm.operation).savedIntent
        assertEquals(ResumeTripBroadcastReceiver.ACTION_PUBLISH_NOTIFICATION, publish.action)
        assertNotNull(publish.getParcelableExtra("itinerary", Itinerary::class.java))
        // The alarm id carried by the intent is the one saved in the preferences.
        assertEquals(publish.getStringExtra("alarmId"), app.getPreferences().getString("last_schedule_notification_alarm_id", null))

        assertEquals(ListenableWorker.Result.success(), run(visible = true))

        // Coming back removes the alarm and leaves no saved schedule time, so the -1 default is
        // read.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(-1L, app.getPreferences().getLong("last_schedule_notification_time", -1L))
    }

    @Test
    fun nothingIsScheduledWhileANavigationIsInProgress() {
        // Marks a navigation as active before the worker runs.
        HistoryItemList.setActive(app, "navigation-1", true)

        assertEquals(ListenableWorker.Result.success(), run(visible = false))

        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun withoutALatestItineraryTheNewestKeptPlansSuggestedRouteIsScheduledForThatPlan() {
        // Replaces the latest itinerary with none, so the worker turns to the trip plan history.
        app.appDataManager.registerPart("LATEST_ITINERARY_CONTROLLER", loaded(LatestItineraryResult(app, ServerId(12), null)))
        // Two sections: GO_GREEN with id 3 and SUGGESTED_ROUTES with id 7.
        val config = TripPlanConfig(listOf(
            TripPlanSection("3", TripPlanSection.SectionType.GO_GREEN, null, "Green", 5, false, null),
            TripPlanSection("7", TripPlanSection.SectionType.SUGGESTED_ROUTES, null, "Suggested", 5, false, null)))
        // plan-new has the later creation time, 2 000 against 1 000, which makes it the newest.
        val plans = listOf("plan-old" to 1_000L, "plan-new" to 2_000L).map { (id, time) -> HistoryTripPlan(id, UtcTime(time), TripPlanFixtures.params, config) }
        val location = CoordinatesLegLocation("Home", LatLonE6.fromDegrees(32.0853, 34.7818), null, null, null)
        val walk = WalkLeg2(LegRoute(UtcTimeInterval(UtcTime(start), UtcTime(start + 3_600_000L)), location, location, Polylon(listOf(location.location), true)), emptyList(), null)
        val lookup = object : HistoryTripPlanLookup {
            // Each section gets one itinerary whose start is offset by its id in minutes. Section
            // 3 starts at start + 180 000 ms and section 7 at start + 420 000 ms, so the trigger
            // time shows which section was picked.
            override suspend fun loadHistoryTripPlan(requestId: String) = FullHistoryTripPlan(
                requestId, plans.single { it.requestId == requestId }.creationTime, TripPlanFixtures.params, config,
                listOf("3", "7").associateWith { section ->
                    listOf(TripPlanItinerary(Itinerary2(ItineraryId(requestId, section), ItineraryMetadata2(section, ItineraryMetadata2.GroupType.NONE, null, null, false, false, false, null, null, null, true), listOf(walk), itinerary(section, ServerId(section.toInt()), start + section.toLong() * 60_000L))))
                },
            )
        }
        app.appDataManager.registerPart("HISTORY", loaded(TripPlanHistory(flowOf(plans.asSequence()), lookup)))

        assertEquals(ListenableWorker.Result.success(), run(visible = false))

        val publish = shadowOf(alarms.scheduledAlarms.single().operation).savedIntent
        assertEquals("plan-new", publish.getStringExtra("historyItemId"))
        // No itinerary extra, since the tap is meant to open the kept plan by its id.
        assertNull(publish.getParcelableExtra("itinerary", Itinerary::class.java))
        // Section 7's start, start + 420 000 ms, less the 600 000 ms lead: the suggested-routes
        // itinerary was chosen over GO_GREEN's.
        assertEquals(start + 7 * 60_000L - 600_000L, alarms.scheduledAlarms.single().triggerAtTime)
    }
}
