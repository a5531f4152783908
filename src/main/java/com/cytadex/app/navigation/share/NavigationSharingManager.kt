/*
 * Reports navigation events to a server while at least one caller has asked for sharing. Callers
 * register with start and stop; the first registration starts the inner listener and removing the
 * last one releases it. The listener turns each start, progress, deviation, return and stop
 * callback into an MVNavigationEventRequest, holding the navigation id, one event payload and a
 * user location, and executes it on a single background thread. Each response's highAccuracy
 * value, together with enableHighAccuracy, feeds one shared state flow that sets the accuracy
 * requested from the connected navigation service.
 */
package com.cytadex.app.navigation.share

import android.content.Context
import com.cytadex.app.navigation.checkin.Checkin
import com.cytadex.app.navigation.itinerary.ItineraryNavigable
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.request.execute
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.extension.currentLocation
import com.cytadex.extension.getUserRequestContext
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.navigation.AbstractNavigable
import com.cytadex.navigation.ArrivalState
import com.cytadex.navigation.Navigable
import com.cytadex.navigation.NavigationEventListener
import com.cytadex.navigation.NavigationService
import com.cytadex.navigation.NavigationStopReason
import com.cytadex.navigation.event.NavigationDeviationEvent
import com.cytadex.navigation.event.NavigationDeviationProgressEvent
import com.cytadex.navigation.event.NavigationEvent
import com.cytadex.navigation.event.NavigationProgressEvent
import com.cytadex.navigation.event.NavigationReturnEvent
import com.cytadex.navigation.event.NavigationStartEvent
import com.cytadex.navigation.event.NavigationStopEvent
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.navigationtracking.MVArrivalState
import com.telmezo.cytadex.protocol.navigationtracking.MVItineraryNavigable
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigable
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigableLeg
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigablePath
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationDeviationEvent
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationEvent
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationEventRequest
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationProgressEvent
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationReturnEvent
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationStartEvent
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationStopEvent
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationStopReason
import com.telmezo.cytadex.protocol.navigationtracking.MVTransitLineNavigable
import app.bridge.ProtocolConverters
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import app.util.InitOnceHolder
import app.util.ThreadPools

class NavigationSharingManager(context: Context) {

    val helper = NavigationEventHelper(context)

    /**
     * Holds the registered sources, matched by equals, so registering the same source twice counts
     * once and starts nothing extra.
     */
    val listeners = LinkedHashSet<Any>()

    /**
     * Events are shared while at least one source asks for it: the first source starts the
     * helper, and the last one to stop releases it.
     */
    fun start(source: Any) {
        // add returns false for a source already present, so only a new source that takes the size
        // from 0 to 1 starts the helper.
        if (listeners.add(source) && listeners.size == 1) {
            helper.start()
        }
    }

    fun stop(source: Any) {
        // Removing a source that was never added returns false and does nothing; release runs only
        // when this removal empties the set.
        if (listeners.remove(source) && listeners.isEmpty()) {
            helper.release()
        }
    }

    /**
     * Only switches accuracy on; a later server response in sendEvent can set it back to false.
     */
    fun enableHighAccuracy() {
        helper.setHighAccuracyEnabled(true)
    }

