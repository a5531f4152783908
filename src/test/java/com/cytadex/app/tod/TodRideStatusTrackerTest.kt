/*
 * Runs a local HttpServer whose ThriftReplies answer the real time requests, with the app pointed
 * at it. serverAnswers registers one fixed ride reply and returns the request object, which holds
 * what the app asked for. firstUpdate collects TodRideExtViewModel's getTodRideState flow on the
 * main dispatcher and idles the main looper for up to 10 seconds until an update matches. It then
 * cancels the collection. The tests cover an ended ride with a single broadcast, a reply under a
 * different id, and an itinerary read back from the disk store.
 */
package com.cytadex.app.tod

import android.app.Application
import app.core.MetroContext
import app.core.RequestHolder
import app.itinerary3.ItineraryStore
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexExecutors
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.time.Time
import config.AppConfiguration
import userupload.UserAccount2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cytadex.app.tod.model.TodRide
import com.cytadex.app.tod.model.TodRideStatus
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRide
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideRealTimeInfoRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import realtime.TodRideState
import testing.LocalServer

/**
 * A ride followed through the view model as the app's screens ask for it: the stand-in app server on
 * 127.0.0.1 answers the ride, which reaches the screen as the tracker's event.
 */
@RunWith(RobolectricTestRunner::class)
class TodRideStatusTrackerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /** The server answers every real time request with the ride under rideId in status. */
    private fun serverAnswers(rideId: String, status: MVTodRideStatus): MVTodRideRealTimeInfoRequest {
        // The returned request lets a test check which ride id the app asked about.
        val asked = MVTodRideRealTimeInfoRequest()
        val ride = MVTodRide()
        ride.rideId = rideId
        ride.status = status
        replies.put(app.getString(R.string.api_path_tod_ride_real_time_info_request), asked, ride)
        return asked
    }

    /** The first update the screen gets for the ride that answers until. */
    private fun firstUpdate(ride: TodRide, until: (TodRideUpdate) -> Boolean): TodRideUpdate {
        val updates = mutableListOf<TodRideUpdate>()
        // Collection runs on the main dispatcher, so it only moves forward while the loop below
        // idles the main looper.
        val job = CoroutineScope(Dispatchers.Main).launch {
            TodRideExtViewModel(app).getTodRideState(ride).collect { updates += it }
        }
        val end = System.currentTimeMillis() + 10_000
        // The loop stops at the first matching update or at the deadline, whichever comes first.
        while (updates.none(until) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The collection is cancelled so the tracker stops asking the server once the test has its
        // update.
        job.cancel()
        // If nothing matched before the deadline, first throws NoSuchElementException and the test
        // fails.
        return updates.first(until)
    }

    /** The first event the screen gets for an active ride-7. */
    private fun firstEvent(): TodRideEvent =
        firstUpdate(TodRide("ride-7", TodRideStatus.ACTIVE, null)) { it.event != null }.event!!

    @Test
    fun anEndedRideReachesTheScreenAndTheRidesAreToldOnce() {
        // Every request is answered with ride-7 as COMPLETED.
        val asked = serverAnswers("ride-7", MVTodRideStatus.COMPLETED)
        val heard = mutableListOf<String?>()
        // The receiver is registered before tracking starts, so it hears every status change
        // broadcast.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard += intent.action
            }
        }, IntentFilter("com.cytadex.tod_rides_provider.action.ride_status_change"))

        val event = firstEvent()
        // The event carries null as its first value and a state of COMPLETED, and it must equal
        // the expected event exactly.
        assertEquals(TodRideEvent.TodRealTimeSuccess(null, TodRideState(TodRideStatus.COMPLETED)), event)
        // The app asked about the ride being tracked.
        assertEquals("ride-7", asked.rideId)
        // The tracker asks again at once; the same answer tells nothing new.
        Thread.sleep(300)
        // This idle delivers any broadcasts sent while the tracker repeated its question.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one broadcast was heard, although the server gave the same answer more than
        // once.
        assertEquals(listOf("com.cytadex.tod_rides_provider.action.ride_status_change"), heard)
    }

    @Test
    fun aRideAnsweredUnderAnotherIdIsANewRide() {
        // The tracked ride is ride-7 but the server answers ride-8, so the event names the
        // answered id.
        serverAnswers("ride-8", MVTodRideStatus.ACTIVE)
        assertEquals(TodRideEvent.NewTodRide("ride-8"), firstEvent())
    }

    @Test
    fun aRideWithAnItineraryGetsTheStoredOne() {
        // All three parts are registered with fixed values through the loader below. The user's
        // and the metro's values share the same metro id.
        val metroId = ServerId(12)
        val parts = (app as CytadexAppApplication).appDataManager
        parts.registerPart("CONFIGURATION", loaded(AppConfiguration(emptyMap())))
        parts.registerPart("USER_CONTEXT", loaded(RequestHolder(UserAccount2("user", 0, metroId))))
        parts.registerPart("METRO_CONTEXT", loaded(MetroContext(MetroAreaInfo(metroId, 3L, "Harbour City", "en", "NZ", null,
            LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))))
        val home = LocationDescriptor.fromCoordinates(LatLonE6(32_000_000, 34_000_000))
        val path = Polylon(listOf(LatLonE6(32_000_000, 34_000_000), LatLonE6(32_010_000, 34_005_000)), true)
        // This itinerary's id, "it:1", is the one the tracked ride names below.
        val metadata = ItineraryMetadata("src", ServerId(4), 2, "7", null, true, false, true, false, null, "ctx", null)
        // A single walk leg from 1000 ms to 61000 ms, which is 60 seconds, along a two-point path.
        val walk = Itinerary("it:1", metadata, listOf<Leg>(WalkLeg(Time(1_000), Time(61_000), home, home, path, null, null, emptyList(), 0)))
        // The save runs on the IO executor, and get blocks until it returns, so the itinerary is
        // stored before tracking begins.
        assertTrue(CytadexExecutors.IO.submit<Boolean> { ItineraryStore.INSTANCE.saveItinerary(app, walk) }.get())
        // Read back from the disk store.
        ItineraryStore.INSTANCE.memoryCache.cache.evictAll()

        // A FUTURE ride naming "it:1". The test waits for the first update that carries an
        // itinerary.
        val update = firstUpdate(TodRide("ride-7", TodRideStatus.FUTURE, "it:1")) { it.itinerary != null }
        assertEquals(walk, update.itinerary)
        // The update that carries the itinerary has no event.
        assertNull(update.event)
    }

    /**
     * The loader returns the given object from loadLocally, whatever the part id.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }
}
