package com.cytadex.app.tod

import android.app.Application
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
        val asked = MVTodRideRealTimeInfoRequest()
        val ride = MVTodRide()
        ride.rideId = rideId
        ride.status = status
        replies.put(app.getString(R.string.api_path_tod_ride_real_time_info_request), asked, ride)
        return asked
    }

    /** The first event the screen gets for an active ride-7. */
    private fun firstEvent(): TodRideEvent {
        val updates = mutableListOf<TodRideUpdate>()
        val job = CoroutineScope(Dispatchers.Main).launch {
            TodRideExtViewModel(app).getTodRideState(TodRide("ride-7", TodRideStatus.ACTIVE, null)).collect { updates += it }
        }
        val end = System.currentTimeMillis() + 10_000
        while (updates.none { it.event != null } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        job.cancel()
        return updates.first { it.event != null }.event!!
    }

    @Test
    fun anEndedRideReachesTheScreenAndTheRidesAreToldOnce() {
        val asked = serverAnswers("ride-7", MVTodRideStatus.COMPLETED)
        val heard = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard += intent.action
            }
        }, IntentFilter("com.cytadex.tod_rides_provider.action.ride_status_change"))

        val event = firstEvent()
        assertEquals(TodRideEvent.TodRealTimeSuccess(null, TodRideState(TodRideStatus.COMPLETED)), event)
        assertEquals("ride-7", asked.rideId)
        // The tracker asks again at once; the same answer tells nothing new.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.cytadex.tod_rides_provider.action.ride_status_change"), heard)
    }

    @Test
    fun aRideAnsweredUnderAnotherIdIsANewRide() {
        serverAnswers("ride-8", MVTodRideStatus.ACTIVE)
        assertEquals(TodRideEvent.NewTodRide("ride-8"), firstEvent())
    }
}
