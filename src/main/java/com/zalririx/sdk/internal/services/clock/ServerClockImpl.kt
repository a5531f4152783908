/*
 * Keeps a server-anchored clock. reset() fetches app settings, and the server time in the reply is
 * stored together with the local elapsedRealtime() reading taken at that moment. Later readings
 * add the elapsed difference to that server instant. Until a first fetch succeeds, readings fall
 * back to device wall time and are tagged as such. All shared state is guarded by one lock.
 */
package com.zalririx.sdk.internal.services.clock

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.TimeSourceType as ServerClockTimeSource

internal open class ServerClockImpl(private val infoHttpAdapter: AppSettingsAdapter) : SyncService {
    private val lock = Object()

    private var serverTime: Instant? = null

    private var elapsedAtSync: Duration? = null

    /**
     * This flag is true while a fetch is in flight, so repeated reset() calls start at most one
     * request. Either callback clears it.
     */
    private var synced = false

    /**
     * Set only on the first successful fetch, as Duration.between(device now, server instant).
     * Later fetches leave it unchanged.
     */
    private var offset: Duration? = null

    override fun getTimeout(): Duration {
        return offset ?: Duration.zero()
    }

    override fun reset() {
        synchronized(lock) {
            if (!synced) {
                synced = true
                infoHttpAdapter.fetchAppSettings(object : HttpCallback<InfoRest>() {
                    override fun onFailure(errorResponse: ErrorResponseInternal) {
                        synchronized(lock) {
                            synced = false
                        }
                    }

                    override fun onSuccess(info: InfoRest) {
                        synchronized(lock) {
                            synced = false
                            // Java monitors are reentrant, so setServerTime taking the same lock
                            // again does not deadlock.
                            setServerTime(info.time)
                        }
                    }
                })
            }
        }
    }

    open fun elapsedRealtime(): Duration {
        return Duration.elapsedRealtime()
    }

    private fun setServerTime(instant: Instant) {
        synchronized(lock) {
            serverTime = instant
            elapsedAtSync = elapsedRealtime()
            if (offset == null) {
                offset = Duration.between(Instant.now(), instant)
            }
        }
    }

    override fun isRunning(): Boolean {
        synchronized(lock) { return elapsedAtSync != null && serverTime != null }
    }

    override fun getTimer(): ServerClockTime {
        return createTimer(elapsedRealtime())
    }

    override fun createTimer(elapsedRealtimeMs: Duration): ServerClockTime {
        synchronized(lock) {
            if (isRunning()) {
                // Example: if the time was stored at elapsed 10 000 ms and is asked for at 15 000
                // ms, the result is the server instant plus 5 000 ms.
                val elapsed = elapsedRealtimeMs.subtract(elapsedAtSync!!)
                return ServerClockTime(ServerClockTimeSource.SERVER_CLOCK, serverTime!!.add(elapsed))
            } else {
                return ServerClockTime(
                    ServerClockTimeSource.DEVICE_TIME,
                    Instant.ofEpochMilli(System.currentTimeMillis())
                )

            }
        }
    }

    override fun isExpired(timeToCompare: Instant): Boolean {
        val t = getTimer()
        // Only server-sourced time can be judged, and device time always counts as expired.
        // Otherwise a time is expired when the gap in either direction exceeds
        // SyncService.DEFAULTS.timeout.
        when (t.source) {
            ServerClockTimeSource.SERVER_CLOCK ->
                return timeToCompare.durationTo(t.time)
                    .abs() > SyncService.DEFAULTS.timeout
            else ->
                return true
        }
    }

    companion object {

        private val TAG = "f"
    }
}
