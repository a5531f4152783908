package com.cytadex.app.tod

import android.util.Log
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.app.tod.model.TodRide
import realtime.TodRideState
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Follows one on-demand ride on the server: once started, it asks how the ride stands every
 * [POLL_SECONDS] seconds and reports each new state, and a new ride when the server answers the
 * ride under another id.
 */
abstract class Endpoint {
    var cytadexContext: CytadexApplication<*, *, *>? = null
    var rideId: String? = null

    /** The state last reported; null until the first answer. */
    var lastResponse: TodRideState? = null

    /** The ride id last asked and the ride the server answered for it; an equal answer changes nothing. */
    var prevRidesPair: Pair<String, TodRide>? = null

    /** The new ride last reported, so that each new ride is reported once. */
    var prevRidesID: String? = null

    /** The call to the server under way; no second one starts while it runs. */
    var cacheAllRidesCall: Future<*>? = null

    private var polling: ScheduledFuture<*>? = null

    /** True from [stop] until the next [start]; answers that arrive meanwhile are dropped. */
    private var stopped = false

    abstract fun onRealTimeInfoChanged(prevRealTimeInfo: TodRideState?, newRealTimeInfo: TodRideState)

    abstract fun onNewRide(newRideId: String)

    @Synchronized
    fun start() {
        stopped = false
        polling = POLLER.scheduleWithFixedDelay({ refresh() }, 0, POLL_SECONDS, TimeUnit.SECONDS)
    }

    @Synchronized
    fun stop() {
        stopped = true
        polling?.cancel(false)
        polling = null
        cacheAllRidesCall?.cancel(true)
        cacheAllRidesCall = null
    }

    /** Asks the server now, unless a call is under way or no ride is followed. */
    @Synchronized
    fun refresh() {
        if (cacheAllRidesCall?.isDone == false) return
        val application = cytadexContext ?: return
        val id = rideId ?: return
        cacheAllRidesCall = CytadexExecutors.IO.submit { ask(application, id) }
    }

    private fun ask(application: CytadexApplication<*, *, *>, id: String) {
        val ride = try {
            TodRideRealTimeInfoRequest(application.requestContextProvider.requestContext, id).run().ride
        } catch (e: Exception) {
            Log.w("TodRideStatusTracker", "Failed to get the ride's real time info", e)
            return
        } ?: return
        synchronized(this) {
            // Stopped, or following another ride, since the call was sent; or the answer is the last one.
            if (stopped || rideId != id || prevRidesPair == id to ride) return
            prevRidesPair = id to ride
            if (ride.rideId != id) {
                if (prevRidesID != ride.rideId) {
                    prevRidesID = ride.rideId
                    onNewRide(ride.rideId)
                }
                return
            }
            val newState = TodRideState(ride.status)
            val prevState = lastResponse
            if (newState != prevState) {
                lastResponse = newState
                onRealTimeInfoChanged(prevState, newState)
            }
        }
    }

    companion object {
        const val POLL_SECONDS = 10L

        private val POLLER = Executors.newSingleThreadScheduledExecutor { Thread(it, "tod-ride-poll").apply { isDaemon = true } }
    }
}
