/*
 * Holds four untyped slots whose meaning depends on which callback fires. b activates a trip
 * notification for the line returned in a result bundle. onFailure delivers a search failure for a
 * request id, and onSuccess handles a TOD route navigation progress event. onSuccess ignores
 * events from a navigator that is no longer the helper's current one. Otherwise it either restarts
 * routing after an accurate location fix past the first geofence, or updates map progress and
 * animates the viewport when the leg changes.
 */
package com.cytadex.app.actions.notifications

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.x_2
import app.util.Preconditions2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.cytadex.app.tod.TodRideActivity
import com.cytadex.network.model.ServerId
import com.cytadex.search.SearchManager
import im.TripNotificationPayload
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService
import realtime.TodRideState
import xt.Logger
import app.tod.navigation.GeofenceSegment
import app.tod.navigation.TodRouteHelper
import app.tod.navigation.TodRouteNavigationProgressEvent
import app.tod.navigation.TodRouteNavigator

class TripEventListener(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) :
    x_2,
    OnFailureListener,
    OnSuccessListener<Any?> {

    override fun b(result: Bundle, requestKey: String) {
        val snapshot = first as TripNotificationSnapshot
        val helper = second as TripNotificationsEntryPointHelper
        val button = third as Button
        val progressBar = fourth as ProgressBar

        // A bundle without lineId means nothing was chosen, so the method returns without
        // activating anything. The new payload is built with false as its fourth argument.
        val lineId = result.getParcelable<ServerId>("lineId") ?: return
        val item = TripNotificationPayload(snapshot.subject, lineId, snapshot.details, false)
        helper.activateNotification(button, progressBar, item)
    }

    override fun onFailure(exception: Exception) {
        val searchManager = first as SearchManager
        val requestId = second as UUID
        val query = third as String?
        val source = fourth as String?
        val executor: ScheduledExecutorService = SearchManager.executor
        searchManager.deliverResult(requestId, SearchManager.FailureResult(exception, query, source))
    }

    override fun onSuccess(result: Any?) {
        fun logDebug(event: String, vararg args: Any?) {
            Logger.debug("TodRideActivity", event, *args)
        }

        val helper = first as TodRouteHelper
        val context = second as Context
        val navigator = third as TodRouteNavigator
        val rideState = fourth as TodRideState

        val event = result as TodRouteNavigationProgressEvent
        // The identity check drops stale events from a navigator that has since been replaced or
        // cleared.
        if (helper.navigator === navigator) {
            fun getCurrentSegment(): GeofenceSegment {
                val navigable = event.navigable
                val currentIndex = event.currentGeofenceIndex
                return navigable.geofences[currentIndex]
            }

            val location = rideState.location
            // An accurate fix past the first geofence restarts the route request
            if (!navigator.state.isLocked && event.previousGeofenceIndex != -1 &&
                location.hasAccuracy() && location.accuracy <= 20.0f
            ) {
                // The pending request is cancelled and the navigator cleared before requestRoute.
                // Any later event from the old navigator then fails the identity check above.
                Preconditions2.checkMainThread(1)
                val pending = helper.pendingRequest
                if (pending != null) {
                    pending.cancel(true)
                    helper.pendingRequest = null
                }
                helper.navigator = null
                helper.requestRoute(context, rideState)
                return
            }

            // The helper must be a RideRouteHelper; any other TodRouteHelper throws
            // ClassCastException here.
            val activity = (helper as TodRideActivity.RideRouteHelper).outer
            val ride = activity.ride
            activity.mapController.updateProgress(
                ride.route,
                ride.pickup,
                ride.dropOff,
                event
            )

            val prevIndex = event.previousGeofenceIndex
            val currentIndex = event.currentGeofenceIndex

            fun getPrevSegment(): GeofenceSegment? {
                // A previous index of -1 means there is no previous geofence, so prevI falls back
                // to -1 below.
                if (prevIndex == -1) {
                    return null
                }
                val navigable = event.navigable
                return navigable.geofences[prevIndex]
            }

            if (!(prevIndex == currentIndex)) {
                val currSegment = getCurrentSegment()
                val prevSegment = getPrevSegment()
                val prevI = prevSegment?.startIndex ?: -1
                val currI = currSegment.startIndex
                val prevPickedUp = event.realTimeInfo.rideStatus.isPickedUp

                logDebug(
                    "onNavigationProgressEvent: prevLegIndex=%1\$s, currLegIndex=%2\$s, isPickedUp=%3\$s, isAnimatedOnceBeforePickUp=%4\$s",
                    prevI, currI, prevPickedUp, activity.isAnimatedOnceBeforePickUp
                )

                // Animates when the leg start index changed, unless the rider is not yet picked up
                // and the pre-pickup animation has already run once. Example: prevI 3, currI 5,
                // not picked up, flag false: the map animates and the flag is set. A later leg
                // change before pickup is then skipped.
                if (!(prevI == currI) && !(!prevPickedUp && activity.isAnimatedOnceBeforePickUp)) {
                    activity.isAnimatedOnceBeforePickUp = true
                    activity.mapController.animateToViewport(event.viewPort)
                }
            }
        }
    }
}
