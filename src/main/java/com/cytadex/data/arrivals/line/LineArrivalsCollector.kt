/*
 * Turns each server arrivals response into per-line schedules and pushes them into the
 * repository's matching flows. Per response it takes one timestamp and stop id, splits congestion
 * into a stop-wide entry and per-platform entries, and maps every line arrival with
 * LineArrivalsMapper. elapsedTimeRef carries the shortest polling period across emissions.
 */
package com.cytadex.data.arrivals.line

import android.os.SystemClock
import com.cytadex.core.model.metro.MetroEntityId
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse
import com.telmezo.cytadex.protocol.linearrivals.MVStopCongestionStatus
import app.arrivals.convert.ArrivalsRequestConfiguration
import app.arrivals.convert.LineArrivalsMapper
import app.arrivals.convert.toCongestionStatus
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import arrivals.congestion.ArrivalStopInformation

class LineArrivalsCollector<T>(
    val elapsedTimeRef: Ref.ObjectRef<Duration>,
    val config: ArrivalsRequestConfiguration,
    val repository: DefaultTransitWelviRioRepository
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other value type throws ClassCastException here; after this the smart cast treats
        // value as MVArrivalsResponse.
        value as MVArrivalsResponse

        var shortestPollingPeriod = elapsedTimeRef.element

        Logger.debug("DefaultTransitWelviRioRepository", "received line arrivals response: $value")

        // Taken once, so every schedule from this response carries the same sample time.
        val sampleTimeNanos = SystemClock.elapsedRealtimeNanos()

        val stopId = MetroEntityId(value.metroId.toString(), value.stopId.toString())

        val stopRealTimeInfo = when {
            value.isSetStopRealTimeInfo -> {
                // The first status without a platform name counts as stop-wide; if there is none,
                // this is null.
                val globalCongestionStatus = value.stopRealTimeInfo.congestionStatus
                    .find { status ->
                        status.platformName == null
                    }
                    ?.let(MVStopCongestionStatus::toCongestionStatus)

                // The LinkedHashMap keeps server order; if two statuses share a platform name, the
                // later one wins.
                val platformCongestionStatuses = value.stopRealTimeInfo.congestionStatus
                    .asSequence()
                    .filter { status ->
                        status.platformName != null
                    }
                    .map(MVStopCongestionStatus::toCongestionStatus)
                    .associateByTo(LinkedHashMap()) { status ->
                        status.platformName!!
                    }

                ArrivalStopInformation(
                    globalCongestionStatus,
                    platformCongestionStatuses
                )
            }

            else -> {
                null
            }
        }

        val arrivalsMapper = LineArrivalsMapper(
            sampleTimeNanos,
            stopId,
            stopRealTimeInfo
        )

        value.lineArrivals.asSequence().map(arrivalsMapper).forEach { welviRio ->
            val request = TransitWelviRioRequest(conf = config, id = welviRio.id)
            // Only the map lookup holds the lock; if no flow is registered for the request, the
            // safe call drops the schedule.
            synchronized(repository.lock) {
                repository.sharedFlows[request]
            }?.value = welviRio
        }

        if (value.isSetNextPollingIntervalSecs) {
            // Example: with 30s stored, a 10s hint stores 10s, while a 60s hint leaves 30s.
            shortestPollingPeriod = shortestPollingPeriod.coerceAtMost(
                value.nextPollingIntervalSecs.toInt().seconds
            )
        }

        elapsedTimeRef.element = shortestPollingPeriod
    }

}
