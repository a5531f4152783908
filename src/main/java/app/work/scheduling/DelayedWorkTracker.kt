/*
 * Keeps one SwitchRunnable per v_2 token, hands it to scheduler with a 90-minute delay, and on
 * cancel removes it and passes it to scheduler.a; the map is touched only under lock, while the
 * scheduler calls happen outside it.
 */
package app.work.scheduling

import androidx.work.impl.j0_2
import androidx.work.impl.v_2

import support.SwitchRunnable

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class DelayedWorkTracker(val scheduler: androidx.work.impl.b_2, val launcher: j0_2) {
    val delayMillis = TimeUnit.MINUTES.toMillis(90L)

    val lock = Any()
    val runnables = LinkedHashMap<v_2, Runnable>()

    fun scheduleExecution(tokenId: v_2) {
        val taskRunnable = SwitchRunnable(3, this, tokenId)
        synchronized(lock) {
            runnables[tokenId] = taskRunnable
        }
        scheduler.b(taskRunnable, delayMillis)
    }

    fun cancelExecution(tokenId: v_2) {
        synchronized(lock) {
            runnables.remove(tokenId)
        }?.let {
            scheduler.a(it)
        }
    }
}
