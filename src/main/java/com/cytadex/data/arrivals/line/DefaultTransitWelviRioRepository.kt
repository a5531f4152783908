/*
 * Serves line arrival schedules as shared StateFlows fed by one background polling loop per
 * request configuration. observeSchedule caches one stream per configuration-and-id request.
 * Subscribing to a stream adds its id to that configuration's poller, and the stream's completion
 * takes the id out, cancelling the poller once no ids remain. Each poller loops over pollOnce,
 * which collects the remote data source into a collector that is given this repository, then waits
 * for the interval that poll returned. In this class, pollers, sharedFlows and streams are changed
 * only while holding lock.
 */
package com.cytadex.data.arrivals.line

import androidx.collection.ArrayMap
import app.arrivals.convert.ArrivalsRequestConfiguration
import com.cytadex.data.arrivals.line.remote.DefaultTransitWelviRioRemoteDataSource as ArrivalsRemoteDataSource
import com.cytadex.data.arrivals.stop.TransitStopScheduleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import java.util.concurrent.CopyOnWriteArraySet

class DefaultTransitWelviRioRepository(
    private val scope: CoroutineScope,
    private val remoteDataSource: ArrivalsRemoteDataSource,
    private val stopScheduleRepository: TransitStopScheduleRepository,
) : TransitWelviRioSource {

    internal val lock = Any()

    /**
     * One poller per configuration, so a single remote call covers every subscribed id of that
     * configuration; its id set grows and shrinks as requests subscribe and complete.
     */
    private val pollers = ArrayMap<ArrivalsRequestConfiguration, Poller>()
    /**
     * Writable slot per request that the stream reads from; onCompletion removes it and the next
     * subscription puts it back.
     */
    internal val sharedFlows = ArrayMap<TransitWelviRioRequest, MutableStateFlow<TransitWelviRio?>>()
    /**
     * Equal requests get the same StateFlow back until its upstream completes and the entry is
     * dropped.
     */
    private val streams = ArrayMap<TransitWelviRioRequest, StateFlow<TransitWelviRio?>>()
    private val latestStates = ArrayMap<TransitWelviRioRequest, MutableStateFlow<TransitWelviRio?>>()

    override fun observeSchedule(
        conf: ArrivalsRequestConfiguration,
        id: TransitWelviRioId
    ): StateFlow<TransitWelviRio?> {
        return synchronized(lock) {
            val request = TransitWelviRioRequest(conf, id)
            val stopSchedule = stopScheduleRepository.getPassiveTransitStopScheduleStream(conf, id.stopId)
            // The cached stream uses stateIn with WhileSubscribed(5 s) and initial value null, so
            // its upstream and the poller membership stay alive for 5 seconds after the last
            // collector leaves.
            streams.getOrPut(request) {
                // The request's slot is keyed by request, so pollOnce reaches it by rebuilding
                // TransitWelviRioRequest(conf, schedule.id); a schedule for an id without a
                // slot is dropped.
                val sharedFlow = sharedFlows.getOrPut(request) { MutableStateFlow(null) }
                sharedFlow.onSubscription {
                    // Make sure a poller for this configuration includes the requested id
                    synchronized(lock) {
                        // Put back because onCompletion removes the slot; when a stopped stream is
                        // collected again, polls must find the slot again.
                        sharedFlows[request] = sharedFlow
                        val poller = pollers[request.conf]
                        Logger.debug(
                            TAG,
                            "onRequestSubscription: id=$id, conf=${request.conf}, pollerIds=${poller?.ids}"
                        )
                        // Example: id1 subscribes under conf A and a poller for {id1} starts; id2
                        // then subscribes, and the poller restarts for {id1, id2}.
                        if (poller == null) {
                            val ids = CopyOnWriteArraySet<TransitWelviRioId>()
                            ids.add(id)
                            pollers[request.conf] = startPolling(request.conf, ids)
                        } else if (!poller.ids.contains(id)) {
                            // Restarting, rather than only adding the id, gets the new id polled
                            // at once instead of after the current delay of up to 20 seconds; the
                            // same set object is carried over.
                            poller.job.cancel()
                            val ids = poller.ids
                            ids.add(id)
                            pollers[request.conf] = startPolling(request.conf, ids)
                        }
                    }
                }.onCompletion {
                    synchronized(lock) {
                        val poller = pollers[request.conf]
                        Logger.debug(
                            TAG,
                            "onRequestCompletion: id=$id, conf=${request.conf}, pollerIds=${poller?.ids}"
                        )
                        // No restart is needed on removal, because the running loop passes this
                        // same live set to its next poll.
                        if (poller != null && poller.ids.contains(id)) {
                            poller.ids.remove(id)
                            if (poller.ids.isEmpty()) {
                                poller.job.cancel()
                                pollers.remove(request.conf)
                            }
                        }
                        // Dropping the cache entry makes the next observeSchedule call build a
                        // fresh stream.
                        streams.remove(request)
                        sharedFlows.remove(request)
                    }
                }.combine(stopSchedule) { schedule, stopSchedule ->
                    // TODO: compare schedule with stopSchedule and decide what to do
                    schedule
                }.onEach { schedule ->
                    latestStates[request]?.value = schedule
                }.stateIn(scope, SharingStarted.WhileSubscribed(serverPollingIntervalMs), null)
            }
        }
    }

    /**
     * Returns the shortest interval that the responses ask for, at most the default of 20
     * seconds, which is also used when none arrive.
     */
    suspend fun pollOnce(conf: ArrivalsRequestConfiguration, ids: Set<TransitWelviRioId>): Duration {
        Logger.debug(TAG, "pollOnce: conf=$conf, ids=$ids")
        // Mutable holder handed to the collector so it can set the interval while collecting; if
        // the collector never sets it, the default is returned.
        val nextPollingInterval = Ref.ObjectRef<Duration>()
        nextPollingInterval.element = defaultPollingInterval
        remoteDataSource.getTransitWelviRio(conf, ids).collect(LineArrivalsCollector(nextPollingInterval, conf, this))
        return nextPollingInterval.element
    }

    fun startPolling(conf: ArrivalsRequestConfiguration, ids: CopyOnWriteArraySet<TransitWelviRioId>): Poller {
        Logger.debug(TAG, "startPolling: conf=$conf, ids=$ids")
        val job = scope.launch {
            while (true) {
                var nextPollingInterval: Duration
                try {
                    // Any throwable, including a cancellation raised during the poll, is logged
                    // and replaced by the default interval; a cancelled job still leaves the loop,
                    // because delay then throws.
                    nextPollingInterval = pollOnce(conf, ids)
                } catch (e: Throwable) {
                    Logger.warn(TAG, e, "failed to poll line schedules")
                    nextPollingInterval = defaultPollingInterval
                }
                Logger.debug(TAG, "nextPollingInterval: $nextPollingInterval")
                delay(nextPollingInterval)
            }
        }
        return Poller(
            job = job,
            conf = conf,
            ids = ids,
        )
    }

    private companion object {
        private const val TAG = "DefaultTransitWelviRioRepository"

        /**
         * Not a polling interval: it is the stop timeout that stateIn uses in observeSchedule.
         */
        private val serverPollingIntervalMs = 5.seconds.inWholeMilliseconds

        /**
         * Used when a poll fails and as the starting value of each pollOnce.
         */
        private val defaultPollingInterval = 20.seconds
    }
}
