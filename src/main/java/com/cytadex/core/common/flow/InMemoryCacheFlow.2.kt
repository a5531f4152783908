package com.cytadex.core.common.flow

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

/**
 * 1. Shares the upstream flow, so the upstream flow will be active only when there are active subscribers
 * (I.e. if no subscriber happens for a while, the upstream flow will shut down).
 * 2. Keeps the last upstream emission in-memory, so following subscribers will get this last emission immediately.
 * (I.e. If upstream flow shuts down for a while, new subscribers will get the last emission without waiting for any call in-between).
 */
class InMemoryCacheFlow<T>(
    private val tag: String,
    private val upstream: Flow<T>,
    private val scope: CoroutineScope,
    private val initialValue: NoValue<T>,
    private val started: SharingStarted,
) : AbstractFlow<T>() {
    /**
     * Every new state gets a higher version, so a subscriber can tell which states arrived after
     * it subscribed.
     */
    private val counter: AtomicInteger = AtomicInteger()
    /**
     * Starts at the no-value marker with version 0, so the first real emission or error always has
     * a higher version.
     */
    private val state: MutableStateFlow<Versioned<T>> = MutableStateFlow(initialValue)
    private val mutex = Mutex()

    private var sharingJob: Job? = null

    /**
     * The mutex keeps two concurrent subscribers from both seeing no active job and each launching
     * its own sharing job.
     */
    private suspend fun ensureActiveJob() {
        mutex.withLock {
            val subscriptionCount = state.subscriptionCount.value
            val isActive = sharingJob?.isActive ?: false
            Logger.debug(tag, "ensureActiveJob: subscriptionCount=$subscriptionCount, isActive=$isActive")
            if (!isActive) {
                sharingJob = launchSharing()
            }
        }
    }

    // Starts and stops collecting the upstream according to the sharing strategy
    private fun launchSharing(): Job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        // The strategy is driven by the state's own subscriber count. collectLatest cancels an
        // upstream collection as soon as a newer command arrives.
        started.command(state.subscriptionCount)
            .distinctUntilChanged()
            .collectLatest { command ->
                when (command) {
                    SharingCommand.START -> collectUpstream()
                    SharingCommand.STOP -> Unit
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // Drops the cached value, so later subscribers wait for fresh upstream
                        // data instead of getting stale data.
                        state.value = initialValue
                    }
                }
            }
    }

    /**
     * Upstream completion or failure ends this collection only. The sharing job keeps listening
     * for commands, so a later START collects again.
     */
    private suspend fun collectUpstream(): Throwable? = try {
        upstream.collect { value -> state.value = VersionedValue(counter.incrementAndGet(), value) }
        null
    } catch (e: Throwable) {
        Logger.debug(tag, e, "onUpstreamFailure")
        // Cancellation must propagate, or a STOP command could never interrupt the upstream
        // collection.
        if (e is CancellationException) throw e
        // An error is stored as a versioned state so that current subscribers receive it once.
        state.value = ErrorState(version = counter.incrementAndGet(), throwable = e)
        e
    }

    override suspend fun collectSafely(collector: FlowCollector<T>) {
        // Captured before subscribing, so an error already cached from an earlier failure is not
        // rethrown to a late subscriber.
        val currentValue = state.value
        state
            .onStart { ensureActiveJob() }
            .onEach { versioned ->
                // Only failures newer than the state seen at subscription time are rethrown
                if (versioned is ErrorState<*> && versioned.version > currentValue.version) throw versioned.throwable
            }
            .map { versioned -> (versioned as? VersionedValue<T>)?.value }
            .filterNotNull()
            .collect(collector)
    }
}
