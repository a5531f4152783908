package com.zalririx.sdk.internal

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Log

/**
 * The tracking service's uncaught exception handler. A crash is logged and the service's
 * notification is posted again under the foreground id, so it stays shown while the sticky service
 * is restarted; then the previous handler gets the crash.
 */
internal class CrashReporter(
    private val context: Context,
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    @Volatile
    private var notification: Notification? = null

    fun setNotification(notification: Notification) {
        this.notification = notification
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashReporter", "Uncaught exception in ${thread.name}", throwable)
        notification?.let {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(10101, it)
        }
        previousHandler?.uncaughtException(thread, throwable)
    }
}
