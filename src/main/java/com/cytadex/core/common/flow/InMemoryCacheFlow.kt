package com.cytadex.core.common.flow

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import log.Logger2

/**
 * 1. Shares the upstream flow, so the upstream flow will be active only when there are active subscribers
 * (I.e. if no subscriber happens for a while, the upstream flow will shut down).
 * 2. Keeps the last upstream emission in-memory, so following subscribers will get this last emission immediately.
 * (I.e. If upstream flow shuts down for a while, new subscribers will get the last emission without waiting for any call in-between).
 */
class InMemoryCacheFlow<T>(
    /**
     * The factory's unique suffix tells instances apart in the log.
     */
    internal val tag: String,
    private val upstream: Flow<T>,
    private val scope: CoroutineScope,
    initialValue: NoValue<T>,
    private val started: SharingStarted,
) : Flow<T> {

    /**
     * Starts at the no-value marker with version 0, so the first real emission or error always has
     * a higher version.
     */
    private val noValue = initialValue

    internal val state: MutableStateFlow<Versioned<T>> = MutableStateFlow(noValue)

    internal val version = AtomicInteger(0)

    private val mutex = Mutex()

    private var job: Job? = null

    override suspend fun collect(collector: FlowCollector<T>) {
        collectSafely(collector)
    }

    private suspend fun collectSafely(collector: FlowCollector<T>) {
        // Snapshot taken before subscribing: an error with this version or lower is stale and
        // skipped, while newer errors are rethrown.
        val startMemCache = state.value
        state
            .onStart { ensureActiveJob() }
            // Drops the missing-value marker and errors that were already cached when collection started.
            .filterNot { latest ->
                when (latest) {
                    is VersionedValue<*> -> false
                    is ErrorState<*> -> latest.version <= startMemCache.version
                    is EmptyVersioned -> false
                    is NoValue -> true
                }
            }
            .map { latest ->
                @Suppress("UNCHECKED_CAST")
                when (latest) {
                    is VersionedValue<*> -> latest.value
                    is ErrorState<*> -> throw latest.exception
                    is EmptyVersioned -> null
                    is NoValue -> error("NoValue should be filtered before this step.")
                } as T
            }
            .collect(collector)
    }

    private suspend fun ensureActiveJob() {
        mutex.withLock {
            // The mutex makes concurrent first collectors launch a single sharing job.
            Logger2.debug(tag, "ensureActiveJob: subscriptionCount=${state.subscriptionCount.value}, isActive=${job?.isActive ?: false}")
            if (job?.isActive != true) {
                job = launchSharing()
            }
        }
    }

    private fun launchSharing(): Job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        started.command(state.subscriptionCount)
            .distinctUntilChanged()
            .collectLatest { command ->
                Logger2.debug(tag, "onCommand: $command")
                when (command) {
                    SharingCommand.START -> {
                        val failure = collectUpstream(this@launch)
                        if (failure != null) {
                            // Cancelling the sharing job lets the next collector start a fresh
                            // one, since ensureActiveJob relaunches when the job is not active.
                            this@launch.cancel(CancellationException("Upstream failure", failure))
                        }
                    }
                    SharingCommand.STOP -> Unit
                    // Clearing to the marker means later collectors wait for new upstream data
                    // instead of replaying old values.
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> state.value = noValue
                }
            }
    }

    /** Collects the upstream into the cache and returns the failure that ended it, if any. */
    private suspend fun collectUpstream(sharing: CoroutineScope): Throwable? {
        return try {
            upstream.collect(VersionedEmitter(this))
            null
        } catch (e: CancellationException) {
            // Cancellation is rethrown so stopping or restarting collection is never cached as an
            // error.
            throw e
        } catch (e: Throwable) {
            Logger2.debug(tag, e, "onUpstreamFailure")
            // The sharing job is cancelled before the error is published, so a collector that
            // sees the error and collects again (a retry) finds no active job and starts a fresh one.
            sharing.cancel(CancellationException("Upstream failure", e))
            // The error is published with a fresh version so current collectors, whose snapshot is
            // older, receive it.
            state.value = ErrorState(version.incrementAndGet(), e)
            e
        }
    }
}
