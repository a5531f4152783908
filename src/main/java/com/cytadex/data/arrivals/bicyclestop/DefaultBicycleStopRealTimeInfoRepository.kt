/*
 * Keeps one state flow per observed bicycle stop and a single polling coroutine that fetches all
 * observed stops in one request. When a caller's shared stream starts collecting upstream, its
 * onSubscription hook adds the stop to the poller's set and restarts the poller. When sharing
 * stops, its onCompletion hook drops the stop and cancels the poller once the set is empty. Each
 * poll hands the remote results to RealTimeInfoCollector, which writes them into the matching
 * state flow. All map and poller changes happen under lock, which the collector also takes.
 */
package com.cytadex.data.arrivals.bicyclestop

import androidx.collection.ArrayMap
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.bicyclestop.remote.DefaultBicycleStopRealTimeInfoRemoteDataSource as BicycleStopRealTimeInfoDataSource
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import logging.Logger

internal class DefaultBicycleStopRealTimeInfoRepository(
    private val scope: CoroutineScope,
    private val remoteDataSource: BicycleStopRealTimeInfoDataSource,
) : BicycleStopRealTimeInfoRepository {

    /**
     * Guards both maps and every poller swap, and is shared with RealTimeInfoCollector.
     */
    internal val lock = Any()
    /**
     * Writable per-stop values; the collector looks stops up here and skips ids that are absent.
     */
    internal val stopInfoFlows = ArrayMap<MetroEntityId, MutableStateFlow<BicycleStopRealTimeInfo?>>()
    /**
     * Cached shared streams, so repeated calls for one stop get the same stream until its sharing
     * completes.
     */
    private val stopInfoStreams = ArrayMap<MetroEntityId, SharedFlow<BicycleStopRealTimeInfo?>>()
    private val poller = AtomicReference<Poller>()

    override fun getBicycleStopRealTimeInfoStream(stopId: MetroEntityId): SharedFlow<BicycleStopRealTimeInfo?> =
        synchronized(lock) {
            stopInfoStreams.getOrPut(stopId) {
                stopInfoFlows.getOrPut(stopId) {
                    MutableStateFlow(null)
                }
                .onSubscription {
                    synchronized(lock) {
                        val currentPoller = poller.get()
                        val pollerStopIds = currentPoller?.stopIds
                        Logger.d(TAG, "onRequestSubscription: stopId=$stopId, pollerStopIds=$pollerStopIds")
                        when {
                            // First observed stop: start a poller over a fresh set holding only
                            // this stop.
                            currentPoller == null -> poller.set(startPolling(CopyOnWriteArraySet<MetroEntityId>().apply { this.add(stopId) }))
                            // Restart the poller so that it also covers the new stop
                            stopId !in currentPoller.stopIds -> {
                                currentPoller.job.cancel()
                                // The set is grown in place and a new job is launched, which polls
                                // at once, so the new stop is fetched without waiting out the
                                // interval.
                                poller.set(startPolling(currentPoller.stopIds.apply { this.add(stopId) }))
                            }
                        }
                    }
                }
                .onCompletion {
                    synchronized(lock) {
                        val currentPoller = poller.get()
                        val pollerStopIds = currentPoller?.stopIds
                        Logger.d(TAG, "onRequestCompletion: stopId=$stopId, pollerStopIds=$pollerStopIds")
                        if (currentPoller != null && stopId in currentPoller.stopIds) {
                            currentPoller.stopIds.remove(stopId)
                            // Stop polling once no stop is left to observe
                            if (currentPoller.stopIds.isEmpty()) {
                                currentPoller.job.cancel()
                                poller.set(null)
                            }
                        }
                        // Dropping both cached entries makes the next call build a fresh flow that
                        // starts from null.
                        stopInfoStreams.remove(stopId)
                        stopInfoFlows.remove(stopId)
                    }
                }
                .shareIn(scope, SharingStarted.WhileSubscribed(5000), 1)
            }
        }

    private fun startPolling(stopIds: CopyOnWriteArraySet<MetroEntityId>): Poller {
        Logger.d(TAG, "startPolling: stopIds=$stopIds")
        val job = scope.launch {
            while (true) {
                try {
                    pollOnce(stopIds)
                } catch (e: Throwable) {
                    Logger.w(TAG, e, "failed to poll bicycle stop real time info")
                }
                delay(pollInterval)
            }
        }
        return Poller(job, stopIds)
    }

    private suspend fun pollOnce(stopIds: MutableSet<MetroEntityId>) {
        Logger.d(TAG, "pollOnce: stopIds=$stopIds")
        remoteDataSource.getBicycleStopRealTimeInfo(stopIds).collect(RealTimeInfoCollector(this))
    }

    companion object {
        internal const val TAG = "DefaultBicycleStopRealTimeInfoRepository"
        private val pollInterval = 20.seconds
    }
}
