/*
 * Receives real-time and new-ride callbacks, republishes them as TodRideEvent values on a shared
 * state flow, and broadcasts a ride status change to other components.
 */
package com.cytadex.app.tod

import com.cytadex.CytadexApplication
import com.cytadex.app.tod.model.TodRideStatus
import kotlinx.coroutines.flow.MutableStateFlow
import realtime.TodRideState

/** Observes updates of TOD rides and publishes it into the [stateFlow]. */
class TodRideStatusTracker(
    private val application: CytadexApplication<*, *, *>,
    private val stateFlow: MutableStateFlow<TodRideEvent?>,
) : Endpoint() {
    override fun onRealTimeInfoChanged(prevRealTimeInfo: TodRideState?, newRealTimeInfo: TodRideState) {
        // Any status other than ACTIVE clears the cached ride values before refresh() runs and the
        // change is broadcast. The event is published in every case.
        if (newRealTimeInfo.status != TodRideStatus.ACTIVE) {
            prevRidesPair = null
            prevRidesID = null
            cacheAllRidesCall = null
            refresh()
            TodRidesProvider.broadcastAction(application, "com.cytadex.tod_rides_provider.action.ride_status_change")
        }
        val rideUpdate = TodRideEvent.TodRealTimeSuccess(prevRealTimeInfo, newRealTimeInfo)
        // The events compare by value, so the state flow does not re-emit an update equal to the
        // current one.
        stateFlow.value = rideUpdate
    }

    override fun onNewRide(newRideId: String) {
        val rideUpdate = TodRideEvent.NewTodRide(newRideId)
        stateFlow.value = rideUpdate
        TodRidesProvider.broadcastAction(application, "com.cytadex.tod_rides_provider.action.ride_status_change")
    }
}
