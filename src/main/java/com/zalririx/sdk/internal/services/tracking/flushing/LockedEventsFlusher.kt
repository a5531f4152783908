/*
 * Serialises flushing of one tracker's stored events behind a lock and drives a LateEventFlusher
 * batch by batch until it stops asking for more. flushWithForce takes the lock without waiting, so
 * a concurrent caller gets ALREADY_IN_USE instead of blocking. Under the lock it reads a bound
 * from the DAO and calls flushLate, or flushLateRemaining when forced, with that same bound while
 * the result is SUCCESS_MORE. It then maps the last LateFlushResult onto a CloseResult.
 */
package com.zalririx.sdk.internal.services.tracking.flushing

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao
import com.zalririx.sdk.internal.services.tracking.flushing.LateEventFlusher.LateFlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.ALREADY_IN_USE
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.ERROR
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.ERROR_TRACKER_CLOSED
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.SUCCESS
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.SUCCESS_CHECKOUT_SENT
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.SUCCESS_CLOSE_SENT
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class LockedEventsFlusher(
    lockFactory: LockFactory,
    private val eventsSqliteAdapter: TrackingEventDao,
    private val flusher: LateEventFlusher
) : TrackerFlusher {

    companion object

    /**
     * Each call returns a fresh ReentrantLock, so every LockedEventsFlusher instance has its own
     * lock and two instances do not exclude each other.
     */
    object LockFactory {
        fun createLock(): Lock = ReentrantLock()
    }

    private val lock = lockFactory.createLock()

    override fun flush(trackerId: TrackerId): CloseResult = flushWithForce(trackerId, false)

    override fun flushWithForce(trackerId: TrackerId, force: Boolean): CloseResult {
        // tryLock returns at once; the lock is reentrant, so a nested call on the same thread also
        // gets in.
        return if (lock.tryLock()) {
            try {
                // This value is passed unchanged to every delegate call in the loop below as the
                // bound each batch is compared against.
                val lastPersistenceId = eventsSqliteAdapter.countEvents(trackerId)
                // -1 means there is nothing to flush
                if (lastPersistenceId != -1L) {
                    var result: LateFlushResult
                    // The loop ends only when the delegate returns something other than
                    // SUCCESS_MORE, so an error in any round stops it and is what gets returned.
                    do {
                        result = if (force) {
                            flusher.flushLateRemaining(trackerId, lastPersistenceId)
                        } else {
                            flusher.flushLate(trackerId, lastPersistenceId)
                        }
                    } while (result == LateFlushResult.SUCCESS_MORE)
                    return result.toFlushOutcome()
                }
                // Reached only when the DAO returned -1, so an empty store counts as a successful
                // flush.
                SUCCESS
            } finally {
                // Runs on both return paths and when the DAO or delegate throws; such exceptions
                // still reach the caller, but the lock is released first.
                lock.unlock()
            }
        } else {
            ALREADY_IN_USE
        }
    }

    private fun LateFlushResult.toFlushOutcome(): CloseResult =
        when(this) {
            LateFlushResult.SUCCESS_DONE -> SUCCESS
            LateFlushResult.SUCCESS_CLOSE_SENT -> SUCCESS_CLOSE_SENT
            // The loop never exits with SUCCESS_MORE; this branch keeps the when exhaustive.
            LateFlushResult.SUCCESS_MORE -> SUCCESS
            LateFlushResult.ERROR_TRACKER_CLOSED -> ERROR_TRACKER_CLOSED
            LateFlushResult.ERROR -> ERROR
            LateFlushResult.SUCCESS_CHECKOUT_SENT -> SUCCESS_CHECKOUT_SENT
        }

}