    inner class NavigationEventHelper(val context: Context) : NavigationEventListener(context) {

        val tag = "NavigationEventHelper"

        /**
         * With a single thread, state writes and request sends never run at the same time.
         * SupervisorJob keeps a failed job, such as one that throws while encoding, from
         * cancelling the scope, the flow collection started in init or later sends.
         */
        val scope = CoroutineScope(
            SupervisorJob() + ThreadPools.createThreadPool(1, "share-navigation").asCoroutineDispatcher() +
                NavigationEventExceptionHandler(this)
        )

        /**
         * Starts false; as a StateFlow it ignores a write of an equal value, so the collector
         * below sees only real changes, plus the current value once when collection begins.
         */
        val highAccuracyEnabled = MutableStateFlow(false)

        // Forwards high accuracy changes to the connected navigation service
        val highAccuracyFlow = highAccuracyEnabled.onEach {
            Logger.log(tag, "high accuracy changed: $it")
            service?.requestAccuracyUpdate(it)
        }

        /**
         * Must come after highAccuracyFlow is declared, because Kotlin runs property initializers
         * and init blocks in source order; the collection lasts as long as the scope.
         */
        init {
            highAccuracyFlow.launchIn(scope)
        }

        /**
         * The write is queued on the scope's thread instead of being made directly, the same
         * thread on which sendEvent writes the server's value, so whichever job runs last decides
         * the value.
         */
        fun setHighAccuracyEnabled(enabled: Boolean) {
            scope.launch {
                highAccuracyEnabled.value = enabled
            }
        }

        /**
         * The flow emits only on changes, so a service that connects after the last change would
         * never hear the current value; it is pushed here on connect.
         */
        override fun onServiceConnected(service: NavigationService?) {
            service?.requestAccuracyUpdate(highAccuracyEnabled.value)
        }

        override fun onNavigationDeviation(navigable: Navigable, event: NavigationDeviationEvent) {
            sendEvent(navigable, event)
        }

        override fun onNavigationProgress(navigable: Navigable, event: NavigationProgressEvent) {
            sendEvent(navigable, event)
        }

        override fun onNavigationReturn(navigable: Navigable, event: NavigationReturnEvent) {
            sendEvent(navigable, event)
        }

        override fun onNavigationStart(navigable: Navigable, event: NavigationStartEvent) {
            sendEvent(navigable, event)
        }

        override fun onNavigationStop(navigable: Navigable, event: NavigationStopEvent) {
            sendEvent(navigable, event)
        }

        /**
         * Logs on the caller's thread, then builds and sends the request in a job on the share
         * thread; a throw inside that job drops only this event.
         */
        fun sendEvent(navigable: Navigable, event: NavigationEvent) {
            Logger.log(tag, "send event - navigableId: ${navigable.getNavigationId()} event: $event")
            scope.launch {
                val request = NavigationEventRequest(
                    context.getUserRequestContext(),
                    R.string.api_path_navigation_event_request_path,
                    true,
                    NavigationEventResponse::class.java
                )
                // At most one payload is set below, chosen by the event type; an event of any
                // other type leaves the payload empty and the request is still sent.
                val eventRequest = MVNavigationEventRequest(navigable.getNavigationId())
                val isStartEvent = event is NavigationStartEvent
                eventRequest.navigationEvent = MVNavigationEvent().apply {
                    if (isStartEvent) {
                        setStartEvent(MVNavigationStartEvent().apply {
                            this.navigable = MVNavigable().apply {
                                // Only itinerary and check-in navigables can be described in a
                                // start event; any other kind throws, so no start event is sent
                                // for it.
                                when (navigable) {
                                    is ItineraryNavigable -> {
                                        val itinerary = ItineraryProtocol.encodeItinerary(navigable.itinerary)
                                            ?: throw ApplicationBugException("encodeItineraryNavigable itinerary encoding failed")
                                        setItineraryNavigable(MVItineraryNavigable(itinerary))
                                    }
                                    is Checkin -> setTransitLineNavigable(
                                        MVTransitLineNavigable(navigable.line.serverId.id).apply {
                                            // The stop id is optional: it is copied and flagged as
                                            // set only when the check-in has one.
                                            navigable.stopId?.let { stopId = it.id; setStopIdIsSet() }
                                        }
                                    )
                                    else -> throw IllegalStateException("Cannot encode $navigable to a MVNavigationStartEvent")
                                }
                            }

                            // Legs are numbered by their position in getLegs(), starting at 0;
                            // each path keeps its stop ids, start and end, plus its polyline
                            // encoded by LatLonE6 when it has one. The cast throws if the
                            // navigable is not an AbstractNavigable.
                            legs = (navigable as AbstractNavigable).getLegs().mapIndexed { legIndex, leg ->
                                MVNavigableLeg(
                                    legIndex,
                                    leg.paths.map { path ->
                                        MVNavigablePath(
                                            path.stopIds.map { it.id },
                                            path.start,
                                            path.end,
                                        ).apply { path.polyline?.let { encodedPolyline = LatLonE6.encode(it.getPoints()) } }
                                    },
                                )
                            }
                        })
                    } else if (event is NavigationStopEvent) {
                        // A when used as a value over an enum has no else branch, so a new
                        // NavigationStopReason constant will not compile until it is mapped here;
                        // the same holds for ArrivalState below.
                        val stopReason = when (event.reason) {
                            NavigationStopReason.ARRIVED_AT_DESTINATION -> MVNavigationStopReason.ARRIVED_AT_DESTINATION
                            NavigationStopReason.MANUAL_STOP -> MVNavigationStopReason.MANUAL_STOP
                            NavigationStopReason.EXPIRED -> MVNavigationStopReason.EXPIRED
                            NavigationStopReason.REPLACED -> MVNavigationStopReason.REPLACED
                            NavigationStopReason.RESOURCE_CONSTRAINT -> MVNavigationStopReason.RESOURCE_CONSTRAINT
                        }
                        setStopEvent(MVNavigationStopEvent(stopReason))
                    } else if (event is NavigationProgressEvent) {
                        val progressEvent = event
                        setProgressEvent(MVNavigationProgressEvent(
                            event.legIndex,
                            event.pathIndex,
                            when (event.arrivalState) {
                                ArrivalState.TRAVELLING -> MVArrivalState.TRAVELLING
                                ArrivalState.ARRIVING_SOON -> MVArrivalState.ARRIVING_SOON
                                ArrivalState.ARRIVAL_IMMINENT -> MVArrivalState.ARRIVAL_IMMINENT
                                ArrivalState.DISEMBARK -> MVArrivalState.DISEMBARK
                                ArrivalState.ARRIVED -> MVArrivalState.ARRIVED
                            },
                            event.traveledDistance,
                            event.remainingDistance,
                            event.currentStopIndex,
                            event.nextStopIndex,
                            event.remainingStops,
                            event.remainingTime,
                            event.timeToNextStop,
                            event.speed,
                            event.bearing,
                            event.accuracy,
                            event.distanceToNextStop,
                            navigable.getProgressLegIndex(progressEvent)
                        ).apply {
                            // -1 means no end time is known and leaves timeToEnd unset. Otherwise
                            // the value is read as an epoch time in milliseconds: an end 90,500 ms
                            // from now gives 90 seconds after truncation, and an end 1,500 ms in
                            // the past gives -1.
                            val endTime = navigable.getTimeToEvent(progressEvent, true)
                            if (endTime != -1L) {
                                timeToEnd = TimeUnit.MILLISECONDS.toSeconds(
                                    navigable.getTimeToEvent(progressEvent, true) - System.currentTimeMillis()
                                ).toInt()
                                setTimeToEndIsSet()
                            }
                        })
                    } else if (event is NavigationDeviationEvent) {
                        // Deviation events and deviation progress events are sent the same way,
                        // carrying only the leg index.
                        setDeviationEvent(MVNavigationDeviationEvent(event.legIndex))
                    } else if (event is NavigationDeviationProgressEvent) {
                        setDeviationEvent(MVNavigationDeviationEvent(event.legIndex))
                    } else if (event is NavigationReturnEvent) {
                        setReturnEvent(MVNavigationReturnEvent(event.legIndex))
                    }
                }
                // Taken from the request's context and used only for the event types below that
                // have no location field.
                val currentLocation = request.context.currentLocation
                // Start, stop and return events carry no location of their own
                eventRequest.userLocation = when {
                    isStartEvent -> currentLocation
                    event is NavigationProgressEvent -> event.location
                    event is NavigationStopEvent -> currentLocation
                    event is NavigationDeviationEvent -> event.location
                    event is NavigationDeviationProgressEvent -> event.location
                    event is NavigationReturnEvent -> currentLocation
                    else -> null
                }?.let { ProtocolConverters.toProtocolLocation(it) }
                request.body = eventRequest
                // If this throws, the job ends here and the high accuracy flag keeps its earlier
                // value.
                val response = request.execute()
                // The server's answer replaces any earlier setting, including one made by
                // enableHighAccuracy; when it differs from the current value, the flow above
                // forwards it to the service.
                highAccuracyEnabled.value = response.highAccuracy
            }
        }
    }

    companion object {
        /**
         * The holder builds the manager by passing its Context argument to create.
         */
        val FACTORY = object : InitOnceHolder<Context, NavigationSharingManager>() {
            override fun create(arg: Context) = NavigationSharingManager(arg)
        }
    }
}
