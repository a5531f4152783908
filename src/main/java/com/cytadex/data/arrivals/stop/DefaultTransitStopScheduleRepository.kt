package com.cytadex.data.arrivals.stop

import androidx.collection.ArrayMap
import app.arrivals.convert.ArrivalsRequestConfiguration
import com.cytadex.core.model.metro.MetroEntityId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.seconds
import log.Logger2
import remote.TransitStopScheduleRemoteDataSource

/**
 * Provides a per stop [StateFlow] that holds stop schedule data. Duplicate subscription to
 * a stop is eliminated by an underlying cache that is kept while subscribed.
 *
 * @property scope Scope in which the shared stop schedule flows are kept.
 */
class DefaultTransitStopScheduleRepository(
    private val scope: CoroutineScope,
    remoteDataSource: TransitStopScheduleRemoteDataSource,
) :
    TransitStopScheduleRepository {
        /**
         * The [ArrayMap]s below are not synchronized, nor do they ensure operations on the
         * maps are atomic.
         *
         * Even using a thread-safe collection does not ensure that sequences of operations, such as
         * obtaining a flow from a map and putting a new one in if it is not present, are
         * performed atomically.
         */
        private val lock = Any()
        private val activeStreams = ArrayMap<TransitStopScheduleRequest, Any>()
        private val activeSchedules = ArrayMap<TransitStopScheduleRequest, Any>()
        private val schedules = ArrayMap<
            TransitStopScheduleRequest,
            StateFlow<TransitStopSchedule?>
        >()

        private val sharedFlows = ArrayMap<
            TransitStopScheduleRequest,
            MutableStateFlow<TransitStopSchedule?>
        >()

        private val passiveFlows = ArrayMap<TransitStopScheduleRequest, StateFlow<TransitStopSchedule?>>()

        override fun getPassiveTransitStopScheduleStream(
            conf: ArrivalsRequestConfiguration,
            stopId: MetroEntityId,
        ): StateFlow<TransitStopSchedule?> = synchronized(lock) {
            val request = TransitStopScheduleRequest(conf, stopId)

            // Reads the last value cached in schedules for this request, so a new passive flow
            // starts from it instead of null when one exists.
            val initialValue = schedules[request]?.value

            // The check for an existing flow and the insert of a new one both run under the lock,
            // so concurrent callers for the same request get one shared flow.
            return@synchronized passiveFlows.getOrPut(request) {
                // Reuses an existing MutableStateFlow for the request. Only a new one is seeded
                // with initialValue.
                val sharedFlow = sharedFlows.getOrPut(request) { MutableStateFlow(initialValue) }
                sharedFlow
                    .onCompletion {
                        // Takes the same lock as the callers because this runs on a coroutine of
                        // scope, outside the synchronized block.
                        synchronized(lock) {
                            Logger2.debug(
                                tag = "DefaultTransitStopScheduleRepository",
                                fmt = "onPassiveRequestCompletion: request=$request",
                            )
                            passiveFlows.remove(request)
                            sharedFlows.remove(request)
                        }
                    }
                    .stateIn(
                        scope = scope,
                        started = SharingStarted.WhileSubscribed(5_000),
                        initialValue = initialValue,
                    )
            }
        }

        private companion object {
            val RETAIN_TRANSIT_STOP_SCHEDULES_DURATION = 20.seconds
        }
    }
