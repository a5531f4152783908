/*
 * Creates partial wake locks through a factory, stores acquired ones by tag and releases them by
 * tag, with every map access synchronized on the object.
 */
package com.zalririx.sdk.internal.services.wakelock

import android.content.Context
import android.os.PowerManager

internal object WakeLockManager {
    private val wakeLocks = mutableMapOf<String, PowerManager.WakeLock>()
    private var lockFactory: (String, Context) -> PowerManager.WakeLock? = { tag, context ->
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)
    }

    /**
     * Neither stores nor acquires the lock, so release(tag) never reaches it.
     */
    fun createWakeLock(context: Context, tag: String): PowerManager.WakeLock? {
        return lockFactory(tag, context)
    }

    fun acquire(tag: String, context: Context): Unit? =
        synchronized(this) {
            lockFactory(tag, context)?.let { wakeLock ->
                wakeLocks[tag] = wakeLock
                // The timeout is 15 000 ms, so the lock lapses after 15 seconds even if release is
                // never called.
                wakeLock.acquire(15 * 1_000L)
            }
        }

    fun release(tag: String): Unit? = synchronized(this) { wakeLocks.remove(tag)?.release() }
}
