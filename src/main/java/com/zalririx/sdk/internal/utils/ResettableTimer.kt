/*
 * A one-shot timer that calls Callback.onExpired when an AlarmManager alarm fires. At
 * construction, each instance registers a non-exported receiver for its own action string, and its
 * alarms broadcast that action through a PendingIntent. Callers must set a positive interval
 * before calling reschedule. reschedule cancels any pending alarm and sets a new one that many
 * milliseconds from now. release cancels the alarm and unregisters the receiver.
 */
package com.zalririx.sdk.internal.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import java.util.Calendar
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

internal class ResettableTimer(
    private val context: Context,
    private val name: String,
    private val callback: Callback
) {
    /**
     * -1 means unset. scheduleAlarm rejects any value of 0 or less.
     */
    private var intervalMillis: Long = -1
    private var alarmManager: AlarmManager? = null
    /**
     * The random suffix gives each instance its own action. That keeps one timer's broadcast away
     * from another timer's receiver and stops their PendingIntents from matching.
     */
    private val action =
        "com.zalririx.broadcast.RESETTABLE_TIMER" + Random().nextLong()

    private var receiver: BroadcastReceiver? = TimerBroadcastReceiver()
    /**
     * Ensures release unregisters the receiver at most once.
     */
    private val started = AtomicBoolean(false)
    private var pendingIntent: PendingIntent? = null

    init {
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(action),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        started.set(true)
    }

    fun setIntervalMillis(
        millis: Long
    ) {
        intervalMillis = millis
    }

    @Throws(IllegalStateException::class)
    private fun scheduleAlarm() {
        // Throws unless setIntervalMillis was called earlier with a positive value.
        if (intervalMillis <= 0) throw IllegalStateException("A position interval must be set")
        if (alarmManager == null) {
            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
        val intent = Intent(action)
        // The request code is always 0, so the action is what tells these PendingIntents apart.
        // FLAG_UPDATE_CURRENT reuses a matching one.
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        // Uses wall-clock time. For example, a current time of 1,000,000 and an interval of 30,000
        // gives 1,030,000. An RTC alarm does not wake the device.
        val triggerAtMillis = Calendar.getInstance().timeInMillis + intervalMillis

        alarmManager?.set(AlarmManager.RTC, triggerAtMillis, pendingIntent)

        this.pendingIntent = pendingIntent
    }

    /**
     * Cancelling first keeps at most one alarm per timer pending. If no interval is set, the old
     * alarm is still cancelled before scheduleAlarm throws.
     */
    fun reschedule() {
        cancelAlarm()
        scheduleAlarm()
    }

    fun release() {
        pendingIntent?.run {
            // Cancels both the PendingIntent and the alarm that uses it, then clears the field so
            // a later cancelAlarm does nothing.
            cancel()
            alarmManager?.cancel(this)

            pendingIntent = null
        }

        receiver?.let {
            if (started.compareAndSet(true, false)) {
                try {
                    // An IllegalArgumentException, which is thrown for a receiver that is not
                    // registered, is ignored.
                    context.unregisterReceiver(it)
                } catch (e: IllegalArgumentException) {
                    // NoOp
                }
            }

            receiver = null
        }
    }

    private fun cancelAlarm() {
        pendingIntent?.run {
            cancel()
            alarmManager?.cancel(this)

            pendingIntent = null
        }
    }

    fun interface Callback {
        fun onExpired()
    }

    private inner class TimerBroadcastReceiver : BroadcastReceiver() {
        override fun toString() = "TimerBroadcastReceiver"

        /**
         * Runs on the main thread, because the receiver was registered without a handler.
         */
        override fun onReceive(context: Context, intent: Intent) = callback.onExpired()
    }

    companion object {
        private const val TAG = "X"
    }
}
